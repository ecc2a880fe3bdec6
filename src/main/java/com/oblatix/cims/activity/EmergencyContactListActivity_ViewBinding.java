/*
 * Connects the emergency contact list layout to its activity. It looks up each required view by id
 * in source, stores the recycler, the two state layouts, the progress wheel and the next-page area
 * on the target, and attaches click listeners to the add and next-page buttons. Every lookup is
 * required, so a layout missing any of these ids fails while the constructor is running.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.AddEmergencyContactClickListener;
import app.ui.listeners.EmergencyContactNextPageClickListener;

public class EmergencyContactListActivity_ViewBinding implements Unbinder {
  public EmergencyContactListActivity_ViewBinding(final EmergencyContactListActivity target,
      View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    // The button is kept only in a local variable, but the required lookup still demands that
    // btnExit exist in the layout.
    Button exitButtonEmergencyContact = Utils.findRequiredViewAsType(source, R.id.btnExit, "field 'exitButtonEmergencyContact'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'addButton' and method 'addEmergencyContact'");
    Button addButton = Utils.castView(view, R.id.btnAdd, "field 'addButton'", Button.class);
    // Taps on btnAdd go to AddEmergencyContactClickListener together with this binding and the target.
    view.setOnClickListener(new AddEmergencyContactClickListener(this, target));

    // Held only locally, yet both nextButtonLayout and nexttextView must still be present for
    // binding to succeed.
    LinearLayout nextButtonLayoutEmergencyContact = Utils.findRequiredViewAsType(source, R.id.nextButtonLayout, "field 'nextButtonLayoutEmergencyContact'", LinearLayout.class);
    TextView nextTextView = Utils.findRequiredViewAsType(source, R.id.nexttextView, "field 'nextTextView'", TextView.class);
    target.layoutRecycle = Utils.findRequiredViewAsType(source, R.id.layoutRecycle, "field 'layoutRecycle'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    // This field is assigned before onCreate toggles its visibility, which is why the activity
    // binds first.
    target.layoutNexPage = Utils.findRequiredViewAsType(source, R.id.layoutNexPage, "field 'layoutNexPage'", RelativeLayout.class);
    // Taps on btnNextPage go to EmergencyContactNextPageClickListener together with this binding
    // and the target.
    view = Utils.findRequiredView(source, R.id.btnNextPage, "method 'nextPage'");
    view.setOnClickListener(new EmergencyContactNextPageClickListener(this, target));
  }


  @Override
  public void unbind() {
  }
}
