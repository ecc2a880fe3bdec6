/*
 * Binds the emergency contact form's text fields, input layouts and progress wheel into an
 * EmergencyContactActivity and wires two clicks, relation search and submit. Lookups go through
 * ButterKnife's Utils and throw when an id is missing or has another type. unbind clears nothing.
 */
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

public class EmergencyContactActivity_ViewBinding implements Unbinder {
  public EmergencyContactActivity_ViewBinding(EmergencyContactActivity activity, View source) {

    activity.tilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field 'tilName'", TextInputLayout.class);
    activity.tilRelation = Utils.findRequiredViewAsType(source, R.id.tilRelation, "field 'tilRelation'", TextInputLayout.class);
    activity.tilAddress = Utils.findRequiredViewAsType(source, R.id.tilAddress, "field 'tilAddress'", TextInputLayout.class);
    activity.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);

    activity.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.etRelation, "field 'etRelation' and method 'searchRelation'");
    activity.etRelation = Utils.castView(view, R.id.etRelation, "field 'etRelation'", EditText.class);
    view.setOnClickListener(new EmergencyContactSearchRelationClickListener(this, activity));
    activity.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    activity.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    activity.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    // btnsubmit has no activity field; it is looked up only to attach the save listener.
    view = Utils.findRequiredView(source, R.id.btnsubmit, "method 'saveEmergencyInfo'");
    view.setOnClickListener(new EmergencyContactSaveClickListener(this, activity));
  }

  @Override
  public void unbind() {
  }
}
