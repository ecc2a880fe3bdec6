/*
 * Connects HomeInfoListActivity to its layout. The constructor requires the add-house button, the
 * progress wheel and two container layouts in the given root. It sends the button's clicks to
 * HomeInfoAddHouseClickListener along with the activity and stores the other three views in the
 * activity's fields.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.HomeInfoAddHouseClickListener;

public class HomeInfoListActivity_ViewBinding implements Unbinder {
  public HomeInfoListActivity_ViewBinding(final HomeInfoListActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btnMultipleHouse, "field 'btnMultipleHouse' and method 'addMultipleHouse'");
    // The button is kept only in a local. castView checks that the view is a Button before the
    // listener is attached.
    Button btnMultipleHouse = Utils.castView(view, R.id.btnMultipleHouse, "field 'btnMultipleHouse'", Button.class);
    view.setOnClickListener(new HomeInfoAddHouseClickListener(this, target));
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    target.layoutRecycle = Utils.findRequiredViewAsType(source, R.id.layoutRecycle, "field 'layoutRecycle'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // No bound views are retained, so there is nothing to release.
  }
}
