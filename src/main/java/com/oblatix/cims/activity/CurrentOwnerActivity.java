/*
 * Collects the current owner's name, mobile number and the date they have lived there, then passes
 * them on with the profile data received in the intent. onCreate binds views, prepares the date
 * listener and calendar, and reads personalInfo and homeInfo from the extras. The generated
 * binding routes taps on the living-from field to pickLivingFromDate and the next button to
 * saveCurrentOwnerInfo. Only when all fields validate does it build a HomeOwnerInfo and start
 * GeneralInfoActivity with isCurrentOwner set to true.
 */
package com.oblatix.cims.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.profile.model.HomeOwnerInfo;
import app.profile.model.HomeInfo;
import app.profile.model.PersonalInfo;
import app.ui.listeners.CurrentOwnerDateListener;
import app.util.TextHelper;
import app.util.TextFormatter;

import androidx.appcompat.app.AppCompatActivity;
import common.locale.helper.LocaleHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CurrentOwnerActivity extends AppCompatActivity {
    
    public TextInputLayout tilName;
    public TextInputLayout tilMobileNumber;
    public TextInputLayout tilLivingFrom;
    public EditText etName;
    public EditText etLivingFrom;
    public EditText etMobileNumber;
    public TextView title;

    public Toolbar toolbar;

    /**
     * Created in onCreate and given to each date dialog opened by pickLivingFromDate.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Holds the date the dialog opens at; it is set to the current time in onCreate and formatted
     * by setLivingFromText.
     */
    public Calendar calendar;

    /**
     * Read from the intent in loadInfoFromIntent; it stays null if the extras are missing.
     */
    public PersonalInfo personalInfo;
    public HomeInfo homeInfo;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_current_owner_edit);
        ButterKnife.bind(this);
        // The generated binding does not set the toolbar or title, so bindViews finds them after
        // ButterKnife.bind.
        bindViews();

        if (toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.current_owner_info, title);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }
        dateSetListener = new CurrentOwnerDateListener(this);

        calendar = Calendar.getInstance();


        loadInfoFromIntent();
    }

    public void saveCurrentOwnerInfo(){
        // The single bar is a non-short-circuit OR, so all three fields are validated and each
        // shows its own error in one pass. The double bar inside runs the mobile format check only
        // when the field is not blank.
        if ((!validateField(etName, tilName)) |
                (!validateField(etLivingFrom, tilLivingFrom)) |
                (!validateField(etMobileNumber, tilMobileNumber) ||
                        !TextFormatter.isValidMobile(this, etMobileNumber.getText().toString(), tilMobileNumber))
                ) {

        } else {
            // personalInfo and homeInfo are forwarded as read in onCreate, together with the new
            // owner record.
            try {
                HomeOwnerInfo currentOwnerInfo = new HomeOwnerInfo();
                // Fields left empty stay unset on HomeOwnerInfo.
                if (!TextFormatter.isEmpty(etName)) {
                    currentOwnerInfo.homeOwnerName = etName.getText().toString();
                }
                if (!TextFormatter.isEmpty(etMobileNumber)) {
                    currentOwnerInfo.homeOwnerMobileNo = etMobileNumber.getText().toString();
                }
                if (!TextFormatter.isEmpty(etLivingFrom)) {
                    // The text is normally filled by setLivingFromText in yyyy-MM-dd form, and it
                    // is converted by TextFormatter.formatDate before storing.
                    currentOwnerInfo.livingFromDate = TextFormatter.formatDate(etLivingFrom.getText().toString());
                }

                Intent intent = new Intent(CurrentOwnerActivity.this, GeneralInfoActivity.class);
                intent.putExtra("personalInfo", personalInfo);
                intent.putExtra("homeInfo", homeInfo);
                intent.putExtra("currentOwnerInfo", currentOwnerInfo);
                intent.putExtra("isCurrentOwner", true);
                String logMessage = "Res " + personalInfo.imagePath;
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    public void pickLivingFromDate() {
        try {
            // The dialog opens at the date held in calendar.
            DatePickerDialog dateDialog = new DatePickerDialog(CurrentOwnerActivity.this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Dates after the present moment cannot be picked.
            dateDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A blank field gets the required_field error and focus, with the keyboard shown if focus was
     * taken, and the method returns false. Otherwise the error is cleared and it returns true.
     */
    public final boolean validateField(EditText editText, TextInputLayout layoutToFocus) {
        if (TextHelper.isBlankText(editText)) {
            layoutToFocus.setError(TextFormatter.formatErrorText(this, getResources().getString(R.string.required_field)));
            if (layoutToFocus.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        }
        layoutToFocus.setError(null);
        return true;
    }

    public void loadInfoFromIntent() {
        try {
            // A missing extras bundle throws here; the catch prints it and both fields stay null.
            personalInfo = (PersonalInfo) getIntent().getExtras().getSerializable("personalInfo");
            homeInfo = (HomeInfo) getIntent().getExtras().getSerializable("homeInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setLivingFromText() {
        // Locale.US keeps the digits ASCII whatever the app locale. The result is a four-digit
        // year, then month and day each padded to two digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        etLivingFrom.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * Bind all views.
     */
    public void bindViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.toolBarTitle);
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    
    
}
