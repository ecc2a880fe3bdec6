/*
 * Loads a saved HomeInfo from the launching Intent into fields that start disabled. The edit icon
 * opens a dialog while read-only and turns editing off while editing. Area, thana and
 * reason-to-leave ids come only from SearchActivity results, and the living-from date comes from a
 * DatePickerDialog that works on the shared calendar. On save, the form is validated and a new
 * HomeInfo is built with the original homeId, then compared with the loaded one. A result of OK
 * for request code 1229 also closes this screen with OK.
 */
package com.oblatix.cims.activity;

import app.util.TextFormatter;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cims.dmp.R;
import app.util.TextHelper;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import app.ui.callback.HomeEditListener;
import app.ui.listeners.EnableEditDialogListener;
import app.ui.listeners.HomeChangeDialogListener;
import app.ui.listeners.HomeInfoEditClickListener;
import app.ui.listeners.HomeInfoEditDateSetListener;
import app.profile.model.HomeInfo;
import app.api.service.AddressUpdate;
import d.c.a.search.SearchResponse;
import app.network.CryptoHelper;
import app.network.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a saved home address read-only. In edit mode the fields can be changed, and on save a
 * changed address goes to AddressUpdate. The outcome returns through onHomeEditFailed or onHomeEdited.
 */
public class HomeInfoEditActivity extends AppCompatActivity implements HomeEditListener {

    @BindView(R.id.etArea)
    EditText etArea;

    @BindView(R.id.etFlat)
    EditText etFlat;

    @BindView(R.id.etHouse)
    EditText etHouse;

    @BindView(R.id.btnNextPage)
    RelativeLayout layoutNexPage;

    @BindView(R.id.etRoad)
    EditText etRoad;

    @BindView(R.id.etPostCode)
    EditText etPostCode;

    @BindView(R.id.etThana)
    EditText etThana;

    @BindView(R.id.etLivingFrom)
    EditText etLivingFrom;

    @BindView(R.id.etReasonToLeave)
    EditText etReasonToLeave;


    @BindView(R.id.tilArea)
    TextInputLayout tilArea;

    @BindView(R.id.tilHouse)
    TextInputLayout tilHouse;

    @BindView(R.id.tilThana)
    TextInputLayout tilThana;

    @BindView(R.id.tilReasonToLeave)
    TextInputLayout tilReasonToLeave;

    @BindView(R.id.imLayout)
    LinearLayout imLayout;

    @BindView(R.id.progressWheel)
    ProgressWheel progressWheel;

    @BindView(R.id.listResidentType)
    Spinner spinnerResidentType;

    @BindView(R.id.imEdit)
    ImageView imEdit;

    Toolbar toolbar;
    TextView toolBarTitle;

    /**
     * False while the fields are read-only; only enableEdit changes it, flipping it each time it
     * runs.
     */
    boolean editMode = false;

    /**
     * The loaded address; saveHomeInfo reads its homeId and compares against it, so it must be
     * non-null by the time the user saves.
     */
    public HomeInfo homeInfo;

    AddressUpdate presenter;

    DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Created in onCreate and read when the picker opens, so the dialog starts at the calendar's
     * current date; getCalendar hands the same instance to the date-set listener.
     */
    private Calendar calendar;

    private int areaId = 0;
    private int thanaId = 0;
    /**
     * 0 means no reason picked; validateField requires a positive id, so a reason must be chosen
     * before saving.
     */
    private int reasonId = 0;


    @OnClick(R.id.etThana)
    public void searchThana() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_thana) );
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1002);
    }

    @OnClick(R.id.etArea)
    public void searchArea() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_area) );
        intent.putExtra("type", 2);
        intent.putExtra("id", thanaId);
        intent.putExtra("id_key", "thana_id");
        startActivityForResult(intent, 1001);
    }

    @OnClick(R.id.etReasonToLeave)
    public void searchReason() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_reason) );
        // Type 8 asks SearchActivity for leave reasons; request code 1004 sends the answer to the
        // reason branch of onActivityResult.
        intent.putExtra("type", 8);
        startActivityForResult(intent, 1004);
    }

    @OnClick(R.id.etLivingFrom)
    public void getDobToAge() {
        try {
            int year   = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, which is also what DatePickerDialog expects, so no
            // adjustment is needed.
            int month  = calendar.get(Calendar.MONTH);
            int day    = calendar.get(Calendar.DAY_OF_MONTH);

            new DatePickerDialog(this, dateSetListener, year, month, day).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btnNextPage)
    public void saveHomeInfo() {

        boolean valid = true;

        if (!validateRequired(etHouse, tilHouse)) {
            valid = false;
        }

        // validateField needs both non-blank text and a positive id; the house field is checked
        // for text only because it has no id.
        if (!validateField(etArea, tilArea, areaId)) {
            valid = false;
        }

        if (!validateField(etThana, tilThana, thanaId)) {
            valid = false;
        }

        if (!validateField(etReasonToLeave, tilReasonToLeave, reasonId)) {
            valid = false;
        }

        if (valid) {
            final HomeInfo info = new HomeInfo();

            info.areaId = areaId;
            info.thanaId = thanaId;
            info.homeNo = etHouse.getText().toString();

            if (!TextFormatter.isEmpty(etFlat)) {
                info.level = etFlat.getText().toString();
            }

            if (!TextFormatter.isEmpty(etRoad)) {
                info.road = etRoad.getText().toString();
            }

            if (!TextFormatter.isEmpty(etPostCode)) {
                info.postalCode = etPostCode.getText().toString();
            }

            // Copied as the text shown, which updateLivingFromDate writes in yyyy-MM-dd form.
            if (!TextFormatter.isEmpty(etLivingFrom)) {
                info.livingFrom = etLivingFrom.getText().toString();
            }
            info.reasonId = reasonId;
            // The new HomeInfo carries the loaded homeId so the update refers to the same home; a
            // null homeInfo throws here.
            info.homeId = this.homeInfo.homeId;

            // When nothing differs, the screen closes without a network call. Otherwise the wheel
            // stays visible until onHomeEditFailed or onHomeEdited hides it.
            if(isChanged(this.homeInfo, info)) {
                progressWheel.setVisibility(View.VISIBLE);
                presenter.submitAddress(info);
            } else {
                finish();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_home_info_edit);

        ButterKnife.bind(this);
        initViews();

        // The calendar and the date listener must exist before etLivingFrom can be tapped, since
        // getDobToAge reads both.
        calendar = Calendar.getInstance();
        dateSetListener = new HomeInfoEditDateSetListener(this);

        // fillFields selects the spinner item by residentialStatusId as a position, so the order
        // of the array items must match those ids.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.resident_array,
                R.layout.spinner_item);
        spinnerResidentType.setAdapter(spinnerAdapter);

        // Runs before fillFields, so the screen opens read-only with the next-page button hidden.
        disableEdit();

        if(toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.home_info, toolBarTitle);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

        // loadHomeInfo must run first; fillFields returns at once when homeInfo is null, leaving
        // every field empty.
        loadHomeInfo();
        fillFields();

        // The edit area's tap handler is given this activity; onEditClick below decides between
        // the dialog and leaving edit mode.
        imLayout.setOnClickListener(new HomeInfoEditClickListener(this));
    }

    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolBarTitle = findViewById(R.id.toolBarTitle);

        getSharedPreferences("cims.dmp", MODE_PRIVATE);
        new CryptoHelper(this);

        // The presenter reports results back to this activity through HomeEditListener.
        presenter = new AddressUpdate(this, this);
    }

    public void fillFields() {

        try {
            if (homeInfo == null) return;
            if (!TextUtils.isEmpty(homeInfo.homeNo)) {
                etHouse.setText(String.valueOf(homeInfo.homeNo));
            }
            if (!TextUtils.isEmpty(homeInfo.road)) {
                etRoad.setText(String.valueOf(homeInfo.road));
            }
            if (!TextUtils.isEmpty(homeInfo.level)) {
                etFlat.setText(String.valueOf(homeInfo.level));
            }
            // The area id is copied only when the area name is present; otherwise areaId stays 0
            // and saving fails until an area is picked. The thana below works the same way.
            if (!TextUtils.isEmpty(homeInfo.area)) {
                etArea.setText(String.valueOf(homeInfo.area));
                areaId = homeInfo.areaId;
            }
            if (!TextUtils.isEmpty(homeInfo.thana)) {
                etThana.setText(String.valueOf(homeInfo.thana));
                thanaId = homeInfo.thanaId;
            }
            if (!TextUtils.isEmpty(homeInfo.postalCode)) {
                etPostCode.setText(String.valueOf(homeInfo.postalCode));
            }
            if (!TextUtils.isEmpty(homeInfo.livingFrom)) {
                etLivingFrom.setText(String.valueOf(homeInfo.livingFrom));
            }
            if (!TextUtils.isEmpty(homeInfo.reasonToLeave)) {
                etReasonToLeave.setText(String.valueOf(homeInfo.reasonToLeave));
            }
            // reasonId is copied even when there is no reason text; blank text with a positive id
            // still fails validateField.
            reasonId = homeInfo.reasonId;
            spinnerResidentType.setSelection(homeInfo.residentialStatusId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void enableEdit() {
        // A second call restores read-only mode and the plain edit icon. Each setEnabled has its
        // own try block so that one failing call does not stop the others.
        if (editMode) {
            disableEdit();
            imEdit.setImageResource(R.drawable.ic_edit);
            editMode = false;
        } else {
            try { etFlat.setEnabled(true); } catch (Exception e) { }
            try { etRoad.setEnabled(true); } catch (Exception e) { }
            try { etHouse.setEnabled(true); } catch (Exception e) { }
            try { etThana.setEnabled(true); } catch (Exception e) { }
            try { etArea.setEnabled(true); } catch (Exception e) { }
            try { etPostCode.setEnabled(true); } catch (Exception e) { }
            try { etLivingFrom.setEnabled(true); } catch (Exception e) { }
            try { etReasonToLeave.setEnabled(true); } catch (Exception e) { }
            // The next-page button is visible only in edit mode, so saveHomeInfo can only be
            // reached while editing.
            layoutNexPage.setVisibility(View.VISIBLE);
            imEdit.setImageResource(R.drawable.ic_edit_update);
            editMode = true;
        }
    }

    public final void disableEdit() {
        try { etFlat.setEnabled(false); } catch (Exception e) { }
        try { etRoad.setEnabled(false); } catch (Exception e) { }
        try { etHouse.setEnabled(false); } catch (Exception e) { }
        try { etThana.setEnabled(false); } catch (Exception e) { }
        try { etArea.setEnabled(false); } catch (Exception e) { }
        try { etPostCode.setEnabled(false); } catch (Exception e) { }
        try { etLivingFrom.setEnabled(false); } catch (Exception e) { }
        try { etReasonToLeave.setEnabled(false); } catch (Exception e) { }
        // enableEdit never re-enables the spinner, so the resident type stays read-only in both
        // modes.
        spinnerResidentType.setEnabled(false);
        layoutNexPage.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 1001: {
                if (resultCode == RESULT_OK) {
                    try {
                        Bundle extras = data.getExtras();
                        SearchResponse response = (SearchResponse) extras.getSerializable("response");
                        areaId = response.resultId;
                        etArea.setText(response.resultTitle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case 1002: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    SearchResponse response = (SearchResponse) extras.getSerializable("response");
                    // A different thana clears the area. For example, with thanaId 5, picking 7
                    // sets areaId to 0 and empties etArea, while picking 5 again keeps them.
                    if(thanaId != response.resultId) {
                        etArea.setText("");
                        areaId = 0;
                    }
                    thanaId = response.resultId;
                    etThana.setText(response.resultTitle);
                }
                break;
            }

            case 1004: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    SearchResponse response = (SearchResponse) extras.getSerializable("response");
                    reasonId = response.resultId;
                    etReasonToLeave.setText(response.resultTitle);
                }
                break;
            }

        }

        // Checked after the switch because 1229 has no case there: an OK result for that request
        // is passed back to this screen's caller, and the screen finishes.
        if (requestCode == 1229 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onHomeEditFailed(Context context, int statusCode, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHomeEdited(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
            setResult(Activity.RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadHomeInfo() {
        try {
            homeInfo = (HomeInfo) getIntent().getExtras().getSerializable("homeInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean validateRequired(EditText editText, TextInputLayout textInputLayout) {

        if(TextHelper.isBlankText(editText)) {
            textInputLayout.setError(TextFormatter.toErrorText(this, getResources().getString(R.string.required_field)));
            if (textInputLayout.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;

        } else {
            textInputLayout.setError(null);
        }

        return true;
    }

    public final boolean validateField(EditText editText, TextInputLayout textInputLayout, int fieldId) {

        // Both conditions must hold. For example, text with id 0 fails, and blank text with id 3
        // also fails.
        if( !TextHelper.isBlankText(editText) && fieldId > 0) {
            textInputLayout.setError(null);
            return true;
        }

        textInputLayout.setError(TextFormatter.toErrorText(this, getResources().getString(R.string.required_field)));
        if (textInputLayout.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return false;
    }

    /**
     * Compares the text fields with TextUtils.equals, which counts two nulls as equal but null and
     * "" as different, and compares the ids with ==. residentialStatusId is not compared. If an
     * exception is thrown, the result is false and the screen simply closes.
     */
    public boolean isChanged(HomeInfo oldHome, HomeInfo newHome) {

        boolean changed = false;
        try {

            if(TextUtils.equals(oldHome.homeNo, newHome.homeNo) && TextUtils.equals(oldHome.level, newHome.level)
                    && TextUtils.equals(oldHome.postalCode, newHome.postalCode) && TextUtils.equals(oldHome.road, newHome.road)
                    && TextUtils.equals(oldHome.livingFrom, newHome.livingFrom) && oldHome.areaId == newHome.areaId
                    && oldHome.thanaId == newHome.thanaId && oldHome.reasonId == newHome.reasonId) {
                        return changed;
            }
            changed = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return changed;
    }

    public final void updateLivingFromDate() {
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits ASCII whatever locale the base context is wrapped with.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        etLivingFrom.setText(sdf.format(calendar.getTime()));
    }

    // Outside edit mode, asks which kind of change is wanted; in edit mode, toggles editing off.
    public static void onEditClick(HomeInfoEditActivity activity) {
        // While read-only, the dialog is the only way into editing; the listeners for its two
        // buttons receive this activity.
        if (!activity.editMode) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.content(TextFormatter.formatSpannable(activity, activity.getResources().getString(R.string.what_do_you)));
            builder.positiveText(TextFormatter.formatText(activity, activity.getResources().getString(R.string.change_information)));
            builder.negativeText(TextFormatter.formatText(activity, activity.getResources().getString(R.string.home_change)));
            builder.onPositive(new EnableEditDialogListener(activity));
            builder.onNegative(new HomeChangeDialogListener(activity));
            builder.show();
        } else {
            activity.enableEdit();
        }
    }

    // Used by the date-set listener.
    public static Calendar getCalendar(HomeInfoEditActivity activity) {
        // Returns the same Calendar instance the picker reads, so changes made through it also set
        // where the next picker opens.
        return activity.calendar;
    }

    // Used by the date-set listener.
    public static void updateLivingFrom(HomeInfoEditActivity activity) {
        activity.updateLivingFromDate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    // The keyboard is hidden before finishing so it does not stay over the
                    // previous screen.
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void attachBaseContext(Context newBaseContext) {
        // The base context is wrapped before it is attached, so resource lookups here go through
        // LocaleHelper's context.
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBaseContext));
    }
}
