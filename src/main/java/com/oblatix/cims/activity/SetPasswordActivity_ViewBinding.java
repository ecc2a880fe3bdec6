/*
 * Connects SetPasswordActivity to its layout: it stores the inputs, checkbox, progress wheel and
 * toolbar in the activity's fields and sends submit clicks to the activity. ButterKnife.bind in
 * onCreate builds it, so all of these are set before onCreate uses them.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.SetPasswordSubmitClick;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    public SetPasswordActivity_ViewBinding(final SetPasswordActivity activity, View view) {
        // Each lookup is required, so a layout missing any of these ids fails here with the quoted
        // description, not later with a null field.
        activity.tilPassword = Utils.findRequiredViewAsType( view, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
        activity.tilCPassword = Utils.findRequiredViewAsType( view, R.id.tilCPassword, "field 'tilCPassword'", TextInputLayout.class);
        activity.etPassword = Utils.findRequiredViewAsType( view, R.id.etPassword, "field 'etPassword'", EditText.class);
        activity.etCPassword = Utils.findRequiredViewAsType( view, R.id.etCPassword, "field 'etCPassword'", EditText.class);
        activity.checkBoxTermsAndCondition = Utils.findRequiredViewAsType( view, R.id.checkBoxTermsAndCondition, "field 'checkBoxTermsAndCondition'", CheckBox.class);
        // btnSubmit is both a stored field, which the checkbox enables, and the click target for
        // submitPassword() via SetPasswordSubmitClick.
        View submitView = Utils.findRequiredView(view, R.id.btnSubmit, "field 'btnSubmit' and method 'submitPassword'");
        activity.btnSubmit = Utils.castView(submitView, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        submitView.setOnClickListener(new SetPasswordSubmitClick(this, activity));
        // submitPassword and both server callbacks show or hide this wheel.
        activity.progressWheel = Utils.findRequiredViewAsType( view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        // Because the lookup is required, the activity's toolbar null check always finds a
        // toolbar.
        activity.toolbar = Utils.findRequiredViewAsType( view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The title view is looked up but kept only in a local variable, so the activity has no
        // reference to it.
        TextView title = Utils.findRequiredViewAsType( view, R.id.toolBarTitle, "field 'title'", TextView.class);


    }

    /**
     * The activity's fields are left pointing at the views.
     */
    @Override
    public void unbind() {
    }

}
