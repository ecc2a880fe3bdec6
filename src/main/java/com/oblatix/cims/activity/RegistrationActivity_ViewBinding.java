/*
 * Fills RegistrationActivity's five bound view fields by resource id from a source view. Each view
 * is cast to its field's type through ButterKnife's Utils.findRequiredViewAsType, whose
 * description string names the field in its error.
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

public class RegistrationActivity_ViewBinding implements Unbinder {
    /**
     * Empty, so the target's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {

    }

    public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {

        target.tilPhone = Utils.findRequiredViewAsType(source, R.id.tilPhone, "field 'tilPhone'", TextInputLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.tvRegText = Utils.findRequiredViewAsType(source, R.id.tvRegText, "field 'tvRegText'", TextView.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    }
}
