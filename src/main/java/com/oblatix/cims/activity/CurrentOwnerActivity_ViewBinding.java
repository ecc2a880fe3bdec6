package com.oblatix.cims.activity;

import android.view.View;
import android.widget.EditText;

import app.ui.listeners.CurrentOwnerDobClickListener;
import app.ui.listeners.CurrentOwnerSaveEmergencyClickListener;

import butterknife.Unbinder;

import c.a.c_2;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the form fields and click handlers of CurrentOwnerActivity. The toolbar and title are
 * found by the activity's bindViews.
 */
public class CurrentOwnerActivity_ViewBinding implements Unbinder {

    public CurrentOwnerActivity_ViewBinding(CurrentOwnerActivity target, View view) {

        target.tilName = c_2.b(view, R.id.tilName, "field 'tilName'", TextInputLayout.class);
        target.tilMobileNumber = c_2.b(view, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
        target.tilLivingFrom = c_2.b(view, R.id.tilLivingFrom, "field 'tilLivingFrom'", TextInputLayout.class);
        target.etName = c_2.b(view, R.id.etName, "field 'etName'", EditText.class);
        // Tapping the living-from field runs getDobToAge through CurrentOwnerDobClickListener to
        // open the date picker.
        View livingFromView = c_2.a(view, R.id.etLivingFrom, "field 'etLivingFrom' and method 'getDobToAge'");
        target.etLivingFrom = c_2.a(livingFromView, R.id.etLivingFrom, "field 'etLivingFrom'", EditText.class);
        livingFromView.setOnClickListener(new CurrentOwnerDobClickListener(this, target));

        target.etMobileNumber = c_2.b(view, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
        
        // The next button is not stored on the target. Its click runs saveEmergencyInfo through
        // the listener.
        View btnNext = c_2.a(view, R.id.btnNextPage, "method 'saveEmergencyInfo'");
        btnNext.setOnClickListener(new CurrentOwnerSaveEmergencyClickListener(this, target));
    }
    
}
