/*
 * Fills VerifyPinActivity's view fields from the given root by id and gives the submit button a
 * VerifyPinSendListener built with this binding and the activity. All lookups are the required
 * form, so a layout missing any of these ids fails during binding. btnSubmit gets no field on the
 * activity; only its click listener is set.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.listeners.VerifyPinSendListener;

public class VerifyPinActivity_ViewBinding implements Unbinder {
  public VerifyPinActivity_ViewBinding(VerifyPinActivity activity, View view) {
    activity.tilPassword = Utils.findRequiredViewAsType(view, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    activity.tilCPassword = Utils.findRequiredViewAsType(view, R.id.tilCPassword, "field 'tilCPassword'", TextInputLayout.class);
    activity.pinView = Utils.findRequiredViewAsType(view, R.id.firstPinView, "field 'pinView'", PinView.class);
    activity.etPassword = Utils.findRequiredViewAsType(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    activity.etCPassword = Utils.findRequiredViewAsType(view, R.id.etCPassword, "field 'etCPassword'", EditText.class);
    View submitView = Utils.findRequiredView(view, R.id.btnSubmit, "method 'sendPinToServer'");
    submitView.setOnClickListener(new VerifyPinSendListener(this, activity));
  }

  /**
   * Does nothing, so the activity keeps its view references and the submit listener stays
   * attached.
   */
  @Override
  public void unbind() {
  }
}
