/*
 * Connects UpdateUserNameActivity's public view fields to views in the given root by id and
 * attaches a click handler to the submit button. Each lookup is the required form, so a layout
 * missing any of these ids fails during binding instead of leaving a field null. The click goes to
 * an UpdateUserNameSendPinListener, which receives both this binding and the activity.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.UpdateUserNameSendPinListener;

public class UpdateUserNameActivity_ViewBinding implements Unbinder {
  public UpdateUserNameActivity_ViewBinding(UpdateUserNameActivity activity, View view) {
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.title = Utils.findRequiredViewAsType(view, R.id.toolBarTitle, "field 'title'", TextView.class);
    activity.tilMobileNumber = Utils.findRequiredViewAsType(view, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
    // btnSubmit is looked up and cast to Button, but only its listener is kept; the activity has
    // no field for it.
    View submitView = Utils.findRequiredView(view, R.id.btnSubmit, "field 'btnSubmit' and method 'sendPinToServer'");
    Button button = Utils.castView(submitView, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView.setOnClickListener(new UpdateUserNameSendPinListener(this, activity));
    activity.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    activity.etMobileNumber = Utils.findRequiredViewAsType(view, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
  }

  /**
   * Does nothing, so the activity keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
