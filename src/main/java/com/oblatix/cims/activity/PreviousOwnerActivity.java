/*
 * Collects a previous home's address and the previous owner's details. It checks the required
 * fields and sends an AddressInfo to AddressUpdater.addPreviousHome, and the result comes back
 * through the PreviousHomeListener callbacks. Area, thana and reason are picked in SearchActivity;
 * onActivityResult stores the chosen id and title by request code (1001, 1002, 1004). The
 * living-from date comes from a DatePickerDialog over the shared calendar field, and
 * updateLivingFromText writes it out. When sourcePage is "personId", leaving the screen by
 * success, back or the toolbar opens HomePage.
 */
package com.oblatix.cims.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import app.ui.listeners.PreviousOwnerDateSetListener;
import app.ui.callback.PreviousHomeListener;
import app.profile.model.AddressInfo;
import app.api.service.AddressUpdater;
import d.c.a.search.SearchResponse;
import app.network.ToastUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import app.util.TextHelper;

import app.util.TextFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class PreviousOwnerActivity extends AppCompatActivity implements PreviousHomeListener {

    public TextInputLayout tilName;
    public TextInputLayout tilMobileNumber;
    public TextInputLayout tilLivingFrom;
    public TextInputLayout tilHouse;
    public EditText etName;
    public EditText etLivingFrom;
    public EditText etMobileNumber;
    public EditText etReasonToLeave;
    public EditText etFlat;
    public EditText etHouse;
    public EditText etRoad;
    public EditText etPostCode;
    public EditText etArea;
    public EditText etThana;
    public ProgressWheel progressWheel;
    public Toolbar toolbar;
    /**
     * Each id stays 0 until a search result sets it; areaId and thanaId are sent with the address
     * even at 0.
     */
    public int areaId = 0, thanaId = 0, reasonId = 0;
    public String sourcePage = "";
    public TextView toolBarTitle;
    /**
     * Holds the picker's starting date and the date updateLivingFromText formats; onCreate sets it
     * to the current time.
     */
    public Calendar calendar;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public AddressUpdater presenter;
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(base));
    }

    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolBarTitle = findViewById(R.id.toolBarTitle);
        // The activity is passed as the PreviousHomeListener that receives the update result.
        presenter = new AddressUpdater(this, this);
    }

    /**
     * Every required check runs without short-circuiting, so all blank fields show errors
     * together. The mobile number must also be exactly 11 characters after trimming: "1234567890"
     * (10) fails with the invalid-number error.
     */
    public void savePreviousHome(){
        boolean cancel = !validateField(etName, tilName);
        if (!validateField(etLivingFrom, tilLivingFrom)) {
            cancel = true;
        }
        if (!validateField(etMobileNumber, tilMobileNumber)) {
            cancel = true;
        }else{
            if(etMobileNumber.getText().toString().trim().length()!=11){
                tilMobileNumber.setError(TextFormatter.toStyledText(this, getResources().getString(R.string.invalid_mobile_no)));
                if(tilMobileNumber.requestFocus()){
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                cancel = true;
            }
        }
        if (!validateField(etHouse, tilHouse)) {
            cancel = true;
        }

        if(!cancel){
            AddressInfo addressInfo = new AddressInfo();
            // Area, thana and house are always copied, even if empty. The optional fields below
            // are set only when non-empty, otherwise AddressInfo keeps its own defaults.
            addressInfo.area = etArea.getText().toString();
            addressInfo.thana = etThana.getText().toString();
            addressInfo.house = etHouse.getText().toString();
            if(!TextFormatter.isEmpty(etFlat)){
                addressInfo.flat = etFlat.getText().toString();
            }
            if(!TextFormatter.isEmpty(etRoad)){
                addressInfo.road = etRoad.getText().toString();
            }
            if(!TextFormatter.isEmpty(etPostCode)){
                addressInfo.postCode = etPostCode.getText().toString();
            }
            addressInfo.thanaId = thanaId;
            addressInfo.areaId = areaId;

            if(!TextFormatter.isEmpty(etName)){
                addressInfo.name = etName.getText().toString();
            }
            if(!TextFormatter.isEmpty(etMobileNumber)){
                addressInfo.mobileNumber = etMobileNumber.getText().toString();
            }
            if(!TextFormatter.isEmpty(etLivingFrom)){
                addressInfo.livingFrom = etLivingFrom.getText().toString();
            }
            // reasonId is attached only when the reason field shows text, which happens after a
            // reason is picked in onActivityResult.
            if(!TextFormatter.isEmpty(etReasonToLeave)){
                addressInfo.reasonId = reasonId;
            }

            // Progress is hidden again in onPreviousHomeAddFailed or onPreviousHomeAdded.
            progressWheel.setVisibility(View.VISIBLE);
            presenter.addPreviousHome(addressInfo);
        }
    }

    /**
     * Hides the progress shown by savePreviousHome and toasts the server message; the form stays
     * filled so the user can retry.
     */
    @Override
    public void onPreviousHomeAddFailed(Context context, int responseCode, String message, JSONObject jsonObject) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always finishes after a success. For "personId", HomePage is first started in a new, cleared
     * task with the same sourcePage extra.
     */
    @Override
    public void onPreviousHomeAdded(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
            if(sourcePage.contentEquals("personId")){
                Intent intent = new Intent(PreviousOwnerActivity.this, HomePage.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags overwrites the CLEAR_TOP just added, so only NEW_TASK and CLEAR_TASK
                // remain.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("sourcePage", "personId");
                startActivity(intent);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife.bind must come before initViews and any field use. The calendar is created
     * before dateSetListener, which takes this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_previous_owner);
        ButterKnife.bind(this);
        initViews();
        try {
            // Missing extras throw here and are caught, and a missing key gives "", so sourcePage
            // stays "".
            sourcePage = getIntent().getExtras().getString("sourcePage", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.previous_owner_info, toolBarTitle);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_cross_new);
        }

        calendar = Calendar.getInstance();
        dateSetListener = new PreviousOwnerDateSetListener(this);
    }

    /**
     * super.onBackPressed is not called; finish closes the screen. Unlike the toolbar and success
     * paths, HomePage is started here without task flags.
     */
    @Override
    public void onBackPressed() {
        try {
            if(sourcePage.contentEquals("personId")){
                Intent intent = new Intent(PreviousOwnerActivity.this, HomePage.class);
                intent.putExtra("sourcePage", "personId");
                startActivity(intent);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false and shows a required-field error with focus on blank input. Otherwise it
     * clears any earlier error, so a fixed field loses its message on the next save.
     */
    public final boolean validateField(EditText editText, TextInputLayout textInputLayout){
        if (TextHelper.isBlankText(editText)) {
            textInputLayout.setError(TextFormatter.toStyledText(this, getResources().getString(R.string.required_field)));
            if (textInputLayout.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        }else{
            textInputLayout.setError(null);
        }
        return true;
    }

    /**
     * Opens the picker at the calendar's current date; the max date of now blocks choosing a
     * future day.
     */
    public void getDobToAge(){
        DatePickerDialog pickerDialog = new DatePickerDialog(
                this, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        pickerDialog.show();
    }

    public final void updateLivingFromText(){
        // Locale.US keeps the digits ASCII whatever the device locale; month and day are
        // zero-padded to two digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        etLivingFrom.setText(format.format(calendar.getTime()));
    }

    /**
     * Passes the current thanaId (0 until a thana is chosen) with the key name "thana_id"; the
     * result returns under request code 1001.
     */
    public void searchArea(){
        Intent intent = new Intent(PreviousOwnerActivity.this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_area));
        intent.putExtra("type", 2);
        intent.putExtra("id", thanaId);
        intent.putExtra("id_key", "thana_id");
        startActivityForResult(intent, 1001);
    }

    public void searchReason(){
        Intent intent = new Intent(PreviousOwnerActivity.this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_reason));
        intent.putExtra("type", 8);
        startActivityForResult(intent,1004);
    }

    public void searchThana(){
        Intent intent = new Intent(PreviousOwnerActivity.this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_thana));
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1002);
    }

    public static Calendar getCalendar(PreviousOwnerActivity activity) {
        return activity.calendar;
    }

    public static void applySelectedDate(PreviousOwnerActivity activity) {
        activity.updateLivingFromText();
    }

    /**
     * A result that is not RESULT_OK returns at once and leaves the old id and text. Only the area
     * branch catches a missing or wrong "response" extra; the thana and reason branches read it
     * unguarded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            try {
                SearchResponse response = (SearchResponse) data.getExtras().getSerializable("response");
                areaId = response.resultId;
                etArea.setText(response.resultTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1002) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            SearchResponse response = (SearchResponse) data.getExtras().getSerializable("response");
            thanaId = response.resultId;
            etThana.setText(response.resultTitle);
        } else if (requestCode == 1004) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            SearchResponse response = (SearchResponse) data.getExtras().getSerializable("response");
            reasonId = response.resultId;
            etReasonToLeave.setText(response.resultTitle);
        }
    }

    /**
     * The home button mirrors onPreviousHomeAdded's navigation and returns true so the event is
     * consumed; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            try {
                if(sourcePage.contentEquals("personId")){
                    Intent intent = new Intent(PreviousOwnerActivity.this, HomePage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("sourcePage", "personId");
                    startActivity(intent);
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
