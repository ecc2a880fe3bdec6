/*
 * Drives a form for a person's general details: name, parents' names, nationality, age and birth
 * date, gender, permanent address, district and thana. onCreate builds the ProfileLoader and asks
 * it for the profile. onProfileLoaded passes the result to PrefsStore, and loadPersonalInfo then
 * re-reads the "personalInfo" JSON from the "cims.dmp" preferences to fill the fields. The edit
 * menu item toggles the fields on and off. Nationality, district and thana are picked through
 * SearchActivity, with their ids kept in fields. savePersonalInfo validates the form and hands it
 * to EditGeneralInfoActivityV2, while age and birth date are kept in step through the shared
 * calendar and the ignoreDobChange flag.
 */
package com.oblatix.cims.activity;

import app.util.TextFormatter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.util.TextHelper;
import app.api.service.ProfileLoader;
import app.http.client.ActivityCallback;
import app.age.util.AgeCalculator;
import app.ui.listeners.BirthDateSetListener;
import app.profile.model.PersonalInfo;
import d.c.a.search.SearchResponse;
import app.storage.PrefsStore;
import app.ui.callback.ProfileListener;
import app.network.CryptoHelper;
import app.network.RangeInputFilter;
import app.network.ToastUtils;

import androidx.appcompat.app.AppCompatActivity;

import common.locale.helper.LocaleHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as the ProfileListener handed to ProfileLoader in bindViews, so onProfileLoaded or
 * onProfileLoadFailed ends the loading that onCreate starts.
 */
public class EditGeneralInfoActivity extends AppCompatActivity implements ActivityCallback, ProfileListener {

    /**
     * Last age worked out from a birth date by loadPersonalInfo or updateAgeFromDob, never below
     * 0.
     */
    public int age = 0;
    public PersonalInfo personalInfo;
    public PersonalInfo loadedPersonalInfo;
    /**
     * Set true whenever code writes the age from a birth date; getAgeToDOB clears it and skips one
     * recomputation, so that age text does not replace the exact birth date with one derived from
     * the age.
     */
    public boolean ignoreDobChange = false;
    /*Search Requests*/
    public static int requestNationality = 1109;
    public static int requestDistrict = 1201;
    public static int requestThana = 1202;

    /**
     * Request code for EditGeneralInfoActivityV2; a RESULT_OK for it leaves edit mode and refills
     * the form from preferences.
     */
    public static int requestPersonalInfoEdit = 9933;
    /**
     * Starts at 1, and savePersonalInfo requires district and thana only while it is 1; districtId
     * and thanaId stay 0 until picked or loaded, and 0 fails that check.
     */
    public int nationalityId = 1;
    public int districtId = 0;
    public int thanaId = 0;

    public LinearLayout imLayout;
    public TextInputLayout tilName, tilFatherName, tilMotherName, tilNationality, tilAge, tilGender, tilPermanentAddress, tilDistrict, tilThana;
    public EditText etName, etFatherName, etMotherName, etNationality, etAge, etBirthDate, etPermanentAddress, etDistrict, etThana;
    public Spinner spinnerGender;
    public ImageView imEdit;
    public ScrollView scrollView;

    /**
     * editMode decides which way the next enableEdit call toggles, and editEnabled goes to the
     * next screen as "isEnabled"; every method here sets both to the same value.
     */
    public boolean editMode = false;
    public boolean editEnabled = false;
    /**
     * Shared birth-date calendar: set from the stored date, by getAgeToDOB and through
     * getCalendar, read by updateAgeFromDob and used as the date picker's starting date.
     */
    public Calendar calendar;
    public DatePickerDialog.OnDateSetListener dateSetListener;

    public ProgressWheel progressWheel;
    public Button btnNextPage;
    public PrefsStore infoStore;
    public ProfileLoader presenter;

    public Toolbar toolbar;
    public TextView toolbarTitle;

    /**
     * Validate field empty or not
     */
    public final boolean validateField(EditText editText, TextInputLayout layout) {
        // On blank text the error is shown, and if the layout takes focus the window is told to
        // keep the soft keyboard visible.
        if (TextHelper.isBlankText(editText)) {
            layout.setError(TextFormatter.formatError(this, getResources().getString(R.string.required_field)));
            if (layout.requestFocus()) {
                getWindow()
                        .setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        } else {
            layout.setError(null);
            return true;
        }
    }


    /**
     * Toggles edit mode. Leaving it restores the plain icon, disables every field and scrolls to
     * the top. Entering it with the "isVerifiedProfile" preference true keeps the fields disabled
     * but still switches the icon and sets both flags, so the next call leaves edit mode as usual.
     */
    public void enableEdit() {

        if (editMode) {
            imEdit.setImageResource(R.drawable.ic_edit);

            disableFields();
            editMode = false;
            editEnabled = false;
            scrollView.scrollTo(0, 0);

        } else {
            if (infoStore.prefs.getBoolean("isVerifiedProfile", false)) {

                disableFields();
                imEdit.setImageResource(R.drawable.ic_edit_update);

            } else {

                // Each field is enabled on its own so one failure does not stop the rest
                try {
                    etName.setEnabled(true);
                } catch (Exception e) {
                }
                try {
                    etFatherName.setEnabled(true);
                } catch (Exception e) {
                }
                try {
                    etMotherName.setEnabled(true);
                } catch (Exception e) {
                }
                try {
                    etAge.setEnabled(true);
                } catch (Exception e) {
                }
                try {
                    etBirthDate.setEnabled(true);
                } catch (Exception e) {
                }
                try {
                    etNationality.setEnabled(true);
                } catch (Exception e) {
                }
                try {
                    etPermanentAddress.setEnabled(true);
                } catch (Exception e) {
                }
                try {
                    etThana.setEnabled(true);
                } catch (Exception e) {
                }
                try {
                    etDistrict.setEnabled(true);
                } catch (Exception e) {
                }

                spinnerGender.setEnabled(true);
                scrollView.scrollTo(0, 0);

                imEdit.setImageResource(R.drawable.ic_edit_update);
                scrollView.scrollTo(0, 0);
            }
            editEnabled = true;
            editMode = true;
        }
    }

    /**
     * Called at start-up, when leaving edit mode, for verified profiles and after the next screen
     * returns RESULT_OK; only enableEdit turns fields back on.
     */
    public final void disableFields() {
        // Each field is disabled on its own so one failure does not stop the rest
        try {
            etName.setEnabled(false);
        } catch (Exception e) {
        }
        try {
            etFatherName.setEnabled(false);
        } catch (Exception e) {
        }
        try {
            etMotherName.setEnabled(false);
        } catch (Exception e) {
        }
        try {
            etAge.setEnabled(false);
        } catch (Exception e) {
        }
        try {
            etBirthDate.setEnabled(false);
        } catch (Exception e) {
        }
        try {
            etNationality.setEnabled(false);
        } catch (Exception e) {
        }
        try {
            etPermanentAddress.setEnabled(false);
        } catch (Exception e) {
        }
        try {
            etThana.setEnabled(false);
        } catch (Exception e) {
        }
        try {
            etDistrict.setEnabled(false);
        } catch (Exception e) {
        }

        spinnerGender.setEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled search or edit returns before touching any state; a null intent on RESULT_OK
        // throws, and the catch below prints it and keeps the previous selection.
        try {

            if (requestCode == requestNationality) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // SearchActivity's SearchResponse under "response" supplies resultId as the stored
                // id and resultTitle as the visible text.
                SearchResponse response = (SearchResponse) data.getExtras().getSerializable("response");
                nationalityId = response.resultId;
                etNationality.setText(response.resultTitle);

            } else if (requestCode == requestDistrict) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                SearchResponse response = (SearchResponse) data.getExtras().getSerializable("response");
                // Picking a different district clears the thana text and id, since searchThana
                // sends districtId with the thana search; picking the same district again keeps
                // them.
                if (districtId != response.resultId) {
                    etThana.setText("");
                    thanaId = 0;
                }
                districtId = response.resultId;
                etDistrict.setText(response.resultTitle);
            } else if (requestCode == requestThana) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                SearchResponse response = (SearchResponse) data.getExtras().getSerializable("response");
                thanaId = response.resultId;
                etThana.setText(response.resultTitle);

            } else if (requestCode == requestPersonalInfoEdit) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                // The next screen finished with RESULT_OK, so edit mode is reset and the form is
                // refilled from the preferences copy.
                editEnabled = false;
                editMode = false;
                imEdit.setImageResource(R.drawable.ic_edit);
                disableFields();
                loadPersonalInfo();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_general_info_first_edit);

        // ButterKnife.bind runs before bindViews, which creates infoStore and presenter; both must
        // exist before requestProfile below and before enableEdit reads infoStore.
        ButterKnife.bind(this);
        bindViews();

        try {

            // Toolbar setup is skipped when the layout has no toolbar view; a missing resource is
            // only printed.
            if (toolbar != null) {
                toolbarTitle.setText(getResources().getString(R.string.general_info));

                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                toolbar.setNavigationIcon(R.drawable.ic_back);
                toolbar.setOverflowIcon(TextFormatter.getDrawable(getResources(), R.drawable.ic_menu, null));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        /*GENDER SPINNER*/
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.gender_array, R.layout.spinner_item);
        // savePersonalInfo accepts only positions above 0 here and stores the position itself as
        // genderId.
        spinnerGender.setAdapter(adapter);

        //DATE_OF_BIRTH
        calendar = Calendar.getInstance();
        // The listener receives this activity; getCalendar and refreshAge give code outside the
        // class access to calendar and updateAgeFromDob.
        dateSetListener = new BirthDateSetListener(this);

        // Fields start read-only until the edit menu item is used.
        disableFields();

        // The wheel is hidden again in onProfileLoaded or onProfileLoadFailed.
        progressWheel.setVisibility(View.VISIBLE);
        // The form is filled only when onProfileLoaded receives a non-null profile.
        presenter.requestProfile();
    }


    /**
     * Shows whatever JSON is stored under "personalInfo", not the object passed to
     * onProfileLoaded. A field whose stored value is empty keeps its current text. Any exception,
     * such as a non-numeric part of the birth date, stops the remaining fields from being filled.
     */
    public void loadPersonalInfo() {
        try {
            SharedPreferences prefs = getSharedPreferences("cims.dmp", MODE_PRIVATE);
            CryptoHelper cryptoHelper = new CryptoHelper(this);

            try {
                // Parsed twice from the same string so personalInfo and loadedPersonalInfo are
                // separate objects. savePersonalInfo writes only into personalInfo, and both are
                // passed on. On a parse error the field becomes null.
                personalInfo = new Gson().fromJson(prefs.getString("personalInfo", ""), PersonalInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                personalInfo = null;
            }

            try {
                loadedPersonalInfo = new Gson().fromJson(prefs.getString("personalInfo", ""), PersonalInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                loadedPersonalInfo = null;
            }

            // A parse error leaves personalInfo null, and then no field changes.
            if (personalInfo != null) {
                if (!TextUtils.isEmpty(personalInfo.fullName)) {
                    etName.setText(String.valueOf(personalInfo.fullName));
                }

                if (!TextUtils.isEmpty(personalInfo.fatherName)) {
                    etFatherName.setText(String.valueOf(personalInfo.fatherName));
                }

                if (!TextUtils.isEmpty(personalInfo.motherName)) {
                    etMotherName.setText(String.valueOf(personalInfo.motherName));
                }

                // The stored age is shown first but is replaced below whenever a birth date is
                // present.
                if (!TextUtils.isEmpty(personalInfo.age)) {
                    etAge.setText(String.valueOf(personalInfo.age));
                }

                if (!TextUtils.isEmpty(personalInfo.birthDate)) {
                    etBirthDate.setText(String.valueOf(personalInfo.birthDate));
                    // Only exactly three dash-separated parts, as in yyyy-MM-dd, take the exact
                    // path; Calendar months are 0-based, so a middle part "07" becomes month index
                    // 6.
                    String[] separated = String.valueOf(personalInfo.birthDate).split("-", 5);
                    if (separated.length == 3) {
                        int year = Integer.parseInt(separated[0]);
                        int month = Integer.parseInt(separated[1]) - 1;
                        int day = Integer.parseInt(separated[2]);
                        // Set before etAge changes below so the next getAgeToDOB call keeps this
                        // birth date.
                        ignoreDobChange = true;
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);

                        //AGE Calculation
                        GregorianCalendar today = new GregorianCalendar();
                        int todayYear = today.get(Calendar.YEAR);
                        int todayMonth = today.get(Calendar.MONTH);
                        int todayDay = today.get(Calendar.DAY_OF_MONTH);

                        GregorianCalendar birthdate = new GregorianCalendar();
                        birthdate.set(year, month, day);
                        // Whole years: the year difference, minus one while this year's birthday
                        // is still ahead. With a birth year 30 before the current one, birth month
                        // index 8 and today's index 3, 30 becomes 29; a future date comes out
                        // negative and is clamped to 0.
                        int age = todayYear - birthdate.get(Calendar.YEAR);

                        // if birthday hasn't yet occurred this year, it's one year less
                        if ((todayMonth < birthdate.get(Calendar.MONTH)) ||
                                ((todayMonth == birthdate.get(Calendar.MONTH)) && (todayDay < birthdate.get(Calendar.DAY_OF_MONTH)))) {
                            age--;
                        }
                        if (age < 0) {
                            age = 0;
                        }
                        this.age = age;
                        etAge.setText(String.valueOf(this.age));
                    } else {

                        // Without a three-part date the age comes from whatever calendar holds,
                        // which after onCreate is the current moment, giving 0; ignoreDobChange is
                        // not set on this path.
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        GregorianCalendar today = new GregorianCalendar();
                        int todayYear = today.get(Calendar.YEAR);
                        int todayMonth = today.get(Calendar.MONTH);
                        int todayDay = today.get(Calendar.DAY_OF_MONTH);

                        GregorianCalendar birthdate = new GregorianCalendar();
                        birthdate.set(year, month, day);
                        int age = todayYear - birthdate.get(Calendar.YEAR);

                        // if birthday hasn't yet occurred this year, it's one year less
                        if ((todayMonth < birthdate.get(Calendar.MONTH)) ||
                                ((todayMonth == birthdate.get(Calendar.MONTH)) && (todayDay < birthdate.get(Calendar.DAY_OF_MONTH)))) {
                            age--;
                        }
                        if (age < 0) {
                            age = 0;
                        }
                        this.age = age;
                        etAge.setText(String.valueOf(this.age));

                    }
                }

                if (!TextUtils.isEmpty(personalInfo.permanentAddress)) {
                    etPermanentAddress.setText(String.valueOf(personalInfo.permanentAddress));
                }

                // genderId is used directly as the spinner position, the same value
                // savePersonalInfo stores.
                spinnerGender.setSelection(personalInfo.genderId);

                if (!TextUtils.isEmpty(personalInfo.nationality)) {
                    etNationality.setText(String.valueOf(personalInfo.nationality));
                    // Each id is copied only with a non-empty name, so an empty name keeps the id
                    // from a search or the initial value.
                    nationalityId = personalInfo.nationalityId;
                }
                if (!TextUtils.isEmpty(personalInfo.district)) {
                    etDistrict.setText(String.valueOf(personalInfo.district));
                    districtId = personalInfo.districtId;
                }
                if (!TextUtils.isEmpty(personalInfo.thana)) {
                    etThana.setText(String.valueOf(personalInfo.thana));
                    thanaId = personalInfo.thanaId;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes calendar's date into the birth-date field as yyyy-MM-dd with Locale.US, the layout
     * loadPersonalInfo splits, then derives the age as loadPersonalInfo does. ignoreDobChange is
     * set first so the age written here is not turned back into a birth date by getAgeToDOB.
     */
    public final void updateAgeFromDob() {
        try {
            ignoreDobChange = true;
            String format = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);

            etBirthDate.setText(sdf.format(calendar.getTime()));
            System.out.println("AGE is: " + calendar.getTime() + " : ");

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            GregorianCalendar today = new GregorianCalendar();
            int todayYear = today.get(Calendar.YEAR);
            int todayMonth = today.get(Calendar.MONTH);
            int todayDay = today.get(Calendar.DAY_OF_MONTH);

            GregorianCalendar birthdate = new GregorianCalendar();
            birthdate.set(year, month, day);
            int age = todayYear - birthdate.get(Calendar.YEAR);

            // if birthday hasn't yet occurred this year, it's one year less
            if ((todayMonth < birthdate.get(Calendar.MONTH)) ||
                    ((todayMonth == birthdate.get(Calendar.MONTH)) && (todayDay < birthdate.get(Calendar.DAY_OF_MONTH)))) {
                age--;
            }
            if (age < 0) {
                age = 0;
            }

            this.age = age;
            etAge.setText(String.valueOf(this.age));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every check runs even after one fails, so all failing fields show their error at once; only
     * when all pass is the form copied into personalInfo and EditGeneralInfoActivityV2 opened for
     * result.
     */
    public void savePersonalInfo() {

        //Validations
        boolean isValid = validateField(etName, tilName);
        if (!validateField(etFatherName, tilFatherName))
            isValid = false;
        if (!validateField(etMotherName, tilMotherName))
            isValid = false;

        if (!validateField(etNationality, tilNationality))
            isValid = false;
        if (!validateField(etAge, tilAge))
            isValid = false;

        boolean isGenderValid = false;
        if (spinnerGender.getSelectedItemPosition() > 0) {
            tilGender.setError(null);
            isGenderValid = true;

        } else {
            // TextHelper.setLayoutError marks the gender layout as required while position 0 is
            // selected.
            TextHelper.setLayoutError(this, R.string.required_field, this, tilGender);
        }

        if (!isGenderValid)
            isValid = false;

        if (!validateField(etPermanentAddress, tilPermanentAddress))
            isValid = false;

        if (nationalityId == 1) {
            // validateField runs first in each condition, so blank text shows its error; text with
            // a 0 id still fails, with no error on the layout.
            if (!validateField(etDistrict, tilDistrict) || districtId == 0)
                isValid = false;

            if (!validateField(etThana, tilThana) || thanaId == 0)
                isValid = false;

        } else {
            // Unless nationalityId is 1, district and thana are optional and earlier errors are
            // cleared.
            tilThana.setError(null);
            tilDistrict.setError(null);
        }
        //End of Validation

        if (isValid) {

            // Only non-empty text overwrites a value, so a blank birth date keeps what
            // personalInfo already held.
            if (!TextFormatter.isEmpty(etName))
                personalInfo.fullName = String.valueOf(etName.getText().toString());
            if (!TextFormatter.isEmpty(etFatherName))
                personalInfo.fatherName = String.valueOf(etFatherName.getText().toString());
            if (!TextFormatter.isEmpty(etMotherName))
                personalInfo.motherName = String.valueOf(etMotherName.getText().toString());


            // Age and birth date pass through TextFormatter.normalize before being stored.
            if (!TextFormatter.isEmpty(etAge))
                personalInfo.age = String.valueOf(TextFormatter.normalize(etAge.getText().toString()));

            if (!TextFormatter.isEmpty(etBirthDate))
                personalInfo.birthDate = String.valueOf(TextFormatter.normalize(etBirthDate.getText().toString()));

            if (!TextFormatter.isEmpty(etPermanentAddress))
                personalInfo.permanentAddress = String.valueOf(etPermanentAddress.getText().toString());


            // Gender is stored both as the item's text and as its position, which loadPersonalInfo
            // feeds back to setSelection.
            personalInfo.gender = spinnerGender.getSelectedItem().toString();
            personalInfo.genderId = spinnerGender.getSelectedItemPosition();


            if (!TextFormatter.isEmpty(etNationality)) {
                personalInfo.nationality = String.valueOf(etNationality.getText().toString());
                personalInfo.nationalityId = nationalityId;
            }

            // District and thana are written even when blank, replacing loaded values with empty
            // text and the current ids.
            personalInfo.district = String.valueOf(etDistrict.getText().toString());
            personalInfo.districtId = districtId;

            personalInfo.thana = String.valueOf(etThana.getText().toString());
            personalInfo.thanaId = thanaId;

            // personalInfo carries the edits, "personalInfoTemp" the copy parsed from preferences
            // and "isEnabled" the editEnabled flag; the result comes back under
            // requestPersonalInfoEdit.
            Intent intent = new Intent(this, EditGeneralInfoActivityV2.class);
            intent.putExtra("personalInfo", personalInfo);
            intent.putExtra("personalInfoTemp", loadedPersonalInfo);
            intent.putExtra("isEnabled", Boolean.valueOf(editEnabled));

            // The keyboard is hidden while this activity still holds the focused view.
            hideKeyboard();
            startActivityForResult(intent,requestPersonalInfoEdit);

        }

    }

    /**
     * Each search passes a title and a numeric "type" to SearchActivity and uses its own request
     * code so onActivityResult can route the response.
     */
    public void searchDistrict() {

        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_district));
        intent.putExtra("type", 4);
        startActivityForResult(intent, requestDistrict);
    }

    public void searchNationality() {

        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_nationality));
        intent.putExtra("type", 3);
        startActivityForResult(intent, requestNationality);
    }

    /**
     * Also sends districtId under "id" with the key name "district_id" under "id_key"; before any
     * district is chosen that id is 0.
     */
    public void searchThana() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_thana));
        intent.putExtra("type", 1);
        intent.putExtra("id", districtId);
        intent.putExtra("id_key", "district_id");
        startActivityForResult(intent, requestThana);
    }

    /**
     * Returns the live calendar, not a copy, so changes made through it are what updateAgeFromDob
     * later reads.
     */
    public static Calendar getCalendar(EditGeneralInfoActivity activity) {
        return activity.calendar;
    }

    /**
     * Static entry to updateAgeFromDob for code that holds only an activity reference.
     */
    public static void refreshAge(EditGeneralInfoActivity activity) {
        activity.updateAgeFromDob();

    }

    /**
     * Both fields get the same instance here, but loadPersonalInfo then replaces them with
     * separate objects parsed from preferences. A null profile only hides the wheel, leaving the
     * next button as the layout set it.
     */
    @Override
    public void onProfileLoaded(Context context, String message, PersonalInfo personalInfo) {

        try {

            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            if (personalInfo != null) {
                btnNextPage.setVisibility(View.VISIBLE);

                this.personalInfo = personalInfo;
                this.loadedPersonalInfo = personalInfo;
                infoStore.savePersonalInfo(this.personalInfo);

                loadPersonalInfo();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context returned by
        // LocaleHelper.wrap.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }


    /**
     * Turns a typed age into a birth date. When the flag is set, the age came from a birth date,
     * so the flag is cleared and that date kept. Otherwise AgeCalculator's date sets calendar and
     * the field as yyyy-MM-dd, and an empty age clears the birth date.
     */
    public void getAgeToDOB() {


        try {
            if (ignoreDobChange) {
                ignoreDobChange = false;

            } else {
                String age = etAge.getText().toString().trim();
                if (TextFormatter.hasText(age)) {
                    AgeCalculator ageCalculator = new AgeCalculator();
                    // The result is read as a dd-MMM-yyyy string. A parse failure leaves date null,
                    // and the outer catch then ends the method.
                    String birthDate = ageCalculator.birthDateFromAge(age, "0", "0");
                    if (TextFormatter.hasText(birthDate)) {
                        // With this pattern SimpleDateFormat takes a four-digit year literally and
                        // maps only a two-digit year into the century around today.
                        String MY_FORMAT = "dd-MMM-yy";
                        SimpleDateFormat sdf = new SimpleDateFormat(MY_FORMAT, Locale.US);
                        Date date = null;
                        try {
                            date = sdf.parse(birthDate);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        calendar.setTime(date);
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String dobRes = format1.format(date);
                        etBirthDate.setText(dobRes);
                    }
                } else {
                    etBirthDate.setText("");
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker at calendar's date with today as the latest allowed day, so no future birth
     * date can be chosen; the choice goes to BirthDateSetListener.
     */
    public void getDobToAge() {
        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();

    }

    @Override
    public void onProfileLoadFailed(Context context, int id, String message, JSONObject response) {

        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
            imLayout.setVisibility(View.GONE);
            btnNextPage.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void hideKeyboard() {

        // Hide the soft keyboard if available
        try {
            View view = this.getCurrentFocus();
            // Without a focused view there is no window token to pass, so nothing is hidden.
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before finish, while the focused view still exists.
                hideKeyboard();
                finish();
                break;

            case R.id.itemEdit:
                enableEdit();
                break;

        }

        // Both cases still reach the superclass call, and its result is returned rather than true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs in onCreate after ButterKnife.bind; etAge must already be set then, since it receives a
     * RangeInputFilter built with "0" and "150".
     */
    public void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolBarTitle);

        infoStore = new PrefsStore(this);
        presenter = new ProfileLoader(this, this);

        etAge.setFilters(new InputFilter[]{new RangeInputFilter("0", "150")});



    }


}
