package com.oblatix.cims.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import c.a.c_2;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.HomeInfoAddHouseClickListener;

/**
 * Binds the list screen's add button and the views that HomeInfoListActivity reads during onCreate
 * and refresh.
 */
public class HomeInfoListActivity_ViewBinding implements Unbinder {
  public HomeInfoListActivity_ViewBinding(final HomeInfoListActivity target, View source) {
    View view;
    // The click goes through the listener to addMultipleHouse, as the message names.
    view = c_2.a(source, R.id.btnMultipleHouse, "field 'btnMultipleHouse' and method 'addMultipleHouse'");
    Button btnMultipleHouse = c_2.a(view, R.id.btnMultipleHouse, "field 'btnMultipleHouse'", Button.class);
    view.setOnClickListener(new HomeInfoAddHouseClickListener(this, target));
    target.progressWheel = c_2.b(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    target.layoutRecycle = c_2.b(source, R.id.layoutRecycle, "field 'layoutRecycle'", LinearLayout.class);
    target.layoutError = c_2.b(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // No bound views are retained, so there is nothing to release.
  }
}
