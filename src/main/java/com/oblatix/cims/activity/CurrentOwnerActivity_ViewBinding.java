/*
 * Assigns CurrentOwnerActivity's input layouts and fields from its layout, and sets the clicks for
 * the living-from field and the next button. The toolbar and title are not set here; the activity
 * finds them itself in bindViews. Each lookup throws if the id is missing or the view has another
 * type.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.EditText;

import app.ui.listeners.CurrentOwnerDobClickListener;
import app.ui.listeners.CurrentOwnerSaveClickListener;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;

public class CurrentOwnerActivity_ViewBinding implements Unbinder {

    public CurrentOwnerActivity_ViewBinding(CurrentOwnerActivity target, View view) {

        target.tilName = Utils.findRequiredViewAsType(view, R.id.tilName, "field 'tilName'", TextInputLayout.class);
        target.tilMobileNumber = Utils.findRequiredViewAsType(view, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
        target.tilLivingFrom = Utils.findRequiredViewAsType(view, R.id.tilLivingFrom, "field 'tilLivingFrom'", TextInputLayout.class);
        target.etName = Utils.findRequiredViewAsType(view, R.id.etName, "field 'etName'", EditText.class);
        // Tapping the living-from field runs pickLivingFromDate through CurrentOwnerDobClickListener to
        // open the date picker.
        View livingFromView = Utils.findRequiredView(view, R.id.etLivingFrom, "field 'etLivingFrom' and method 'pickLivingFromDate'");
        // The same view found above is stored as etLivingFrom and also receives the click
        // listener.
        target.etLivingFrom = Utils.castView(livingFromView, R.id.etLivingFrom, "field 'etLivingFrom'", EditText.class);
        livingFromView.setOnClickListener(new CurrentOwnerDobClickListener(this, target));

        target.etMobileNumber = Utils.findRequiredViewAsType(view, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
        
        // The next button is not stored on the target. Its click runs saveCurrentOwnerInfo through
        // the listener.
        View btnNext = Utils.findRequiredView(view, R.id.btnNextPage, "method 'saveCurrentOwnerInfo'");
        btnNext.setOnClickListener(new CurrentOwnerSaveClickListener(this, target));
    }

    /**
     * Has no body, so the listeners and fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
