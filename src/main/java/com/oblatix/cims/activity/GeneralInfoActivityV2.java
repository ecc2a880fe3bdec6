/*
 * Collects identity numbers, contact details, occupation, education, religion and marital status
 * for a personal profile, checks them, and submits them. onCreate sets up the toolbar, spinners
 * and presenter, then loadIntentData takes personalInfo, homeInfo and the owner data from the
 * launching intent. The next-page button is bound to savePersonalInfo, which calls
 * readPersonalInfo to validate the form and copy it into personalInfo before the presenter submits
 * everything. On success, onGeneralInfoSubmitted stores the data in the "cims.dmp" preferences and
 * moves on to the emergency contact list; on failure, onGeneralInfoSubmitFailed shows the server's
 * field errors. Occupation and education are picked on a search screen whose result returns
 * through onActivityResult.
 */
package com.oblatix.cims.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import app.ui.callback.GeneralInfoSubmitListener;
import app.profile.model.HomeInfo;
import app.profile.model.HomeOwnerInfo;
import app.profile.model.PersonalInfo;
import app.api.service.ProfilePresenter;
import d.c.a.search.SearchResponse;
import app.network.CryptoHelper;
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

public class GeneralInfoActivityV2 extends AppCompatActivity implements ActivityCallback, GeneralInfoSubmitListener {

    /**
     * Request codes passed to startActivityForResult by searchOccupation and searchEducation;
     * onActivityResult compares against them to decide which field a search result fills.
     */
    public static int REQUEST_OCCUPATION = 1102;
    public static int REQUEST_EDUCATION = 1103;
    public EditText etIdentificationNumber, etBirthRegistration, etPassportNumber, etEmail, etMobileNumber, etOfficeAddress, etOccupation, etEducationalQualification;
    public TextInputLayout tilMobileNumber, tilEmail, tilIdentificationNumber, tilBirthRegistration, tilPassportNumber, tilMaritalStatus, tilOccupation;

    public Spinner spinnerReligion, spinnerMaritalStatus;

    public ProgressWheel progressWheel;

    public Toolbar toolbar;
    public TextView toolbarTitle;

    /**
     * Model objects taken from the intent in loadIntentData. personalInfo is filled by
     * readPersonalInfo, and all three are handed to the presenter and, after success, saved as
     * JSON.
     */
    public PersonalInfo personalInfo;
    public HomeOwnerInfo currentOwnerInfo;
    public HomeInfo homeInfo;

    public ProfilePresenter presenter;
    public ScrollView scrollView;
    /**
     * Ids of the chosen occupation and education. Each stays -1 until a search result sets it in
     * onActivityResult, and readPersonalInfo copies them into personalInfo.
     */
    public int occupationId = -1, educationId = -1;
    /**
     * Read from the intent extra "isCurrentOwner". Only when it is true is currentOwnerInfo loaded
     * from the intent and written to preferences after a successful submit.
     */
    public boolean isCurrentOwner = false;

    /**
     * Handles a rejected submit. For status 400 the body's "errors" object is read, and each known
     * key (nationalid, mobileno, passportno, birthcertificateid) puts its text under the matching
     * input layout; other keys are ignored and no toast is shown. Any other status only shows the
     * message as a toast.
     */
    @Override
    public void onGeneralInfoSubmitFailed(Context context, int responseCode, String message, JSONObject jsonObject) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            if (responseCode != 400) {
                ToastUtils.showToast(context, message);
            }else
            {
                // The inner try keeps a malformed errors body from ending the method; the wheel
                // has already been hidden above.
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

    /**
     * Handles a successful submit: it shows the returned message, persists the submitted data to
     * the "cims.dmp" preferences, and replaces this screen with the emergency contact list.
     */
    @Override
    public void onGeneralInfoSubmitted(Context context, String errorMessage) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            ToastUtils.showToast(context, errorMessage);

            SharedPreferences sharedPreferences = context.getSharedPreferences("cims.dmp", Context.MODE_PRIVATE);

            CryptoHelper cryptoHelper = new CryptoHelper(context);

            try {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Model objects are stored as Gson JSON, while fName and userType below are first
                // passed through CryptoHelper.process with argument 1. Each value is written with
                // its own editor and a synchronous commit.
                editor.putString("personalInfo", new com.google.gson.Gson().toJson(personalInfo));
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the JSON writes, this write and the userType write sit only inside the outer
            // try, so a failure here ends the method before the navigation below.
            String fName = this.personalInfo.fullName;
            SharedPreferences.Editor nameEditor = sharedPreferences.edit();
            nameEditor.putString("fName", cryptoHelper.process(fName, 1));
            nameEditor.commit();

            try {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("homeInfo", new com.google.gson.Gson().toJson(homeInfo));
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // citizenType is turned into text with String.valueOf before processing, whatever its
            // declared type.
            String userType = String.valueOf(personalInfo.citizenType);
            SharedPreferences.Editor userTypeEditor = sharedPreferences.edit();
            userTypeEditor.putString("userType", cryptoHelper.process(userType, 1));
            userTypeEditor.commit();

            // Written only when the screen was opened for the current owner, matching
            // loadIntentData, which reads currentOwnerInfo only in that case.
            if (isCurrentOwner) {
                try {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("currentOwnerInfo", new com.google.gson.Gson().toJson(currentOwnerInfo));
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // got to emergency page
            Intent intent = new Intent(this, EmergencyContactListActivity.class);
            // NEW_TASK with CLEAR_TASK starts the contact list in a fresh task and clears the
            // existing one, so back does not return to this form; finish() ends this instance as
            // well.
            intent.putExtra("sourcePage", "personId");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the pick from SearchActivity. The "response" extra holds a SearchResponse: its
     * resultId goes into occupationId or educationId, and its resultTitle is shown in the field. A
     * result other than RESULT_OK, such as a cancelled search, leaves both id and text unchanged.
     * A missing intent or extra throws inside the try and is only printed.
     */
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

    /**
     * The order matters. ButterKnife.bind assigns the form fields, bindViews adds the toolbar and
     * creates the presenter, the spinners get their adapters, and loadIntentData runs last to fill
     * the models.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_general_info_last);
        ButterKnife.bind(this);
        bindViews();

        // The toolbar is found with findViewById in bindViews rather than by the binding, so a
        // layout without it simply skips the title and back icon.
        if (toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.general_info, toolbarTitle);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

        // The religion and marital status ids saved later are spinner positions within these
        // arrays, so reordering an array changes the stored ids.
        ArrayAdapter<CharSequence> religionAdapter = ArrayAdapter.createFromResource(this, R.array.religion_array, R.layout.spinner_item);
        spinnerReligion.setAdapter(religionAdapter);

        ArrayAdapter<CharSequence> maritalStatusAdapter = ArrayAdapter.createFromResource(this, R.array.marital_status_array, R.layout.spinner_item);
        spinnerMaritalStatus.setAdapter(maritalStatusAdapter);

        loadIntentData();
    }

    /**
     * Validates the form and, only if every check passes, copies it into personalInfo. Occupation
     * and marital status are required. At least one of mobile, passport, birth registration or
     * national id must be filled. Email is checked only when present.
     */
    public boolean readPersonalInfo() {

        // Every check runs even after one fails, so all invalid fields show their errors together,
        // and the last field passed to focusInvalidField ends up focused. Example: a blank
        // occupation, only a passport number filled, and marital status left at position 0 gives
        // errors on occupation and marital status, plus whatever the three validators report for
        // their empty inputs, and returns false.
        boolean isFormCorrect = true;

        if (TextHelper.isBlankText(etOccupation)) {
            tilOccupation.setError(TextFormatter.formatErrorText(this, getResources().getString(R.string.required_field)));
            focusInvalidField(tilOccupation);
            isFormCorrect = false;
        } else {
            tilOccupation.setError(null);
        }

        // At this point only the occupation check has run, so only a blank occupation triggers the
        // scroll to the top.
        if (!isFormCorrect)  scrollView.scrollTo(0, 0);

        List<EditText> editTextList = new ArrayList<EditText>();
        editTextList.add(etMobileNumber);
        editTextList.add(etPassportNumber);
        editTextList.add(etBirthRegistration);
        editTextList.add(etIdentificationNumber);

        // isEmpty stays true only when all four fields are blank; a single non-blank field clears
        // it.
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

        // With at least one identifier present, national id, birth registration and mobile number
        // are each passed to their validator, empty or not. The passport number has no validator
        // here and is only copied.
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
            // When all identifiers are blank, old errors on the other layouts are cleared so that
            // only the combined message on the national id layout remains, and the form fails.
            tilMobileNumber.setError(null);
            tilBirthRegistration.setError(null);
            tilPassportNumber.setError(null);
            isFormCorrect = false;
        }

        // Email is optional: a blank field skips validation, while a non-blank value is trimmed
        // before it is checked.
        if (!TextFormatter.isEmpty(etEmail)) {
            if (!TextFormatter.isValidEmail(this, etEmail.getText().toString().trim(), tilEmail))
                isFormCorrect = false;
        }

        // Position 0 of the marital status spinner counts as no choice, so any position from 1 up
        // passes.
        if (spinnerMaritalStatus.getSelectedItemPosition() > 0) {
            tilMaritalStatus.setError(null);
        } else {
            TextHelper.setLayoutError(this, R.string.required_field, this, tilMaritalStatus);
            isFormCorrect = false;
        }

        // personalInfo changes only when every check passed, so a failed attempt leaves the model
        // as it was.
        if (isFormCorrect == true) {

            // Optional fields default to empty strings, so clearing a field here overwrites an
            // older value with an empty one instead of keeping it.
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
                // Identifiers are read through TextHelper.getCleanText, unlike office address and
                // email, which take the raw text.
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

            String educationQualification="";
            // Without education text the id is sent as 0, not -1. With text it is educationId,
            // which is still -1 if no search result has set it.
            int educationQualificationId=0;

            if(!TextFormatter.isEmpty(etEducationalQualification)) {
                educationQualification = TextHelper.getCleanText(etEducationalQualification);
                educationQualificationId=educationId;
            }
            personalInfo.educationalQualification = educationQualification;
            personalInfo.educationId = educationQualificationId;

            // Religion has no required check, so position 0 is saved like any other position.
            personalInfo.religion = spinnerReligion.getSelectedItem().toString();
            personalInfo.religionId = spinnerReligion.getSelectedItemPosition();

            personalInfo.maritalStatus = spinnerMaritalStatus.getSelectedItem().toString();
            personalInfo.maritalStatusId = spinnerMaritalStatus.getSelectedItemPosition();
        }
        return isFormCorrect;
    }

    /**
     * Submits the profile only if the form reads correctly.
     */
    public void savePersonalInfo() {
        // Runs from the next-page button. If readPersonalInfo fails, the wheel stays hidden and
        // nothing is sent.
        if (readPersonalInfo()) {
            SharedPreferences sharedPreferences = getSharedPreferences("cims.dmp", Context.MODE_PRIVATE);
            CryptoHelper cryptoHelper = new CryptoHelper(this);

            // The wheel is shown before the request. It is hidden again in onGeneralInfoSubmitFailed or
            // onGeneralInfoSubmitted.
            progressWheel.setVisibility(View.VISIBLE);

            // userId is read from the same preferences, passed through CryptoHelper.process with
            // argument 2 and parsed as an int. The literal default applies only when no "userId"
            // is stored.
            int userId = Integer.parseInt(cryptoHelper.process(sharedPreferences.getString("userId", "jS0dXOMv+OA="), 2));
            // currentOwnerInfo is passed even when isCurrentOwner is false; in that case
            // loadIntentData left it null.
            presenter.submitProfile(userId, homeInfo, personalInfo, currentOwnerInfo, isCurrentOwner);

        }
    }

    /**
     * Opens SearchActivity with a title and type 6; the pick returns to onActivityResult under
     * REQUEST_EDUCATION.
     */
    public void searchEducation() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_edu));
        intent.putExtra("type", 6);
        startActivityForResult(intent, REQUEST_EDUCATION);
    }


    /**
     * Only the toolbar views are found here, since the form views come from the ButterKnife
     * binding. The presenter receives this activity as both arguments, matching the callback
     * interfaces it implements.
     */
    public void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolBarTitle);

        presenter = new ProfilePresenter(this, this);
    }

    /**
     * Works like searchEducation but with type 5, returning under REQUEST_OCCUPATION.
     */
    public void searchOccupation() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_occupation));
        intent.putExtra("type", 5);
        startActivityForResult(intent, REQUEST_OCCUPATION);
    }

    /**
     * Reads the models from the launching intent. Without extras, the exception is printed and the
     * fields stay unset. personalInfo is then replaced by an empty PersonalInfo so
     * readPersonalInfo can write into it, while homeInfo may stay null.
     */
    public void loadIntentData() {
        try {
            personalInfo = (PersonalInfo) getIntent().getExtras().getSerializable("personalInfo");
            homeInfo = (HomeInfo) getIntent().getExtras().getSerializable("homeInfo");
            isCurrentOwner = getIntent().getExtras().getBoolean("isCurrentOwner");
            if (isCurrentOwner) {
                currentOwnerInfo = (HomeOwnerInfo) getIntent().getExtras().getSerializable("currentOwnerInfo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    /**
     * Hides the soft keyboard using the window token of the focused view; nothing happens when no
     * view has focus.
     */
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

    /**
     * Bound to the previous-page button; hides the keyboard, then finishes.
     */
    public void gotoBack() {
        hideKeyboard();
        finish();
    }

    /**
     * Moves focus to the field and, only if the field accepts focus, sets the window to always
     * show the soft keyboard.
     */
    public final void focusInvalidField(View field) {
        if (field.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The toolbar's back arrow arrives as android.R.id.home and closes the screen the same way
     * gotoBack does; the event is still passed to the superclass.
     */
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

    /**
     * The base context is wrapped by LocaleHelper before the activity uses it, so later resource
     * lookups go through the wrapped context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }
}
