package com.oblatix.cims.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.http.client.ActivityCallback;
import app.ui.callback.CallListener;
import app.profile.model.PersonalInfo;
import app.api.service.PersonalInfoRequester;
import app.storage.PrefsStore;
import d.c.a.search.SearchResponse;
import app.network.ToastUtils;
import app.util.TextHelper;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Second page of editing one's general information, started by EditGeneralInfoActivity for
 * result. It shows identity numbers, contact details, occupation, education, religion and
 * marital status, editable only when the first page was in edit mode, and saves both pages
 * through PersonalInfoRequester. On success the stored profile is replaced and RESULT_OK goes
 * back, so the first page reloads it.
 */
public class EditGeneralInfoActivityV2 extends AppCompatActivity implements ActivityCallback, CallListener {

    /**
     * onActivityResult tells the occupation and education search results apart only by these
     * request codes, so the two values must stay distinct.
     */
    public static int REQUEST_OCCUPATION = 1102;
    public static int REQUEST_EDUCATION = 1103;
    public EditText etIdentificationNumber, etBirthRegistration, etPassportNumber, etEmail, etMobileNumber, etOfficeAddress, etOccupation, etEducationalQualification;
    public TextInputLayout tilMobileNumber, tilEmail, tilIdentificationNumber, tilBirthRegistration, tilPassportNumber, tilMaritalStatus, tilOccupation;

    public Spinner spinnerReligion, spinnerMaritalStatus;

    public ProgressWheel progressWheel;

    public Toolbar toolbar;
    public TextView toolbarTitle;

    // personalInfo carries the first page's edits; personalInfoTemp is the profile as loaded.
    public PersonalInfo personalInfo;
    public PersonalInfo personalInfoTemp;
    public boolean isEnabled = false;

    public PersonalInfoRequester presenter;
    public PrefsStore prefsStore;
    public ScrollView scrollView;
    /**
     * These ids start from the loaded profile and change only when a search result sets them.
     */
    public int occupationId = -1, educationId = -1;

    /**
     * The requester reports a successful update here, after it stored the new full name.
     */
    @Override
    public void onCallError(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            ToastUtils.showToast(context, message);

            // The first page reloads the profile from the store once this screen returns OK.
            prefsStore.savePersonalInfo(personalInfo);

            hideKeyboard();
            setResult(RESULT_OK);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The requester reports a failed update here. Code 400 carries the field errors.
     */
    @Override
    public void onCallResult(Context context, int responseCode, String s, JSONObject jsonObject) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            if (responseCode != 400) {
                ToastUtils.showToast(context, s);
            }else
            {
                try {
                    if(TextFormatter.hasKey("errors",jsonObject))
                    {
                        JSONObject errorObject = jsonObject.getJSONObject("errors");
                        if(TextFormatter.hasKey("nationalid",errorObject)){
                            String errorText = errorObject.getString("nationalid");
                            tilIdentificationNumber.setError(errorText);
                        }
                        if(TextFormatter.hasKey("mobileno",errorObject)){
                            String errorText = errorObject.getString("mobileno");
                            tilMobileNumber.setError(errorText);
                        }
                        if(TextFormatter.hasKey("passportno",errorObject)){
                            String errorText = errorObject.getString("passportno");
                            tilPassportNumber.setError(errorText);
                        }
                        if(TextFormatter.hasKey("birthcertificateid",errorObject)){
                            String errorText = errorObject.getString("birthcertificateid");
                            tilBirthRegistration.setError(errorText);
                        }

                    }
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        if (requestCode == REQUEST_OCCUPATION) {
            if (resultCode == RESULT_OK) {
                try {
                    final Bundle bundle = intentData.getExtras();
                    SearchResponse response = (SearchResponse) bundle.getSerializable("response");
                    occupationId = response.resultId;
                    etOccupation.setText(response.resultTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_EDUCATION) {
            if (resultCode == RESULT_OK) {
                try {

                    final Bundle bundle = intentData.getExtras();
                    SearchResponse response = (SearchResponse) bundle.getSerializable("response");
                    educationId = response.resultId;
                    etEducationalQualification.setText(response.resultTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_general_info_last_edit);
        ButterKnife.bind(this);
        bindViews();

        if (toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.general_info, toolbarTitle);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

        ArrayAdapter<CharSequence> religionAdapter = ArrayAdapter.createFromResource(this, R.array.religion_array, R.layout.spinner_item);
        spinnerReligion.setAdapter(religionAdapter);

        // savePersonalInfo treats position 0 of this array as "nothing chosen", so its first entry
        // must stay a placeholder.
        ArrayAdapter<CharSequence> maritalStatusAdapter = ArrayAdapter.createFromResource(this, R.array.marital_status_array, R.layout.spinner_item);
        spinnerMaritalStatus.setAdapter(maritalStatusAdapter);

        loadIntentData();
        fillFields();
        setFieldsEnabled(isEnabled);
    }

    /**
     * Validates the form like the first-time page and submits only if every check passes. When
     * nothing differs from the loaded profile, the screen closes with RESULT_OK without a call.
     */
    public void savePersonalInfo() {

        boolean isFormCorrect = true;

        if (TextHelper.isBlankText(etOccupation)) {
            tilOccupation.setError(TextFormatter.formatErrorText(this, getResources().getString(R.string.required_field)));
            focusInvalidField(tilOccupation);
            isFormCorrect = false;
        } else {
            tilOccupation.setError(null);
        }

        if (!isFormCorrect)  scrollView.scrollTo(0, 0);

        List<EditText> editTextList = new ArrayList<EditText>();
        editTextList.add(etMobileNumber);
        editTextList.add(etPassportNumber);
        editTextList.add(etBirthRegistration);
        editTextList.add(etIdentificationNumber);

        // isEmpty stays true only when all four id fields are blank.
        boolean isEmpty = true;
        for (EditText editText : editTextList) {
            if (!TextHelper.isBlankText(editText))
            {
                isEmpty = false;
            }
        }

        // at least one of the identification fields must be filled in
        if (isEmpty) {
            TextHelper.setLayoutError(this, R.string.nid_passport_bid_error, this, tilIdentificationNumber);
            focusInvalidField(tilIdentificationNumber);
        } else {
            tilIdentificationNumber.setError(null);
        }

        if(isEmpty==false) {
            if (!TextFormatter.isValidNationalId(this, etIdentificationNumber.getText().toString(), tilIdentificationNumber)) {
                isFormCorrect = false;
                focusInvalidField(tilIdentificationNumber);
            }

            if (!TextFormatter.isValidBirthRegistration(this, etBirthRegistration.getText().toString(), tilBirthRegistration)) {
                isFormCorrect = false;
                focusInvalidField(tilBirthRegistration);
            }
            if (!TextFormatter.isValidMobileNumber(this, etMobileNumber.getText().toString(), tilMobileNumber)) {
                isFormCorrect = false;
                focusInvalidField(tilMobileNumber);
            }
        }
        else {
            tilMobileNumber.setError(null);
            tilBirthRegistration.setError(null);
            tilPassportNumber.setError(null);
            isFormCorrect = false;
        }

        if (!TextFormatter.isEmpty(etEmail)) {
            if (!TextFormatter.isValidEmail(this, etEmail.getText().toString().trim(), tilEmail))
                isFormCorrect = false;
        }

        if (spinnerMaritalStatus.getSelectedItemPosition() > 0) {
            tilMaritalStatus.setError(null);
        } else {
            TextHelper.setLayoutError(this, R.string.required_field, this, tilMaritalStatus);
            isFormCorrect = false;
        }

        if (isFormCorrect == true) {

            // Optional fields default to "", so a blank field clears the earlier value.
            String mobileNo = "", nationalId = "",
                    birthCertificateId = "", passportNo = "", email = "", officeAddress = "";

            if (!TextFormatter.isEmpty(etOccupation)) {
                personalInfo.occupation = etOccupation.getText().toString();
                personalInfo.occupationId = occupationId;
            }

            if (!TextFormatter.isEmpty(etOfficeAddress)) {
                officeAddress = etOfficeAddress.getText().toString();
            }

            personalInfo.officeAddress = officeAddress;

            if (!TextFormatter.isEmpty(etEmail)) {
                email = etEmail.getText().toString();
            }

            personalInfo.email = email;

            if(!TextFormatter.isEmpty(etMobileNumber)) {
                mobileNo = TextHelper.getCleanText(etMobileNumber);
            }
            personalInfo.mobileNumber = mobileNo;

            if(!TextFormatter.isEmpty(etIdentificationNumber)) {
                nationalId = TextHelper.getCleanText(etIdentificationNumber);
            }
            personalInfo.nationalId = nationalId;

            if(!TextFormatter.isEmpty(etBirthRegistration)) {
                birthCertificateId = TextHelper.getCleanText(etBirthRegistration);
            }
            personalInfo.birthCertificateId = birthCertificateId;

            if(!TextFormatter.isEmpty(etPassportNumber)) {
                passportNo = TextHelper.getCleanText(etPassportNumber);
            }
            personalInfo.passportNo = passportNo;

            String educationalQualification="";
            // A blank education field sends id 0.
            int educationalQualificationId=0;

            if(!TextFormatter.isEmpty(etEducationalQualification)) {
                educationalQualification = TextHelper.getCleanText(etEducationalQualification);
                educationalQualificationId=educationId;
            }
            personalInfo.educationalQualification = educationalQualification;
            personalInfo.educationId = educationalQualificationId;

            // Both the label and the position are stored; the requester sends the position when
            // the label is set.
            personalInfo.religion = spinnerReligion.getSelectedItem().toString();
            personalInfo.religionId = spinnerReligion.getSelectedItemPosition();

            personalInfo.maritalStatus = spinnerMaritalStatus.getSelectedItem().toString();
            personalInfo.maritalStatusId = spinnerMaritalStatus.getSelectedItemPosition();

            if (isUnchanged()) {
                hideKeyboard();
                setResult(RESULT_OK);
                finish();
                return;
            }

            // The wheel is shown before the request. It is hidden again in onCallError or
            // onCallResult.
            progressWheel.setVisibility(View.VISIBLE);

            presenter.updatePersonalInfo(Integer.parseInt(prefsStore.getUserId()), personalInfo);

        }
    }

    /**
     * True when neither page changed anything of the profile as loaded. Without the loaded
     * profile, everything counts as changed.
     */
    public final boolean isUnchanged() {
        if (personalInfoTemp == null) {
            return false;
        }
        return TextUtils.equals(personalInfo.fullName, personalInfoTemp.fullName)
                && TextUtils.equals(personalInfo.fatherName, personalInfoTemp.fatherName)
                && TextUtils.equals(personalInfo.motherName, personalInfoTemp.motherName)
                && TextUtils.equals(personalInfo.birthDate, personalInfoTemp.birthDate)
                && TextUtils.equals(personalInfo.permanentAddress, personalInfoTemp.permanentAddress)
                && personalInfo.genderId == personalInfoTemp.genderId
                && personalInfo.nationalityId == personalInfoTemp.nationalityId
                && personalInfo.districtId == personalInfoTemp.districtId
                && personalInfo.thanaId == personalInfoTemp.thanaId
                && personalInfo.occupationId == personalInfoTemp.occupationId
                && TextUtils.equals(personalInfo.officeAddress, personalInfoTemp.officeAddress)
                && TextUtils.equals(personalInfo.email, personalInfoTemp.email)
                && TextUtils.equals(personalInfo.mobileNumber, personalInfoTemp.mobileNumber)
                && TextUtils.equals(personalInfo.nationalId, personalInfoTemp.nationalId)
                && TextUtils.equals(personalInfo.birthCertificateId, personalInfoTemp.birthCertificateId)
                && TextUtils.equals(personalInfo.passportNo, personalInfoTemp.passportNo)
                && personalInfo.educationId == personalInfoTemp.educationId
                && personalInfo.religionId == personalInfoTemp.religionId
                && personalInfo.maritalStatusId == personalInfoTemp.maritalStatusId;
    }

    public void searchEducation() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_edu));
        // The type extra selects which list SearchActivity searches: 6 here and 5 for occupation.
        intent.putExtra("type", 6);
        startActivityForResult(intent, REQUEST_EDUCATION);
    }


    public void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolBarTitle);

        // The presenter is created here, so bindViews must run before savePersonalInfo can submit.
        presenter = new PersonalInfoRequester(this, this);
        prefsStore = new PrefsStore(this);
    }

    public void searchOccupation() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_occupation));
        intent.putExtra("type", 5);
        startActivityForResult(intent, REQUEST_OCCUPATION);
    }

    public void loadIntentData() {
        try {
            personalInfo = (PersonalInfo) getIntent().getExtras().getSerializable("personalInfo");
            personalInfoTemp = (PersonalInfo) getIntent().getExtras().getSerializable("personalInfoTemp");
            isEnabled = getIntent().getExtras().getBoolean("isEnabled");
        } catch (Exception e) {
            e.printStackTrace();
        }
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
            if (!TextUtils.isEmpty(personalInfo.occupation)) {
                etOccupation.setText(String.valueOf(personalInfo.occupation));
            }
            occupationId = personalInfo.occupationId;

            if (!TextUtils.isEmpty(personalInfo.educationalQualification)) {
                etEducationalQualification.setText(String.valueOf(personalInfo.educationalQualification));
            }
            educationId = personalInfo.educationId;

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

    public final void hideKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoBack() {
        hideKeyboard();
        finish();
    }

    public final void focusInvalidField(View field) {
        if (field.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                hideKeyboard();
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }
}
