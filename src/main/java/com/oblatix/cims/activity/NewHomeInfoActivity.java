/*
 * Collects a new home's address and residence details, checks them, and then either submits them
 * through HomeChangeHandler or passes them on to CurrentOwnerEditActivity. ButterKnife binding in
 * onCreate wires up the fields and click handlers, which open SearchActivity pickers or a date
 * picker. onActivityResult stores each picked id and title in areaId, thanaId, reasonId and the
 * matching text field. saveHomeInfo reads those ids and the text fields to build a
 * HomeChangeRequest, and the spinner's selected position decides between submitting here and going
 * to the next screen. The HomeSubmitListener callbacks hide the progress wheel, show the server
 * message and, on success or alert, finish with RESULT_OK.
 */
package com.oblatix.cims.activity;

import app.util.TextFormatter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.api.service.HomeChangeHandler;
import app.network.CryptoHelper;
import app.network.ToastUtils;
import app.profile.model.HomeChangeRequest;
import app.ui.callback.HomeSubmitListener;
import app.ui.listeners.NewHomeInfoDateSetListener;
import app.util.TextHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import d.c.a.search.SearchResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NewHomeInfoActivity extends AppCompatActivity implements HomeSubmitListener {
    public EditText etFlat;
    public EditText etHouse;
    public EditText etRoad;
    public EditText etPostCode;
    public EditText etArea;
    public EditText etThana;
    public EditText etLivingFrom;
    public EditText etReasonToLeave;
    public Button btnNextPage;
    public LinearLayout llNextImage;

    public TextInputLayout tilHouse;
    public TextInputLayout tilArea;
    public TextInputLayout tilThana;
    public TextInputLayout tilResidentType;
    public TextInputLayout tilReasonToLeave;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public Spinner spinnerResidentType;

    public ProgressWheel progressWheel;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public Calendar myCalendar;

    /**
     * Zero means nothing has been picked yet; validateField accepts only ids above zero, so each
     * id must come from a search result before saving.
     */
    public int areaId = 0, thanaId = 0, reasonId = 0;
    /**
     * Empty defaults that onCreate overwrites with the launching intent's extras.
     */
    public String sourcePage = "", previousHomeId = "", prevLivingFrom = "";

    public HomeChangeHandler presenter;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }

    public void saveHomeInfo() {
        boolean isValid = true;

        // House is the only text field required here; flat, road, post code and living-from date
        // are optional.
        if (TextHelper.isBlankText(etHouse)) {
            String textNoBn = getResources().getString(R.string.required_field);
            String textBn = TextFormatter.localize(NewHomeInfoActivity.this, textNoBn);
            tilHouse.setError(textBn);
            if (tilHouse.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            isValid = false;
        } else {
            tilHouse.setError(null);
        }

        // Position 0 counts as no selection, so the user must pick position 1 or later.
        if (spinnerResidentType.getSelectedItemPosition() > 0) {
            tilResidentType.setError(null);
        } else {
            isValid = false;
            TextHelper.setLayoutError(this, R.string.required_field, this, tilResidentType);
        }

        // validateField runs before the && so that every field is checked and marked even after an
        // earlier failure; putting isValid first would short-circuit and skip the rest. Each
        // failing field also requests focus in turn.
        isValid = validateField(etArea, tilArea, areaId) && isValid;
        isValid = validateField(etThana, tilThana, thanaId) && isValid;
        isValid = validateField(etReasonToLeave, tilReasonToLeave, reasonId) && isValid;

        if (isValid) {
            HomeChangeRequest request = new HomeChangeRequest();
            // Optional fields are copied only when not empty; otherwise that request field is not
            // assigned.
            if (!TextHelper.isEmptyText(etHouse)) {
                request.homeNo = etHouse.getText().toString();
            }
            if (!TextHelper.isEmptyText(etFlat)) {
                request.level = etFlat.getText().toString();
            }
            if (!TextHelper.isEmptyText(etRoad)) {
                request.road = etRoad.getText().toString();
            }
            if (!TextHelper.isEmptyText(etPostCode)) {
                request.postalCode = etPostCode.getText().toString();
            }
            if (!TextHelper.isEmptyText(etLivingFrom)) {
                request.livingFromDate = etLivingFrom.getText().toString();
            }
            request.areaId = areaId;
            request.thanaId = thanaId;
            request.reasonForLeavingId = reasonId;
            // Sends the spinner position as the status id, except that position 4 is sent as 5;
            // for example, position 2 sends 2 and position 4 sends 5.
            request.residentialStatusId = (spinnerResidentType.getSelectedItemPosition() != 4 ?
                    spinnerResidentType.getSelectedItemPosition() : 5);
            // Comes from the PreviousHomeId extra and is null if the caller did not supply it,
            // since getStringExtra returns null for a missing key.
            request.homeId = previousHomeId;

            // Only position 1 submits here, and only when sourcePage is "HomeChange" or
            // "MultipleHomeAdd"; any other sourcePage does nothing. The progress wheel shown here
            // is hidden again by the HomeSubmitListener callbacks.
            if (spinnerResidentType.getSelectedItemPosition() == 1) {
                if (sourcePage.equals("HomeChange") || sourcePage.equals("MultipleHomeAdd")) {
                    progressWheel.setVisibility(View.VISIBLE);
                    presenter.submitHomeChange(request, sourcePage.equals("HomeChange") ? "HomeChange" : "MultipleHomeAdd");
                }
            } else {
                // Every position other than 1 continues to CurrentOwnerEditActivity with the
                // unsent request; a RESULT_OK from there under request code 126 finishes this
                // screen as well.
                Intent i = new Intent(NewHomeInfoActivity.this, CurrentOwnerEditActivity.class);
                i.putExtra("NewHomeInfo", request);
                i.putExtra("sourcePage", sourcePage);
                startActivityForResult(i, 126);
            }
        }
    }

    /**
     * Passes only when the text is not blank and the id is positive, so text without a picked id
     * still fails. On failure it shows the localized required-field error and requests focus,
     * forcing the soft keyboard visible when focus succeeds.
     */
    public final boolean validateField(EditText editText, TextInputLayout layout, int id) {
        if (!TextHelper.isBlankText(editText) && id > 0) {
            layout.setError(null);
            return true;
        } else {
            String textBn = TextFormatter.localize(NewHomeInfoActivity.this, getResources().getString(R.string.required_field));
            layout.setError(textBn);
            if (layout.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        }
    }

    /**
     * Sends the current thanaId as id under the key thana_id with search type 2; the result comes
     * back under request code 1001.
     */
    public void searchArea() {
        Intent i = new Intent(this, SearchActivity.class);
        i.putExtra("title", getResources().getString(R.string.search_area));
        i.putExtra("type", 2);
        i.putExtra("id", thanaId);
        i.putExtra("id_key", "thana_id");
        startActivityForResult(i, 1001);
    }

    /**
     * Search type 8, answered under request code 1004.
     */
    public void searchReason() {
        Intent i = new Intent(this, SearchActivity.class);
        i.putExtra("title", getResources().getString(R.string.search_reason));
        i.putExtra("type", 8);
        startActivityForResult(i, 1004);
    }

    /**
     * Search type 1 with no id, answered under request code 1002; choosing a different thana there
     * clears the area.
     */
    public void searchThana() {
        Intent i = new Intent(this, SearchActivity.class);
        i.putExtra("title", getResources().getString(R.string.search_thana));
        i.putExtra("type", 1);
        startActivityForResult(i, 1002);
    }

    /**
     * Formats with Locale.US so the yyyy-MM-dd text uses ASCII digits whatever the app locale; it
     * writes whatever myCalendar holds at call time.
     */
    public final void formatLivingFromDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        etLivingFrom.setText(sdf.format(myCalendar.getTime()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_home_info);
        // Fills the view fields and attaches their listeners through
        // NewHomeInfoActivity_ViewBinding, so it must run before any field is used.
        ButterKnife.bind(this);
        initViews();

        if (toolbar != null) {
            TextHelper.setTextFromResource(NewHomeInfoActivity.this, R.string.new_home_info, toolbarTitle);
            TextHelper.setupToolbar(NewHomeInfoActivity.this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

        // The spinner entries come from resident_array, so its positions are the values that
        // saveHomeInfo and getResidentType compare against.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.resident_array, R.layout.spinner_item);

        spinnerResidentType.setAdapter(adapter);

        // getDobToAge needs both of these; myCalendar starts at the current time, so the picker
        // first opens on today.
        dateSetListener = new NewHomeInfoDateSetListener(this);
        myCalendar = Calendar.getInstance();

        getSharedPreferences("cims.dmp", MODE_PRIVATE);
        new CryptoHelper(NewHomeInfoActivity.this);
        presenter = new HomeChangeHandler(this, this);

        // Read last, replacing the empty defaults; any missing extra becomes null.
        previousHomeId = getIntent().getStringExtra("PreviousHomeId");
        sourcePage = getIntent().getStringExtra("sourcePage");
        prevLivingFrom = getIntent().getStringExtra("prevLivingFrom");
    }

    /**
     * Opens a date picker seeded from myCalendar, and the selection goes to dateSetListener.
     */
    public void getDobToAge() {
        try {
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    this, dateSetListener,
                    myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // Sets the earliest selectable day to prevLivingFrom parsed as yyyy-MM-dd; if
            // normalising or parsing throws, the inner catch skips the limit and the dialog still
            // opens.
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date minDate = format.parse(TextFormatter.normalize(prevLivingFrom));
                datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            datePickerDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the button in step with saveHomeInfo: position 1 submits on this screen, so the button
     * reads submit and the next-page image is hidden, while other positions lead to another
     * screen.
     */
    public void getResidentType() {
        if (spinnerResidentType.getSelectedItemPosition() == 1) {
            btnNextPage.setText(getResources().getString(R.string.submit));
            llNextImage.setVisibility(View.GONE);
        } else {
            btnNextPage.setText(getResources().getString(R.string.next_page));
            llNextImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the wheel and shows the message but keeps the screen open.
     */
    @Override
    public void onOpened(final Context context, int statusCode, String message) {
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
    public void onHomeSubmitted(final Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A 400 status hides the wheel without a toast, and any other failure shows the message; the
     * screen stays open either way.
     */
    @Override
    public void onHomeSubmitFailed(final Context context, int statusCode, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            if (statusCode != 400) {
                ToastUtils.showToast(context, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handled like success: a toast, then RESULT_OK and finish.
     */
    @Override
    public void onAlert(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolBarTitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                try {
                    // An area result sets both the id and the displayed title; an exception from a
                    // missing result is caught and leaves the old values.
                    SearchResponse response = (SearchResponse) data.getExtras().getSerializable("response");
                    areaId = response.resultId;
                    etArea.setText(response.resultTitle);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == 1002) {
            if (resultCode != RESULT_OK) return;
            SearchResponse response = (SearchResponse) data.getExtras().getSerializable("response");
            // A different thana makes the chosen area stale, since searchArea is keyed on thanaId.
            // For example, moving from thana 3 to 7 clears the area text and resets areaId to 0,
            // so validation fails until an area is picked again; picking the same thana keeps the
            // area.
            if (thanaId != response.resultId) {
                etArea.setText("");
                areaId = 0;
            }
            thanaId = response.resultId;
            etThana.setText(response.resultTitle);
        } else if (requestCode == 1004) {
            if (resultCode != RESULT_OK) return;
            SearchResponse response = (SearchResponse) data.getExtras().getSerializable("response");
            reasonId = response.resultId;
            etReasonToLeave.setText(response.resultTitle);
        } else if (requestCode == 126) {
            // Passes success from CurrentOwnerEditActivity back, so the caller of this screen also
            // gets RESULT_OK.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes, then still falls through to the superclass handler.
                this.finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // Accessors used by the date set listener
    public static Calendar getCalendar(NewHomeInfoActivity activity) {
        return activity.myCalendar;
    }

    /**
     * Writes myCalendar into etLivingFrom, so the calendar must be updated before this call for
     * the field to show the picked day.
     */
    public static void updateLivingFromDate(NewHomeInfoActivity activity) {
        activity.formatLivingFromDate();
    }
}
