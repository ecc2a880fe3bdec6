/*
 * Connects ChangePasswordActivity's public fields to the views in its layout and sets the submit
 * button's click. Each lookup throws an exception if the id is missing or the view has another
 * type, so the layout must contain every id used here.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.ChangePasswordSubmitListener;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ChangePasswordActivity_ViewBinding implements Unbinder {

    /**
     * Runs when ButterKnife.bind is called on the activity; the target's fields are assigned in
     * place.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View view) {
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.toolBarTitle, "field 'title'", TextView.class);
        
        target.tilPassword = Utils.findRequiredViewAsType(view, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
        target.tilCPassword = Utils.findRequiredViewAsType(view, R.id.tilCPassword, "field 'tilCPassword'", TextInputLayout.class);
        target.etPassword = Utils.findRequiredViewAsType(view, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etCPassword = Utils.findRequiredViewAsType(view, R.id.etCPassword, "field 'etCPassword'", EditText.class);
        // The submit button is looked up only to check its type and is not stored on the target.
        // Its click runs submitPasswordChange through ChangePasswordSubmitListener.
        View submitView = Utils.findRequiredView(view, R.id.btnSubmit, "field 'btnSubmit' and method 'submitPasswordChange'");
        Button btnSubmit = Utils.castView(submitView, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        // The listener is given both this binder and the target activity.
        submitView.setOnClickListener(new ChangePasswordSubmitListener(this, target));
    
        target.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        // submitPasswordChange reads the old-password views first, so these ids must exist in
        // layout_change_password.
        target.tilOldPassword = Utils.findRequiredViewAsType(view, R.id.tilOldPassword, "field 'tilOldPassword'", TextInputLayout.class);
        target.etOldPassword = Utils.findRequiredViewAsType(view, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    }

    /**
     * Has no body, so the target keeps its views and the button keeps its listener after unbind.
     */
    @Override
    public void unbind() {
    }
}
