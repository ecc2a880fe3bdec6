/*
 * Connects the views of GeneralInfoActivity to its fields and attaches the listeners for age,
 * birth date, nationality, district, thana and save. Every lookup requires its id in the layout.
 * The age field gets a text watcher held in ageWatcher. Birth date, nationality, district and
 * thana are click targets whose descriptions name getDobToAge, searchNationality, searchDistrict
 * and searchThana, and the next-page button is tied to savePersonalInfo.
 */
package com.oblatix.cims.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.listeners.AgeTextWatcher;
import app.ui.listeners.GeneralInfoDistrictListener;
import app.ui.listeners.GeneralInfoDobListener;
import app.ui.listeners.GeneralInfoNationalityListener;
import app.ui.listeners.GeneralInfoSavePersonalListener;
import app.ui.listeners.GeneralInfoSearchThanaListener;

public class GeneralInfoActivity_ViewBinding implements Unbinder {
    /**
     * The watcher added to etAge, and the only listener this binding keeps a reference to.
     */
    public TextWatcher ageWatcher;

    public GeneralInfoActivity_ViewBinding(final GeneralInfoActivity target, View source) {

        target.tilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field 'tilName'", TextInputLayout.class);
        target.tilFatherName = Utils.findRequiredViewAsType(source, R.id.tilFatherName, "field 'tilFatherName'", TextInputLayout.class);
        target.tilMotherName = Utils.findRequiredViewAsType(source, R.id.tilMotherName, "field 'tilMotherName'", TextInputLayout.class);

        // looked up only to require it in the layout, not kept as a field
        TextInputLayout tilBirthDate = Utils.findRequiredViewAsType(source, R.id.tilBirthDate, "field 'tilBirthDate'", TextInputLayout.class);
        target.tilPermanentAddress = Utils.findRequiredViewAsType(source, R.id.tilPermanentAddress, "field 'tilPermanentAddress'", TextInputLayout.class);
        target.tilGender = Utils.findRequiredViewAsType(source, R.id.tilGender, "field 'tilGender'", TextInputLayout.class);
        target.tilNationality = Utils.findRequiredViewAsType(source, R.id.tilNationality, "field 'tilNationality'", TextInputLayout.class);
        target.tilAge = Utils.findRequiredViewAsType(source, R.id.tilAge, "field 'tilAge'", TextInputLayout.class);
        // Text changes in etAge go to an AgeTextWatcher built from this binding and the target;
        // its description names getAgeToDOB.
        View view = Utils.findRequiredView(source, R.id.etAge, "field 'etAge' and method 'getAgeToDOB'");

        target.etAge = Utils.castView(view, R.id.etAge, "field 'etAge'", EditText.class);
        // The watcher is attached through the view cast to TextView, the type that declares
        // addTextChangedListener.
        ageWatcher = new AgeTextWatcher(this, target);
        ((TextView) view).addTextChangedListener(ageWatcher);

        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etFatherName = Utils.findRequiredViewAsType(source, R.id.etFatherName, "field 'etFatherName'", EditText.class);
        target.etMotherName = Utils.findRequiredViewAsType(source, R.id.etMotherName, "field 'etMotherName'", EditText.class);
        // Birth date reacts to clicks rather than typing, through GeneralInfoDobListener, whose
        // description names getDobToAge.
        view = Utils.findRequiredView(source, R.id.etBirthDate, "field 'etBirthDate' and method 'getDobToAge'");

        target.etBirthDate = Utils.castView(view, R.id.etBirthDate, "field 'etBirthDate'", EditText.class);
        view.setOnClickListener(new GeneralInfoDobListener(this, target));

        target.etPermanentAddress = Utils.findRequiredViewAsType(source, R.id.etPermanentAddress, "field 'etPermanentAddress'", EditText.class);
        target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
        // Nationality is a click target like birth date, with a description that names
        // searchNationality.
        view = Utils.findRequiredView(source, R.id.etNationality, "field 'etNationality' and method 'searchNationality'");

        target.etNationality = Utils.castView(view, R.id.etNationality, "field 'etNationality'", EditText.class);
        view.setOnClickListener(new GeneralInfoNationalityListener(this, target));

        // District and thana each get their own click listener, while their layouts tilDistrict
        // and tilThana are bound after them.
        view = Utils.findRequiredView(source, R.id.etDistrict, "field 'etDistrict' and method 'searchDistrict'");

        target.etDistrict = Utils.castView(view, R.id.etDistrict, "field 'etDistrict'", EditText.class);
        view.setOnClickListener(new GeneralInfoDistrictListener(this, target));

        view = Utils.findRequiredView(source, R.id.etThana, "field 'etThana' and method 'searchThana'");

        target.etThana = Utils.castView(view, R.id.etThana, "field 'etThana'", EditText.class);
        view.setOnClickListener(new GeneralInfoSearchThanaListener(this, target));

        target.tilDistrict = Utils.findRequiredViewAsType(source, R.id.tilDistrict, "field 'tilDistrict'", TextInputLayout.class);
        target.tilThana = Utils.findRequiredViewAsType(source, R.id.tilThana, "field 'tilThana'", TextInputLayout.class);
        // The save button is not stored; it only carries GeneralInfoSavePersonalListener.
        Utils.findRequiredView(source, R.id.btnNextPage, "method 'savePersonalInfo'").setOnClickListener(new GeneralInfoSavePersonalListener(this, target));
    }

    /**
     * Nothing is undone here, so ageWatcher stays attached to etAge after unbind.
     */
    @Override
    public void unbind() {
    }
}
