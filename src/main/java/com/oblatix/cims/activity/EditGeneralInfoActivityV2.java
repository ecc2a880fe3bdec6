/*
 * Holds the second form page of a profile edit. loadIntentData fills personalInfo (the first
 * page's edits), loadedPersonalInfo (the profile as loaded) and isEnabled from the starting
 * intent. onCreate then shows this page's part of personalInfo and locks or unlocks its fields. On
 * submit, savePersonalInfo reads the form into personalInfo and compares it with
 * loadedPersonalInfo. It either closes at once or sends the whole profile through requester, whose
 * callbacks return to this same activity because it registers itself as the listener. personalInfo
 * and the view fields are shared with the superclass, so fillFields and setFieldsEnabled need them
 * bound before they run.
 */
package com.oblatix.cims.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.ui.callback.GeneralInfoUpdateListener;
import app.profile.model.PersonalInfo;
import app.api.service.PersonalInfoRequester;
import app.storage.PrefsStore;
import app.network.ToastUtils;

import com.cims.dmp.R;

import org.json.JSONObject;

/**
 * Second page of editing one's general information, started by EditGeneralInfoActivity for
 * result. It is the onboarding page GeneralInfoActivityV2 (same form, same checks), with the
 * fields editable only when the first page was in edit mode, and it saves both pages through
 * PersonalInfoRequester. On success the stored profile is replaced and RESULT_OK goes back, so
 * the first page reloads it.
 */
public class EditGeneralInfoActivityV2 extends GeneralInfoActivityV2 implements GeneralInfoUpdateListener {

    // personalInfo carries the first page's edits; loadedPersonalInfo is the profile as loaded.
    public PersonalInfo loadedPersonalInfo;
    /**
     * Copied from the "isEnabled" extra in loadIntentData; it stays false when the extra is
     * missing or the extras could not be read, and then every field of this page is locked.
     */
    public boolean isEnabled = false;

    /**
     * Created in bindViews with this activity as both context and listener, so both update
     * outcomes arrive in the two callbacks below.
     */
    public PersonalInfoRequester requester;
    /**
     * Supplies the user id sent with the update and receives the profile once the server accepts
     * it.
     */
    public PrefsStore prefsStore;

    /**
     * The requester reports a successful update here, after it stored the new full name.
     */
    @Override
    public void onGeneralInfoUpdated(Context context, String message) {
        try {
            // Checks visibility before hiding, so a second report on the same request leaves the
            // wheel as it is.
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            // The toast uses the context the requester passes back, not necessarily this activity.
            ToastUtils.showToast(context, message);

            // The first page reloads the profile from the store once this screen returns OK.
            prefsStore.savePersonalInfo(personalInfo);

            // The result is set before finish so that the starting page receives RESULT_OK; the
            // keyboard is hidden first so it does not stay over that page.
            hideKeyboard();
            setResult(RESULT_OK);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The requester reports a failed update here; code 400 puts the field errors on the fields,
     * as on the onboarding page.
     */
    @Override
    public void onGeneralInfoUpdateFailed(Context context, int responseCode, String s, JSONObject jsonObject) {
        // Reuses the onboarding page's handling, so errors look the same on both flows.
        onGeneralInfoSubmitFailed(context, responseCode, s, jsonObject);
    }

    /**
     * Runs the superclass setup first; the lines after it need the views and personalInfo to exist
     * already.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Button) findViewById(R.id.btnNextPage)).setText(R.string.submit);
        // Fields are filled whatever isEnabled is, so a locked page still shows the stored values.
        fillFields();
        setFieldsEnabled(isEnabled);
    }

    /**
     * Submits only if the form reads correctly. When nothing differs from the loaded profile, the
     * screen closes with RESULT_OK without a call.
     */
    @Override
    public void savePersonalInfo() {
        // A false result means the form failed its checks; nothing is sent and the screen stays.
        if (!readPersonalInfo()) {
            return;
        }
        // Example: the page opens in edit mode and submit is pressed with no change; no request is
        // made and the first page still gets RESULT_OK and reloads.
        if (isUnchanged()) {
            hideKeyboard();
            setResult(RESULT_OK);
            finish();
            return;
        }

        // The wheel is shown before the request. It is hidden again in onGeneralInfoUpdated or
        // onGeneralInfoUpdateFailed.
        progressWheel.setVisibility(View.VISIBLE);

        // The stored user id must parse as a decimal int; otherwise NumberFormatException is
        // thrown here, after the wheel was already shown.
        requester.updatePersonalInfo(Integer.parseInt(prefsStore.getUserId()), personalInfo);
    }

    /**
     * True when neither page changed anything of the profile as loaded. Without the loaded
     * profile, everything counts as changed.
     */
    public final boolean isUnchanged() {
        // With no loaded copy (extra missing), every submit goes to the server.
        if (loadedPersonalInfo == null) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal but null and "" as different, so a cleared
        // field that was null before counts as a change. Names chosen from lists are compared only
        // through their ids: occupation and education text are not compared, but picking another
        // occupation changes occupationId and so counts.
        return TextUtils.equals(personalInfo.fullName, loadedPersonalInfo.fullName)
                && TextUtils.equals(personalInfo.fatherName, loadedPersonalInfo.fatherName)
                && TextUtils.equals(personalInfo.motherName, loadedPersonalInfo.motherName)
                && TextUtils.equals(personalInfo.birthDate, loadedPersonalInfo.birthDate)
                && TextUtils.equals(personalInfo.permanentAddress, loadedPersonalInfo.permanentAddress)
                && personalInfo.genderId == loadedPersonalInfo.genderId
                && personalInfo.nationalityId == loadedPersonalInfo.nationalityId
                && personalInfo.districtId == loadedPersonalInfo.districtId
                && personalInfo.thanaId == loadedPersonalInfo.thanaId
                && personalInfo.occupationId == loadedPersonalInfo.occupationId
                && TextUtils.equals(personalInfo.officeAddress, loadedPersonalInfo.officeAddress)
                && TextUtils.equals(personalInfo.email, loadedPersonalInfo.email)
                && TextUtils.equals(personalInfo.mobileNumber, loadedPersonalInfo.mobileNumber)
                && TextUtils.equals(personalInfo.nationalId, loadedPersonalInfo.nationalId)
                && TextUtils.equals(personalInfo.birthCertificateId, loadedPersonalInfo.birthCertificateId)
                && TextUtils.equals(personalInfo.passportNo, loadedPersonalInfo.passportNo)
                && personalInfo.educationId == loadedPersonalInfo.educationId
                && personalInfo.religionId == loadedPersonalInfo.religionId
                && personalInfo.maritalStatusId == loadedPersonalInfo.maritalStatusId;
    }

    @Override
    public void bindViews() {
        // The requester and store are created once per activity, after the superclass binding.
        super.bindViews();
        requester = new PersonalInfoRequester(this, this);
        prefsStore = new PrefsStore(this);
    }

    @Override
    public void loadIntentData() {
        try {
            // If the intent has no extras, getExtras() returns null and the NullPointerException
            // is only printed. personalInfo then becomes an empty profile below,
            // loadedPersonalInfo stays null, and isEnabled stays false.
            personalInfo = (PersonalInfo) getIntent().getExtras().getSerializable("personalInfo");
            loadedPersonalInfo = (PersonalInfo) getIntent().getExtras().getSerializable("personalInfoTemp");
            isEnabled = getIntent().getExtras().getBoolean("isEnabled");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Guarantees a non-null personalInfo for fillFields, isUnchanged and the request.
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    /**
     * Shows this page's part of the profile. Religion and marital status ids are spinner
     * positions.
     */
    public void fillFields() {
        try {
            // Only non-empty values are written, so an empty value leaves the field's current text
            // and hint as they are.
            if (!TextUtils.isEmpty(personalInfo.occupation)) {
                etOccupation.setText(String.valueOf(personalInfo.occupation));
            }
            // The id is copied even when the name is empty, so the page keeps the profile's id
            // until a new pick replaces it.
            occupationId = personalInfo.occupationId;

            if (!TextUtils.isEmpty(personalInfo.educationalQualification)) {
                etEducationalQualification.setText(String.valueOf(personalInfo.educationalQualification));
            }
            educationId = personalInfo.educationId;

            // The stored id is used directly as the spinner position, so the spinner's item order
            // must match the ids.
            spinnerReligion.setSelection(personalInfo.religionId);
            spinnerMaritalStatus.setSelection(personalInfo.maritalStatusId);

            if (!TextUtils.isEmpty(personalInfo.nationalId)) {
                etIdentificationNumber.setText(String.valueOf(personalInfo.nationalId));
            }
            if (!TextUtils.isEmpty(personalInfo.birthCertificateId)) {
                etBirthRegistration.setText(String.valueOf(personalInfo.birthCertificateId));
            }
            if (!TextUtils.isEmpty(personalInfo.passportNo)) {
                etPassportNumber.setText(String.valueOf(personalInfo.passportNo));
            }
            if (!TextUtils.isEmpty(personalInfo.email)) {
                etEmail.setText(String.valueOf(personalInfo.email));
            }
            if (!TextUtils.isEmpty(personalInfo.mobileNumber)) {
                etMobileNumber.setText(String.valueOf(personalInfo.mobileNumber));
            }
            if (!TextUtils.isEmpty(personalInfo.officeAddress)) {
                etOfficeAddress.setText(String.valueOf(personalInfo.officeAddress));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks or unlocks exactly the ten inputs fillFields writes; the next and previous buttons are
     * not touched, so submit still works on a locked page and then closes through isUnchanged.
     */
    public final void setFieldsEnabled(boolean enabled) {
        etOccupation.setEnabled(enabled);
        etEducationalQualification.setEnabled(enabled);
        spinnerReligion.setEnabled(enabled);
        spinnerMaritalStatus.setEnabled(enabled);
        etIdentificationNumber.setEnabled(enabled);
        etBirthRegistration.setEnabled(enabled);
        etPassportNumber.setEnabled(enabled);
        etEmail.setEnabled(enabled);
        etMobileNumber.setEnabled(enabled);
        etOfficeAddress.setEnabled(enabled);
    }
}
