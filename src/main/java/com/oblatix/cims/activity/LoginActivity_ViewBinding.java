/*
 * Assigns LoginActivity's input, text, spinner and progress fields from the inflated layout and
 * attaches click listeners to three action views. A missing id makes the lookup throw with the
 * quoted description in its message. unbind releases nothing, so the activity keeps its view
 * references.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.LoginRegistrationListener;
import app.ui.listeners.LoginForgotPasswordListener;
import app.ui.listeners.LoginSubmitListener;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    View view;
    // These fields are filled during ButterKnife.bind, before onCreate goes on to use tvLoginText,
    // spinnerLanguage and the presenter callbacks.
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.tilPhone, "field 'tilPhone'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvLoginText = Utils.findRequiredViewAsType(source, R.id.tvLoginText, "field 'tvLoginText'", TextView.class);
    // The layout id spinner_language differs from the field name, and the message names the field.
    target.spinnerLanguage = Utils.findRequiredViewAsType(source, R.id.spinner_language, "field 'spinnerLanguage'", Spinner.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    // tvRegister opens registration, tvForgotPassword opens the reset flow, and btnLogin runs
    // login, as named in each lookup message.
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'gotoRegistration'");
    // Each listener gets both this binding and the activity, and routes the click to the activity
    // method named in its lookup message.
    view.setOnClickListener(new LoginRegistrationListener(this,target));
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'gotoForgotPassword'");
    view.setOnClickListener(new LoginForgotPasswordListener(this,target));
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'login'");
    view.setOnClickListener(new LoginSubmitListener(this,target));
  }

  @Override
  public void unbind() {

  }
}
