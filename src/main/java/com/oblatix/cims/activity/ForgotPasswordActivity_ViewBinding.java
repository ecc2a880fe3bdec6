/*
 * Connects ForgotPasswordActivity to its inflated layout. It stores the phone field and its
 * wrapper, tvRegText and the progress wheel in the activity's fields, and gives btnLogin a
 * ForgotPasswordSubmitListener that receives this binding and the activity. A missing id fails the
 * lookup, and the description string names the field and method.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.ForgotPasswordSubmitListener;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View view) {
        target.tilPhone = Utils.findRequiredViewAsType(view, R.id.tilPhone, "field 'tilPhone'", TextInputLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(view, R.id.etPhone, "field 'etPhone'", EditText.class);
        View loginButtonView = Utils.findRequiredView(view, R.id.btnLogin, "field 'btnLogin' and method 'requestOtp'");
        Button btnLogin = Utils.castView(loginButtonView, R.id.btnLogin, "field 'btnLogin'", Button.class);
        loginButtonView.setOnClickListener(new ForgotPasswordSubmitListener(this, target));
        target.tvRegText = Utils.findRequiredViewAsType(view, R.id.tvRegText, "field 'tvRegText'", TextView.class);
        target.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    }

    @Override
    public void unbind() {
    }
}
