/*
 * Collects a person's general details on a first form screen and passes them on to
 * GeneralInfoActivityV2, together with the home and owner data this screen received. PersonalInfo,
 * HomeInfo and the owner data arrive as serializable intent extras. savePersonalInfo validates the
 * fields, copies them into that PersonalInfo and starts the next screen. Nationality, district and
 * thana are picked in SearchActivity, and onActivityResult stores the returned id and title. Age
 * and birth date share the calendar field: updateAge derives the age from it, getAgeToDOB derives
 * it from a typed age, and skipBirthDateUpdate keeps one from undoing the other.
 */
package com.oblatix.cims.activity;

import app.util.TextFormatter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.TextHelper;
import app.ui.listeners.GeneralInfoDateSetListener;
import app.http.client.ActivityCallback;
import app.age.util.AgeCalculator;
import app.profile.model.HomeInfo;
import app.profile.model.HomeOwnerInfo;
import app.profile.model.PersonalInfo;
import app.network.RangeInputFilter;
import d.c.a.search.SearchResponse;
import common.locale.helper.LocaleHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class GeneralInfoActivity extends AppCompatActivity implements ActivityCallback {

    public Toolbar toolbar;
    public TextView toolbarTitle;

    public Spinner spinnerGender;
    public TextInputLayout tilName,tilAge,tilFatherName, tilMotherName, tilGender,tilNationality, tilPermanentAddress, tilDistrict, tilThana;
    public EditText etName,etFatherName, etMotherName, etAge, etBirthDate,etNationality, etPermanentAddress, etDistrict, etThana;

    public int age = 0;

    /**
     * Built with this activity in onCreate; getDobToAge hands it to the date picker, so the chosen
     * date goes through this listener.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Holds the current birth date. getDobToAge opens the picker on it, getAgeToDOB overwrites it
     * and updateAge reads it, so all of them rely on the single instance created in onCreate.
     */
    public Calendar calendar;

    /**
     * Request codes that onActivityResult compares to tell the three SearchActivity lookups apart,
     * so their values must stay distinct.
     */
    public static int requestNationality = 1109;
    public static int requestDistrict = 1201;
    public static int requestThana = 1202;

    public HomeInfo homeInfo;
    public PersonalInfo personalInfo;
    /**
     * Read from the intent extras. Only when it is true is currentOwnerInfo read in
     * loadPersonalInfo and forwarded by savePersonalInfo.
     */
    public boolean isCurrentOwner=false;
    public HomeOwnerInfo currentOwnerInfo;

    /**
     * A nationalityId of 1 is the case in which savePersonalInfo requires a district and thana. A
     * districtId or thanaId of 0 means nothing has been picked yet, and it fails that check.
     */
    public int nationalityId = 1;
    public int districtId = 0;
    public int thanaId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds and initViews calls findViewById;
        // otherwise the lookups return null.
        setContentView(R.layout.layout_general_info_first);
        ButterKnife.bind(this);
        initViews();

        if(toolbar!=null){
            TextHelper.setTextFromResource(this,R.string.general_info,toolbarTitle);
            TextHelper.setupToolbar(this,toolbar,true,true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

        //spinner gender
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.gender_array,R.layout.spinner_item);
        // savePersonalInfo treats position 0 of this adapter as no gender chosen.
        spinnerGender.setAdapter(adapter);

        calendar = Calendar.getInstance();
        dateSetListener = new GeneralInfoDateSetListener(GeneralInfoActivity.this);

        // The loaded values are not copied into the fields here. They are only overwritten on
        // save.
        loadPersonalInfo();
    }

    public final void updateAge() {
        try {
            // The birth date and age texts set below come from the picked date. The flag makes the
            // next getAgeToDOB call return at once and clear it, so the exact date is not replaced
            // by one derived from a whole-year age.
            skipBirthDateUpdate = true;
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            etBirthDate.setText(sdf.format(calendar.getTime()));

            System.out.println("AGE is: "+calendar.getTime()+" : ");

            int targetDay = calendar.get(Calendar.DAY_OF_MONTH);
            int targetMonth = calendar.get(Calendar.MONTH);
            int targetYear = calendar.get(Calendar.YEAR);

            // Today's year, month and day are read first, because cale.set below moves this
            // calendar to the birth date and would overwrite them.
            GregorianCalendar cale = new GregorianCalendar();
            int todayYear = cale.get(Calendar.YEAR);
            int TodayMonth = cale.get(Calendar.MONTH);
            int TodayDay = cale.get(Calendar.DAY_OF_MONTH);

            cale.set(targetYear, targetMonth, targetDay);

            int birthYear = cale.get(Calendar.YEAR);
            // Starts from the year difference and subtracts one if the birthday has not yet come
            // this year. For example, with a year difference of 30 and a birth month index of 7
            // while the current month index is 3, the age is 29. Equal months fall back to
            // comparing the days.
            age = todayYear - birthYear;

            if (TodayMonth < cale.get(Calendar.MONTH)) {
                --age;
            } else if(TodayMonth == cale.get(Calendar.MONTH)) {
                if (TodayDay < cale.get(Calendar.DAY_OF_MONTH)) {
                    --age;
                }
            }

            // A birth date later than today gives a negative result, so the age is clamped to 0.
            if(age<0){
                age=0;
            }

            etAge.setText(String.valueOf(age));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void savePersonalInfo() {
        try {

            // Every check runs even after one fails, so each empty field shows its error at once.
            // Because validateField asks each failing field for focus in turn, focus can end on a
            // later field than the first failure.
            boolean is_validate = true;

            if(!validateField(etName,tilName)){
                is_validate = false;
            }

            if(!validateField(etFatherName,tilFatherName)){
                is_validate = false;
            }

            if(!validateField(etMotherName,tilMotherName)){
                is_validate = false;
            }

            if(!validateField(etNationality,tilNationality)){
                is_validate = false;
            }

            if(!validateField(etAge,tilAge)){
                is_validate = false;
            }

            //gender
            boolean isGenderValid = true;
            // Position 0 counts as no selection, and the error is set on the wrapping layout
            // because a Spinner has none of its own.
            if(spinnerGender.getSelectedItemPosition()>0) {
                tilGender.setError(null);
            }else{
                tilGender.setError(TextFormatter.errorText(this,getResources().getString(R.string.required_field)));
                isGenderValid = false;
            }
            if(!isGenderValid){
                is_validate = false;
            }

            if(!validateField(etPermanentAddress,tilPermanentAddress)){
                is_validate = false;
            }

            // District and thana are required only for nationalityId 1, and each needs both text
            // and a picked non-zero id. For any other nationality, stale errors on those two
            // layouts are cleared.
            if(nationalityId==1) {
                if (!validateField(etDistrict, tilDistrict) || districtId == 0) {
                    is_validate = false;
                }

                if (!validateField(etThana, tilThana) || thanaId == 0) {
                    is_validate = false;
                }
            }else{
                tilThana.setError(null);
                tilDistrict.setError(null);
            }

            if(is_validate) {
                // These text fields overwrite the loaded values only when non-empty, so a blank
                // birth date keeps whatever arrived through the intent.
                if(!TextFormatter.isEmpty(etName)){
                    personalInfo.fullName = String.valueOf(etName.getText().toString());
                }

                if(!TextFormatter.isEmpty(etFatherName)){
                    personalInfo.fatherName = String.valueOf(etFatherName.getText().toString());
                }

                if(!TextFormatter.isEmpty(etMotherName)){
                    personalInfo.motherName= String.valueOf(etMotherName.getText().toString());
                }

                if(!TextFormatter.isEmpty(etAge)){
                    personalInfo.age = String.valueOf(TextFormatter.normalize(etAge.getText().toString()));
                }

                if(!TextFormatter.isEmpty(etBirthDate)){
                    personalInfo.birthDate = String.valueOf(TextFormatter.normalize(etBirthDate.getText().toString()));
                }

                if(!TextFormatter.isEmpty(etPermanentAddress)){
                    personalInfo.permanentAddress = String.valueOf(etPermanentAddress.getText().toString());
                }

                // Both the label and its spinner position are stored, so genderId 0 would be the
                // placeholder; validation has already rejected that.
                personalInfo.gender = String.valueOf(spinnerGender.getSelectedItem().toString());
                personalInfo.genderId = spinnerGender.getSelectedItemPosition();

                if(!TextFormatter.isEmpty(etNationality)){
                    personalInfo.nationality = String.valueOf(etNationality.getText().toString());
                    personalInfo.nationalityId = nationalityId;
                }

                // District and thana are always copied, even when not required, so for other
                // nationalities they may hold empty text with id 0.
                personalInfo.district = String.valueOf(etDistrict.getText().toString());
                personalInfo.districtId = districtId;

                personalInfo.thana = String.valueOf(etThana.getText().toString());
                personalInfo.thanaId = thanaId;

                hideKeyboard();

                Intent intent = new Intent(GeneralInfoActivity.this,GeneralInfoActivityV2.class);
                intent.putExtra("personalInfo",personalInfo);
                intent.putExtra("homeInfo",homeInfo);
                intent.putExtra("isCurrentOwner",isCurrentOwner);

                // The owner data is added only for a current owner, matching how loadPersonalInfo
                // reads it.
                if(isCurrentOwner){
                    intent.putExtra("currentOwnerInfo",currentOwnerInfo);
                }

                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchDistrict(){
        Intent intent = new Intent(GeneralInfoActivity.this, SearchActivity.class);
        intent.putExtra("title",getResources().getString(R.string.search_district));
        // SearchActivity is told what to list by the type number (4 here, 3 for nationality, 1 for
        // thana). The result comes back under the "response" extra.
        intent.putExtra("type",4);

        startActivityForResult(intent,requestDistrict);
    }

    public void searchNationality(){
        Intent intent = new Intent(GeneralInfoActivity.this, SearchActivity.class);
        intent.putExtra("title",getResources().getString(R.string.search_nationality));
        intent.putExtra("type",3);

        startActivityForResult(intent,requestNationality);
    }

    public void searchThana(){
        Intent intent = new Intent(GeneralInfoActivity.this, SearchActivity.class);
        intent.putExtra("title",getResources().getString(R.string.search_thana));
        intent.putExtra("type",1);
        // The thana search is scoped by the chosen districtId, passed under "id", with
        // "district_id" naming the key it filters on.
        intent.putExtra("id",districtId);
        intent.putExtra("id_key","district_id");

        startActivityForResult(intent,requestThana);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==requestNationality){
            if(resultCode== Activity.RESULT_OK){
                try {
                    // Missing extras or response throw here, and the catch leaves the id and text
                    // as they were, since the id is assigned before the text.
                    Bundle b = data.getExtras();
                    SearchResponse response = (SearchResponse) b.getSerializable("response");

                    nationalityId = response.resultId;
                    etNationality.setText(response.resultTitle);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else if (requestCode==requestDistrict){
            if(resultCode== Activity.RESULT_OK){
                try {
                    Bundle b = data.getExtras();
                    SearchResponse response = (SearchResponse) b.getSerializable("response");

                    // Picking a different district clears the thana, because the old thana was
                    // searched under the previous districtId. Re-picking the same district keeps
                    // it.
                    if(districtId != response.resultId){
                        etThana.setText("");
                        thanaId = 0;
                    }

                    districtId = response.resultId;
                    etDistrict.setText(response.resultTitle);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else if (requestCode==requestThana){
            if(resultCode== Activity.RESULT_OK){
                try {
                    Bundle b = data.getExtras();
                    SearchResponse response = (SearchResponse) b.getSerializable("response");

                    thanaId = response.resultId;
                    etThana.setText(response.resultTitle);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    // set after the birth date was filled in from the picker, so the next age change does not recompute it
    public boolean skipBirthDateUpdate = false;
    public void getAgeToDOB(){
        try{
            if(skipBirthDateUpdate){
                skipBirthDateUpdate = false;
                return;
            }

            // An empty age clears the birth date (else branch). A non-empty one is turned into a
            // date through AgeCalculator, with "0" passed for its other two arguments.
            String ageToDOB = String.valueOf(etAge.getText().toString().trim());
            if(TextFormatter.hasText(ageToDOB)){

                AgeCalculator mAgeCalculator = new AgeCalculator();

                ageToDOB = mAgeCalculator.birthDateFromAge(ageToDOB, "0", "0");

                if (TextFormatter.hasText(ageToDOB)) {
                    // The calculator's result is parsed as day, short month name and four-digit
                    // year. It is then rewritten in the yyyy-MM-dd form that updateAge also uses.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                    Date date = null;
                    try {
                        date = sdf.parse(ageToDOB);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // If parsing failed, date is still null and setTime throws. The outer catch
                    // then leaves the birth date field unchanged. On success, the picker will
                    // later open at this derived date.
                    calendar.setTime(date);

                    sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    ageToDOB = sdf.format(date);
                    etBirthDate.setText(ageToDOB);
                }
            }else{
                etBirthDate.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getDobToAge(){
        // The picker opens at the calendar's current date, which is the last picked or derived
        // birth date, or today at first.
        DatePickerDialog dialog = new DatePickerDialog(GeneralInfoActivity.this,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The picker's maximum is the current time, so a future birth date cannot be chosen here.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    public void loadPersonalInfo(){
        try{
            // With no extras at all, getExtras returns null and the catch skips every read. The
            // check below still guarantees a PersonalInfo for savePersonalInfo, while homeInfo may
            // remain null.
            personalInfo = (PersonalInfo) getIntent().getExtras().getSerializable("personalInfo");
            homeInfo = (HomeInfo) getIntent().getExtras().getSerializable("homeInfo");
            isCurrentOwner = getIntent().getExtras().getBoolean("isCurrentOwner");

            if(isCurrentOwner){
                currentOwnerInfo = (HomeOwnerInfo) getIntent().getExtras().getSerializable("currentOwnerInfo");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // The activity's resources are resolved through the context that LocaleHelper.wrap
        // returns, which is attached before anything else uses it.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    // hide keyboard
    public final void hideKeyboard() {
        try {
            // The window token comes from the focused view, so when nothing has focus the keyboard
            // is left alone.
            View view = this.getCurrentFocus();
            if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow closes the screen with the keyboard hidden first. The call
            // still falls through to the superclass and returns its result.
            case android.R.id.home:
                hideKeyboard();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final boolean validateField(EditText editText, TextInputLayout layout){
        boolean flag = true;

        // A blank field gets the required-field error and asks for focus. If that focus is taken,
        // the soft keyboard is forced visible so the user can type into it.
        if(TextHelper.isBlankText(editText)){
            layout.setError(TextFormatter.errorText(this,getResources().getString(R.string.required_field)));
            flag = false;
            if(layout.requestFocus()){
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
        else {
            layout.setError(null);
        }

        return flag;
    }

    public void initViews(){
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolBarTitle);

        // Limits what can be typed into the age field with a RangeInputFilter given the bounds 0
        // and 150. This relies on etAge having been bound before initViews runs.
        etAge.setFilters(new InputFilter[] { new RangeInputFilter("0","150") });
    }
}
