/*
 * Assigns CurrentOwnerEditActivity's input layouts, fields and progress wheel from its layout, and
 * routes the next button to saveNewOwnerInfo. The toolbar and title are not set here; the activity
 * finds them in bindViews. Each lookup throws if the id is missing or the view has another type.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.EditText;

import app.ui.listeners.CurrentOwnerEditSaveClickListener;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

public class CurrentOwnerEditActivity_ViewBinding implements Unbinder {

    public CurrentOwnerEditActivity_ViewBinding(CurrentOwnerEditActivity target, View view) {

        target.tilName = Utils.findRequiredViewAsType(view, R.id.tilName, "field 'tilName'", TextInputLayout.class);
        target.tilMobileNumber = Utils.findRequiredViewAsType(view, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
        target.etName = Utils.findRequiredViewAsType(view, R.id.etName, "field 'etName'", EditText.class);
        target.etMobileNumber = Utils.findRequiredViewAsType(view, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
        // The wheel must exist because saveNewOwnerInfo and each result callback change its
        // visibility.
        target.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    
        // The next button is not stored on the target. Its click runs saveNewOwnerInfo through
        // CurrentOwnerEditSaveClickListener.
        View btnNext = Utils.findRequiredView(view, R.id.btnNextPage, "method 'saveNewOwnerInfo'");
        btnNext.setOnClickListener(new CurrentOwnerEditSaveClickListener(this, target));
    }

    /**
     * Has no body, so the fields and the button's listener stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
