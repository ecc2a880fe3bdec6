package com.oblatix.cims.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.EmergencyContactSearchRelationClickListener;
import app.ui.listeners.EmergencyContactSaveClickListener;

/**
 * Binds the emergency contact form into the activity. The relation field opens a search on click.
 */
public class EmergencyContactActivity_ViewBinding implements Unbinder {
  public EmergencyContactActivity_ViewBinding(EmergencyContactActivity activity, View view) {

    activity.tilName = Utils.findRequiredViewAsType(view, R.id.tilName, "field 'tilName'", TextInputLayout.class);
    activity.tilRelation = Utils.findRequiredViewAsType(view, R.id.tilRelation, "field 'tilRelation'", TextInputLayout.class);
    activity.tilAddress = Utils.findRequiredViewAsType(view, R.id.tilAddress, "field 'tilAddress'", TextInputLayout.class);
    activity.tilMobileNumber = Utils.findRequiredViewAsType(view, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);

    activity.etName = Utils.findRequiredViewAsType(view, R.id.etName, "field 'etName'", EditText.class);
    View view2 = Utils.findRequiredView(view, R.id.etRelation, "field 'etRelation' and method 'searchRelation'");
    activity.etRelation = Utils.castView(view2, R.id.etRelation, "field 'etRelation'", EditText.class);
    view2.setOnClickListener(new EmergencyContactSearchRelationClickListener(this, activity));
    activity.etAddress = Utils.findRequiredViewAsType(view, R.id.etAddress, "field 'etAddress'", EditText.class);
    activity.etMobileNumber = Utils.findRequiredViewAsType(view, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    activity.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    // The submit button gets only a click listener and has no field on the activity.
    view2 = Utils.findRequiredView(view, R.id.btnsubmit, "method 'saveEmergencyInfo'");
    view2.setOnClickListener(new EmergencyContactSaveClickListener(this, activity));
  }

  @Override
  public void unbind() {
  }
}
