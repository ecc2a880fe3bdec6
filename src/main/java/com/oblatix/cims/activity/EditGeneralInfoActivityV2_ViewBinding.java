/*
 * Wires EditGeneralInfoActivityV2 to its layout in a single constructor pass. Each view is found
 * by id in the given root and stored in the activity's field, or looked up and dropped when it
 * only has to exist. The education and occupation inputs get click listeners that open their
 * search screens, and the two page buttons get listeners for submit and back. All of this must
 * happen before the activity uses any of those fields.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.EditGeneralInfoV2BackListener;
import app.ui.listeners.EditGeneralInfoV2SaveListener;
import app.ui.listeners.EducationSearchClick;
import app.ui.listeners.OccupationSearchClick;

/**
 * Binds layout views and click handlers onto EditGeneralInfoActivityV2. Every lookup is required,
 * so a missing id or a wrong view type throws while binding, naming the field. The toolbar is not
 * bound here; bindViews looks it up.
 */
public class EditGeneralInfoActivityV2_ViewBinding implements Unbinder {

    /**
     * source is the root that every id is searched under, so the layout must already be set on it.
     */
    public EditGeneralInfoActivityV2_ViewBinding(final EditGeneralInfoActivityV2 target, View source) {

        // looked up only to require them in the layout, not kept as fields
        TextInputLayout tilReligion = Utils.findRequiredViewAsType(source, R.id.tilReligion, "field 'tilReligion'", TextInputLayout.class);
        // Like tilReligion, kept only as a local and never assigned to the activity.
        TextInputLayout tilEducationalQualification = Utils.findRequiredViewAsType(source, R.id.tilEducationalQualification, "field 'tilEducationalQualification'", TextInputLayout.class);
        target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
        target.tilIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.tilIdentificationNumber, "field 'tilIdentificationNumber'", TextInputLayout.class);
        target.tilBirthRegistration = Utils.findRequiredViewAsType(source, R.id.tilBirthRegistration, "field 'tilBirthRegistration'", TextInputLayout.class);
        target.tilPassportNumber = Utils.findRequiredViewAsType(source, R.id.tilPassportNumber, "field 'tilPassportNumber'", TextInputLayout.class);
        target.spinnerReligion = Utils.findRequiredViewAsType(source, R.id.spinnerReligion, "field 'spinnerReligion'", Spinner.class);
        // A click on the education or occupation field opens searchEducation or searchOccupation.
        View view = Utils.findRequiredView(source, R.id.etEducationalQualification, "field 'etEducationalQualification' and method 'searchEducation'");
        // castView throws if the view under this id is not an EditText.
        target.etEducationalQualification = Utils.castView(view, R.id.etEducationalQualification, "field 'etEducationalQualification'", EditText.class);
        // The listener holds both this binding and the activity and calls the activity's
        // searchEducation.
        view.setOnClickListener(new EducationSearchClick(this, target));
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
        target.etIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.etIdentificationNumber, "field 'etIdentificationNumber'", EditText.class);
        target.etBirthRegistration = Utils.findRequiredViewAsType(source, R.id.etBirthRegistration, "field 'etBirthRegistration'", EditText.class);
        target.etPassportNumber = Utils.findRequiredViewAsType(source, R.id.etPassportNumber, "field 'etPassportNumber'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.tilOccupation = Utils.findRequiredViewAsType(source, R.id.tilOccupation, "field 'tilOccupation'", TextInputLayout.class);
        target.spinnerMaritalStatus = Utils.findRequiredViewAsType(source, R.id.spinnerMaritalStatus, "field 'spinnerMaritalStatus'", Spinner.class);
        TextInputLayout tilOfficeAddress = Utils.findRequiredViewAsType(source, R.id.tilOfficeAddress, "field 'tilOfficeAddress'", TextInputLayout.class);
        // The view variable is reused here for the second field that also needs a click listener.
        view = Utils.findRequiredView(source, R.id.etOccupation, "field 'etOccupation' and method 'searchOccupation'");
        target.etOccupation = Utils.castView(view, R.id.etOccupation, "field 'etOccupation'", EditText.class);
        // As for education, but the listener calls searchOccupation.
        view.setOnClickListener(new OccupationSearchClick(this, target));
        target.etOfficeAddress = Utils.findRequiredViewAsType(source, R.id.etOfficeAddress, "field 'etOfficeAddress'", EditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tilMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tilMaritalStatus, "field 'tilMaritalStatus'", TextInputLayout.class);
        // This is the wheel that savePersonalInfo shows and that onGeneralInfoUpdated hides.
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        // next runs savePersonalInfo and previous runs gotoBack.
        Utils.findRequiredView(source, R.id.btnNextPage, "method 'savePersonalInfo'").setOnClickListener(new EditGeneralInfoV2SaveListener(this, target));
        // The back button gets its own listener object, which calls the activity's gotoBack.
        Utils.findRequiredView(source, R.id.btnPreviousPage, "method 'gotoBack'").setOnClickListener(new EditGeneralInfoV2BackListener(this, target));
    }

    /**
     * Nothing is released here, so the activity keeps its view fields and the views keep their
     * listeners.
     */
    @Override
    public void unbind() {
    }
}
