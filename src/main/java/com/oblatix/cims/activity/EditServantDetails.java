/*
 * Shows one household employee record (servant, driver or guard) fetched by the id passed in the
 * intent, read-only at first, and lets the user edit it, replace its photo or delete it. onCreate
 * disables every input and asks the loader for the record, and onEmployeeLoaded stores it as the
 * first element of servantList and fills the form through populateFields. The edit menu item calls
 * setEditField to toggle the fields between enabled and disabled. submitServantInfo validates
 * every field, compares the form with the stored record through getUnchangedStatus, and either
 * closes at once or sends an EmployeeInfo to the saver, whose callbacks hide the progress wheel
 * and finish. The birth date and age fields share the calendar field and the skipAgeUpdate flag,
 * so a date written by code is not converted back from the age.
 */
package com.oblatix.cims.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util.TextFormatter;

import app.age.util.AgeCalculator;
import app.api.service.EmployeeEditPresenter;
import app.api.service.HomeMemberRequester;
import app.api.service.PersonInfoLoader;
import app.network.FaceDetectorWrapper;
import app.network.RangeInputFilter;
import app.network.ToastUtils;
import app.profile.model.EmployeeInfo;
import app.storage.PrefsStore;
import app.ui.callback.EmployeeDetailListener;
import app.ui.callback.MarkerListener;
import app.ui.callback.DeleteListener;
import app.ui.callback.EmployeeSaveListener;
import app.ui.listeners.ConfirmServantListener;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.EditServantDateSetListener;
import app.ui.listeners.PhotoSourceDialogListener;
import app.ui.listeners.EditServantCameraPhotoTarget;
import app.ui.listeners.EditServantGalleryPhotoTarget;
import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements the listener interfaces so that the loader, saver and deleter created in onCreate and
 * initViews can report results back through the callbacks at the bottom of this class.
 */
@SuppressWarnings("ALL")
public class EditServantDetails extends AppCompatActivity implements MarkerListener, EmployeeSaveListener, EmployeeDetailListener, DeleteListener {
    @BindView(R.id.etNameServant)
    public EditText etNameServant;

    @BindView(R.id.etAgeServant)
    public EditText etAgeServant;

    @BindView(R.id.etAddressServant)
    public EditText etAddressServant;

    @BindView(R.id.etBirthIdServant)
    public EditText etBirthIdServant;

    @BindView(R.id.etNIDServant)
    public EditText etNIDServant;

    @BindView(R.id.etMobileNoServant)
    public EditText etMobileNoServant;

    /**
     * Read-only picture field whose click handler opens the same photo source chooser as the image
     * button.
     */
    @BindView(R.id.etPicture)
    public EditText etPicture;

    @BindView(R.id.etDriverLicence)
    public EditText etDriverLicence;

    @BindView(R.id.spinnerGenderServant)
    public Spinner spinnerGenderServant;

    @BindView(R.id.imgServant)
    public ImageView imgServant;

    @BindView(R.id.btnSubmtServant)
    public Button btnSubmitServant;

    @BindView(R.id.tillGender)
    public TextInputLayout tillGender;

    /**
     * Circular view that shows the stored or newly chosen employee picture, loaded through Glide
     * in showBase64Image.
     */
    @BindView(R.id.ivPicture)
    public CircleImageView imageServantMember;

    @BindView(R.id.tillType)
    public TextInputLayout tillType;

    @BindView(R.id.llDriverLicense)
    public LinearLayout llDriverLicense;

    @BindView(R.id.tilNameServant)
    public TextInputLayout tilNameServant;

    @BindView(R.id.tilBirthDateServant)
    public TextInputLayout tilBirthDateServant;

    @BindView(R.id.tilAddressServant)
    public TextInputLayout tilAddressServant;

    @BindView(R.id.tilBirthIdServant)
    public TextInputLayout tilBirthIdServant;

    @BindView(R.id.tilNIDServant)
    public TextInputLayout tilNIDServant;

    @BindView(R.id.tilMobileNoServant)
    public TextInputLayout tilMobileNoServant;

    @BindView(R.id.tilDriverLicence)
    public TextInputLayout tilDriverLicence;

    @BindView(R.id.etBirthDateServant)
    public EditText etBirthDateServant;

    /**
     * Row made visible when the type or gender check in submitServantInfo fails, so that the error
     * text can be seen.
     */
    @BindView(R.id.llgender)
    public LinearLayout llgender;

    /**
     * Edit icon that setEditField swaps between the normal and the update drawable to show the
     * current mode.
     */
    @BindView(R.id.imEdit)
    public ImageView imEdit;

    @BindView(R.id.rbServant)
    public RadioButton radioServant;

    @BindView(R.id.rbDriver)
    public RadioButton radioDriver;

    @BindView(R.id.rbGuard)
    public RadioButton radioGuard;

    @BindView(R.id.progressWheel)
    public ProgressWheel progressWheel;

    @BindView(R.id.sv)
    public ScrollView scrollView;

    /**
     * Holds the birth date currently shown; the date picker opens on it, calculateAge reads it,
     * and getAgeToDOB and populateFields write it.
     */
    public Calendar calendar;
    /**
     * Last computed age in whole years, never below 0.
     */
    public int age = 0;
    /**
     * Age computed when the record was loaded; getUnchangedStatus compares its text with the age
     * field to detect an edit.
     */
    public int savedAge = 0;
    /**
     * Type of the loaded record, 1 servant, 2 driver or 3 guard, and -1 until a record with one of
     * those types is loaded.
     */
    public int servantType = -1;
    /**
     * Picture payload that submitServantInfo copies into the request only while pictureChanged is
     * true.
     */
    public String pictureData = "";
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    /**
     * The two request codes tell onActivityResult whether a result came from the camera or from
     * the gallery.
     */
    private final int REQUEST_TAKE_PHOTO = 1;
    private final int REQUEST_SELECT_PHOTO = 2;
    /**
     * Absolute path of the temporary file created for the camera; onActivityResult reads it after
     * capture because the camera writes to that file rather than returning data.
     */
    public String imagePath = "";
    public boolean pictureChanged = false;
    /**
     * Filled only by onEmployeeLoaded, which clears it and adds the one loaded record, so index 0
     * is the reference for the delete dialog and for getUnchangedStatus.
     */
    public List<EmployeeInfo> servantList = new ArrayList<>();
    public PrefsStore session;
    public PersonInfoLoader servantLoader;
    public HomeMemberRequester servantDeleter;
    public EmployeeEditPresenter servantSaver;
    /**
     * Id of the record being shown, read from the "homeempid" extra; it stays 0 when the extra is
     * absent.
     */
    public int empId = 0;
    public boolean editMode = false;
    /**
     * Set before code writes a birth date, so that the next getAgeToDOB call clears it and returns
     * instead of rebuilding the date from the age.
     */
    public boolean skipAgeUpdate = false;

    /**
     * Order matters: bind the views first, then create the calendar, session and saver, then call
     * initViews, which looks up the toolbar and creates the loader, and only then set up the
     * toolbar and start the fetch that uses the loader.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servant_details_edit);
        ButterKnife.bind(this);
        calendar = Calendar.getInstance();
        session = new PrefsStore(this);
        servantSaver = new EmployeeEditPresenter(this, this);

        // The gender spinner lists the entries of the gender array; submitServantInfo treats
        // position 0 as no choice and sends the selected position as the gender value.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.gender_array, R.layout.spinner_item);
        spinnerGenderServant.setAdapter(adapter);
        // The date picker opened by getDobToAgeServant reports the chosen date to this listener,
        // which is built around this activity.
        dateSetListener = new EditServantDateSetListener(EditServantDetails.this);
        initViews();

        // The toolbar is looked up by id in initViews rather than bound, so it can be null, and a
        // missing string or drawable is only logged.
        try {
            if (null != toolbar) {
                toolbarTitle.setText(getResources().getString(R.string.servant_information));
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                toolbar.setNavigationIcon(R.drawable.ic_back);
                toolbar.setOverflowIcon(TextFormatter.loadDrawable(getResources(), R.drawable.ic_menu, null));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // The screen opens read-only; each field is disabled the same way as in the read-only
        // branch of setEditField, and the submit button stays hidden until edit mode is switched
        // on.
        try {
            etNameServant.setEnabled(false);
        } catch (Exception e) {}
        try {
            etAgeServant.setEnabled(false);
        } catch (Exception e) {}
        try {
            etBirthDateServant.setEnabled(false);
        } catch (Exception e) {}
        try {
            etDriverLicence.setEnabled(false);
        } catch (Exception e) {}
        try {
            etBirthIdServant.setEnabled(false);
        } catch (Exception e) {}
        try {
            etNIDServant.setEnabled(false);
        } catch (Exception e) {}
        try {
            etMobileNoServant.setEnabled(false);
        } catch (Exception e) {}
        try {
            etAddressServant.setEnabled(false);
        } catch (Exception e) {}
        radioDriver.setEnabled(false);
        radioServant.setEnabled(false);
        radioGuard.setEnabled(false);
        spinnerGenderServant.setEnabled(false);
        imgServant.setEnabled(false);
        btnSubmitServant.setVisibility(View.GONE);
        etPicture.setEnabled(false);
        imageServantMember.setEnabled(false);

        // Bundle.getInt returns 0 for a missing key, and missing extras throw and are only logged,
        // so in both cases empId keeps the value 0.
        try {
            empId = getIntent().getExtras().getInt("homeempid");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        progressWheel.setVisibility(View.VISIBLE);
        // initViews must have run first, since it creates servantLoader. The wheel is hidden again
        // by onEmployeeLoaded or onEmployeeLoadFailed.
        servantLoader.fetchPersonInfo(session.getUserId(), String.valueOf(empId));
    }

    /**
     * Inflates the menu whose edit and delete items are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_edit_delete, menu);
        return true;
    }

    /**
     * The edit item toggles edit mode, the delete item asks for confirmation, and home closes the
     * screen without setting a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemEdit:
                setEditField();
                return true;

            case R.id.itemDelete:
                // Relies on onEmployeeLoaded having filled servantList; the name of its first entry
                // appears in the confirmation text. Until the record has loaded, the tap does nothing.
                if (servantList.isEmpty()) {
                    return true;
                }
                String contactName = servantList.get(0).name;
                // The message reads as the first string, the employee name and the second string
                // joined by single spaces.
                String message = getResources().getString(R.string.do_you_) + " " + contactName + " " + getResources().getString(R.string.do_you_want_to_delete);
                MaterialDialog.Builder alertDialogBuilder = new MaterialDialog.Builder(EditServantDetails.this);
                alertDialogBuilder.title(TextFormatter.styleLabel(EditServantDetails.this,
                        getResources().getString(R.string.delete_emp_contact)));
                alertDialogBuilder.content(TextFormatter.styleMessage(EditServantDetails.this, message));
                CharSequence ok = TextFormatter.styleLabel(EditServantDetails.this, getResources().getString(R.string.delete));
                CharSequence no = TextFormatter.styleLabel(EditServantDetails.this, getResources().getString(R.string.wait));
                alertDialogBuilder.positiveText(ok);
                alertDialogBuilder.negativeText(no);
                // The delete and wait buttons hand the choice to listener objects built with this
                // activity; the dialog itself only shows the question.
                alertDialogBuilder.onPositive(new ConfirmServantListener(this));
                alertDialogBuilder.onNegative(new DismissDialogListener(this));
                alertDialogBuilder.show();
                return true;

            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the calendar date into the birth date field as yyyy-MM-dd and derives the age in
     * whole years from it. skipAgeUpdate is set first so that getAgeToDOB, if it runs next, does
     * not turn the age back into a date.
     */
    public final void calculateAge() {
        try {
            skipAgeUpdate = true;
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
            etBirthDateServant.setText(dateFormat.format(calendar.getTime()));
            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH);
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);
            Calendar today = new GregorianCalendar();

            int todayYear = today.get(Calendar.YEAR);
            int todayMonth = today.get(Calendar.MONTH);
            int todayDay = today.get(Calendar.DAY_OF_MONTH);

            // Only the year, month and day fields are compared, so the time of day copied into dob
            // has no effect.
            Calendar dob = new GregorianCalendar();
            dob.set(mYear, mMonth, mDay);

            // The year difference is reduced by one when this year's birthday has not come yet;
            // for example, with the birth month equal to the current month, birth day 15 and today
            // the 10th, a year difference of 30 becomes 29.
            age = todayYear - dob.get(Calendar.YEAR);

            if ((todayMonth < dob.get(Calendar.MONTH))
                    || ((todayMonth == dob.get(Calendar.MONTH))
                    && (todayDay < dob.get(Calendar.DAY_OF_MONTH)))) {
                age--;
            }

            // A birth date later than today gives a negative difference, which is shown as 0.
            if (age < 0) {
                age = 0;
            }
            etAgeServant.setText(String.valueOf(age));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.cImageSelectSCBandAdd)
    public void clickImage() {
        selectServantImage();
    }

    @OnClick(R.id.etPicture)
    public void clickMemberImage() {
        selectServantImage();
    }

    /**
     * Each type handler unchecks the other two buttons, so exactly one type stays checked, and
     * shows the driving licence row only for the driver.
     */
    @OnClick(R.id.rbDriver)
    public void selectDriver() {
        radioServant.setChecked(false);
        radioGuard.setChecked(false);
        llDriverLicense.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rbGuard)
    public void selectGuard() {
        radioServant.setChecked(false);
        radioDriver.setChecked(false);
        llDriverLicense.setVisibility(View.GONE);
    }

    @OnClick(R.id.rbServant)
    public void selectServant() {
        radioDriver.setChecked(false);
        radioGuard.setChecked(false);
        llDriverLicense.setVisibility(View.GONE);
    }

    /**
     * Offers three items in the order take photo, choose from gallery and cancel;
     * PhotoSourceDialogListener receives the tapped index, so reordering the array changes which
     * action each index means.
     */
    public void selectServantImage() {
        final CharSequence[] items = {TextFormatter.styleListItem(EditServantDetails.this, getResources().getString(R.string.take_photo)),
                TextFormatter.styleListItem(EditServantDetails.this, getResources().getString(R.string.choose_from_gallery)),
                TextFormatter.styleListItem(EditServantDetails.this, getResources().getString(R.string.cancel))};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        SpannableString title = TextFormatter.styleTitle(EditServantDetails.this, getResources().getString(R.string.add_photo));
        builder.setTitle(title);
        PhotoSourceDialogListener listener = new PhotoSourceDialogListener(EditServantDetails.this);
        builder.setItems(items, listener);
        builder.create().show();
    }

    /**
     * Turns the typed age back into a birth date. AgeCalculator returns the date as a dd-MMM-yy
     * string, which is parsed, stored in calendar so that the date picker opens on it, and shown
     * again as yyyy-MM-dd. An age that fails isValidInput clears the date field and shows the age
     * validation message.
     */
    public void getAgeToDOB() {
        try {
            // The flag is consumed on the first call, so only the single update that follows a
            // code-written date is skipped.
            if (skipAgeUpdate) {
                skipAgeUpdate = false;
                return;
            }
            String age = etAgeServant.getText().toString().trim();
            if (TextFormatter.isValidInput(age)) {
                AgeCalculator ageCalculator = new AgeCalculator();
                String dob = ageCalculator.birthDateFromAge(age, "0", "0");
                if (TextFormatter.isValidInput(dob)) {
                    SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                    Date date = null;
                    try {
                        date = format.parse(dob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // calendar is updated before the field so that a later calculateAge or date
                    // picker starts from the derived date.
                    calendar.setTime(date);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String stringDate = dateFormat.format(date);
                    etBirthDateServant.setText(stringDate);
                }
            } else {
                etBirthDateServant.setText("");
                Toast.makeText(EditServantDetails.this, R.string.age_validation_msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker opens on the calendar's date, and its maximum date is now, so no future birth
     * date can be picked there.
     */
    @OnClick(R.id.etBirthDateServant)
    public void getDobToAgeServant() {
        DatePickerDialog dialog = new DatePickerDialog(EditServantDetails.this, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Toggles between read-only and edit mode using editMode as the state: it enables or disables
     * every input, shows or hides the submit button and swaps the edit icon. Each EditText call is
     * wrapped separately so that one failure does not stop the rest.
     */
    public void setEditField() {
        if (!editMode) {

            try {
                etNameServant.setEnabled(true);
            } catch (Exception e) {}
            try {
                etAgeServant.setEnabled(true);
            } catch (Exception e) {}
            try {
                etBirthDateServant.setEnabled(true);
            } catch (Exception e) {}
            try {
                etDriverLicence.setEnabled(true);
            } catch (Exception e) {}
            try {
                etBirthIdServant.setEnabled(true);
            } catch (Exception e) {}
            try {
                etNIDServant.setEnabled(true);
            } catch (Exception e) {}
            try {
                etMobileNoServant.setEnabled(true);
            } catch (Exception e) {}
            try {
                etAddressServant.setEnabled(true);
            } catch (Exception e) {}
            radioDriver.setEnabled(true);
            radioServant.setEnabled(true);
            radioGuard.setEnabled(true);
            spinnerGenderServant.setEnabled(true);
            imgServant.setEnabled(true);
            btnSubmitServant.setVisibility(View.VISIBLE);
            etPicture.setEnabled(true);
            imageServantMember.setEnabled(true);
            // Scrolls back to the top when edit mode starts, so the first editable field is in
            // view.
            scrollView.scrollTo(0, 0);
            editMode = true;
            imEdit.setImageResource(R.drawable.ic_edit_update);

        } else {

            try {
                etNameServant.setEnabled(false);
            } catch (Exception e) {}
            try {
                etAgeServant.setEnabled(false);
            } catch (Exception e) {}
            try {
                etBirthDateServant.setEnabled(false);
            } catch (Exception e) {}
            try {
                etDriverLicence.setEnabled(false);
            } catch (Exception e) {}
            try {
                etBirthIdServant.setEnabled(false);
            } catch (Exception e) {}
            try {
                etNIDServant.setEnabled(false);
            } catch (Exception e) {}
            try {
                etMobileNoServant.setEnabled(false);
            } catch (Exception e) {}
            try {
                etAddressServant.setEnabled(false);
            } catch (Exception e) {}
            radioDriver.setEnabled(false);
            radioServant.setEnabled(false);
            radioGuard.setEnabled(false);
            spinnerGenderServant.setEnabled(false);
            imgServant.setEnabled(false);
            btnSubmitServant.setVisibility(View.GONE);
            etPicture.setEnabled(false);
            imageServantMember.setEnabled(false);
            editMode = false;
            imEdit.setImageResource(R.drawable.ic_edit);
        }
    }

    /**
     * Runs every check without stopping at the first failure, so that all error messages appear at
     * once, and collects the outcome in fieldValid. If everything is valid and nothing differs
     * from the loaded record, it returns RESULT_OK without a network call; otherwise it builds an
     * EmployeeInfo and sends it through the saver.
     */
    @OnClick(R.id.btnSubmtServant)
    public void submitServantInfo() {
        boolean fieldValid = true;

        if (!validateField(etNameServant, tilNameServant)) {
            fieldValid = false;
        }
        if (!validateField(etBirthDateServant, tilBirthDateServant)) {
            fieldValid = false;
        }
        if (!validateField(etAddressServant, tilAddressServant)) {
            fieldValid = false;
        }
        boolean valueTypeValid = false;
        // No type checked shows the required message on tillType and focuses it; any checked type
        // hides that error layout again.
        if (!radioDriver.isChecked() && !radioGuard.isChecked() && !radioServant.isChecked()) {
            llgender.setVisibility(View.VISIBLE);
            TextHelper.setLayoutError(EditServantDetails.this, R.string.required_field, this, tillType);
            focusView(tillType);
        } else {
            llgender.setVisibility(View.GONE);
            tillType.setError(null);
            tillType.setVisibility(View.GONE);
            valueTypeValid = true;
        }
        if (!valueTypeValid) {
            fieldValid = false;
        }
        Spinner spinner = spinnerGenderServant;
        TextInputLayout layout = tillGender;
        boolean genderValid = false;
        // Position 0 of the gender list does not count as a choice, so only a position above 0
        // passes.
        if (spinner.getSelectedItemPosition() > 0) {
            layout.setError(null);
            genderValid = true;
        } else {
            llgender.setVisibility(View.VISIBLE);
            String errorMsg = getResources().getString(R.string.required_field);
            layout.setError(TextFormatter.styleError(this, errorMsg));
        }
        if (!genderValid) {
            fieldValid = false;
        }
        // A licence is required, and sent below, only for a driver.
        if (radioDriver.isChecked()) {
            if (!validateField(etDriverLicence, tilDriverLicence)) {
                fieldValid = false;
            }
        }
        // The TextFormatter validators set their own error text on the given layout; this method
        // only moves focus and records the failure.
        String nid = etNIDServant.getText().toString();
        if (!TextFormatter.validateNationalId(EditServantDetails.this, nid, tilNIDServant)) {
            focusView(tilNIDServant);
            fieldValid = false;
        }
        String birthId = etBirthIdServant.getText().toString();
        if (!TextFormatter.validateBirthId(EditServantDetails.this, birthId, tilBirthIdServant)) {
            focusView(tilBirthIdServant);
            fieldValid = false;
        }
        String mobileNo = etMobileNoServant.getText().toString();
        if (!TextFormatter.validateMobile(EditServantDetails.this, mobileNo, tilMobileNoServant)) {
            focusView(etMobileNoServant);
            fieldValid = false;
        }

        if (fieldValid) {
            try {
                // "1" means the form still matches the loaded record, so the screen closes with
                // RESULT_OK and nothing is sent.
                String fieldStatus = getUnchangedStatus();
                if (fieldStatus.equals("1")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    EmployeeInfo employeeInfo = new EmployeeInfo();
                    if (radioServant.isChecked()) {
                        employeeInfo.type = 1;
                    } else if (radioDriver.isChecked()) {
                        employeeInfo.type = 2;
                    } else if (radioGuard.isChecked()) {
                        employeeInfo.type = 3;
                    } else {
                        employeeInfo.type = servantType;
                    }
                    // Text fields are copied only when not empty, so empty inputs leave the
                    // EmployeeInfo field at its default; numeric fields pass through
                    // toEnglishDigits before they are sent.
                    if (!TextUtils.isEmpty(etNameServant.getText().toString())) {
                        employeeInfo.name = etNameServant.getText().toString();
                    }
                    // Gender is sent as the spinner position, the same index that populateFields
                    // passes to setSelection.
                    employeeInfo.gender = spinnerGenderServant.getSelectedItemPosition();
                    if (!TextUtils.isEmpty(etBirthDateServant.getText().toString())) {
                        employeeInfo.dateOfBirth = TextFormatter.toEnglishDigits(etBirthDateServant.getText().toString());
                    }
                    if (!TextUtils.isEmpty(etAddressServant.getText().toString())) {
                        employeeInfo.address = etAddressServant.getText().toString();
                    }
                    if (!TextUtils.isEmpty(etNIDServant.getText().toString())) {
                        employeeInfo.nationalId = TextFormatter.toEnglishDigits(etNIDServant.getText().toString());
                    }
                    if (!TextUtils.isEmpty(etBirthIdServant.getText().toString())) {
                        employeeInfo.birthCertificateId = TextFormatter.toEnglishDigits(etBirthIdServant.getText().toString());
                    }
                    if (!TextUtils.isEmpty(etMobileNoServant.getText().toString())) {
                        employeeInfo.mobileNo = TextFormatter.toEnglishDigits(etMobileNoServant.getText().toString());
                    }

                    if (radioDriver.isChecked() && !TextUtils.isEmpty(etDriverLicence.getText().toString())) {
                        employeeInfo.drivingLicence = etDriverLicence.getText().toString();
                    }
                    // The picture goes out only while pictureChanged is set, flagged with
                    // isNewImage "1".
                    if (pictureChanged) {
                        employeeInfo.image = pictureData;
                        employeeInfo.isNewImage = "1";
                    }
                    // homeEmpId tells the saver which record to update.
                    employeeInfo.homeEmpId = empId;
                    // The wheel stays visible until onEmployeeEdited or onEmployeeEditFailed hides
                    // it.
                    progressWheel.setVisibility(View.VISIBLE);
                    servantSaver.editEmployee(employeeInfo);
                }
            } catch (Exception e) {
            }
        }
    }

    // "1" when nothing differs from the loaded record, "0" otherwise
    public final String getUnchangedStatus() {
        // type stays -1 when no type button is checked. Each text field is compared as typed,
        // before any digit conversion, with the stored value, and the age text is compared with
        // savedAge. For example, a record loaded with age 29 and an untouched form returns "1",
        // while changing only the mobile number or picking a new photo returns "0".
        int type = -1;
        if (radioServant.isChecked()) {
            type = 1;
        } else if (radioDriver.isChecked()) {
            type = 2;
        } else if (radioGuard.isChecked()) {
            type = 3;
        }
        if (type == servantType
                && servantList.get(0).name.equals(etNameServant.getText().toString())
                && servantList.get(0).gender == spinnerGenderServant.getSelectedItemPosition()
                && servantList.get(0).dateOfBirth.equals(etBirthDateServant.getText().toString())
                && String.valueOf(savedAge).equals(etAgeServant.getText().toString())
                && servantList.get(0).address.equals(etAddressServant.getText().toString())
                && servantList.get(0).nationalId.equals(etNIDServant.getText().toString())
                && servantList.get(0).birthCertificateId.equals(etBirthIdServant.getText().toString())
                && servantList.get(0).mobileNo.equals(etMobileNoServant.getText().toString())
                && pictureChanged == false
                && servantList.get(0).drivingLicence.equals(etDriverLicence.getText().toString())) {
            return "1";
        } else
            return "0";
    }

    /**
     * Returns false and shows the required message on the layout, focusing it, when the text is
     * blank; otherwise it clears any earlier error and returns true.
     */
    public final boolean validateField(EditText editText, TextInputLayout layout) {

        if (TextHelper.isBlankText(editText)) {
            layout.setError(TextFormatter.styleError(EditServantDetails.this, getResources().getString(R.string.required_field)));
            focusView(layout);
            return false;
        } else
            layout.setError(null);
        return true;
    }

    /**
     * The soft keyboard is switched to always visible only when the view actually took focus.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The context returned by LocaleHelper.wrap becomes this activity's base, so every resource
     * and string lookup in this class goes through it.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));

    }

    /**
     * Copies a loaded record into the form. Only non-empty strings overwrite a field, the type
     * radio sets servantType and the licence row, and the birth date string is split into year,
     * month and day to fill calendar and compute the age. The computed age is kept in savedAge as
     * the baseline for getUnchangedStatus.
     */
    public void populateFields(EmployeeInfo info) {
        if (info != null) {
            try {
                if (!TextUtils.isEmpty(info.name))
                    etNameServant.setText(String.valueOf(info.name));
                if (info.type == 1) {
                    radioServant.setChecked(true);
                    servantType = 1;
                    llDriverLicense.setVisibility(View.GONE);
                } else if (info.type == 2) {
                    radioDriver.setChecked(true);
                    servantType = 2;
                    llDriverLicense.setVisibility(View.VISIBLE);
                } else if (info.type == 3) {
                    radioGuard.setChecked(true);
                    llDriverLicense.setVisibility(View.GONE);
                    servantType = 3;
                }
                if (!TextUtils.isEmpty(info.address))
                    etAddressServant.setText(String.valueOf(info.address));
                if (!TextUtils.isEmpty(info.nationalId))
                    etNIDServant.setText(String.valueOf(info.nationalId));
                if (!TextUtils.isEmpty(info.birthCertificateId))
                    etBirthIdServant.setText(String.valueOf(info.birthCertificateId));
                if (!TextUtils.isEmpty(info.mobileNo))
                    etMobileNoServant.setText(String.valueOf(info.mobileNo));
                if (!TextUtils.isEmpty(info.drivingLicence))
                    etDriverLicence.setText(String.valueOf(info.drivingLicence));
                if (!TextUtils.isEmpty(info.dateOfBirth)) {
                    etBirthDateServant.setText(String.valueOf(info.dateOfBirth));
                    // A split limit of 5 means a value with more than three parts produces more
                    // than three pieces, which fails the length check below.
                    String[] dateParts = String.valueOf(info.dateOfBirth).split("-", 5);
                    if (dateParts.length == 3) {
                        int year = Integer.parseInt(dateParts[0]);
                        // Calendar months start at 0, so a month part of 07 becomes month index 6.
                        int month = Integer.parseInt(dateParts[1]) - 1;
                        int day = Integer.parseInt(dateParts[2]);
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        // The birth date is written by code here, so the next getAgeToDOB call is
                        // told to skip.
                        skipAgeUpdate = true;
                        Calendar today = new GregorianCalendar();
                        int todayYear = today.get(Calendar.YEAR);
                        int todayMonth = today.get(Calendar.MONTH);
                        int todayDay = today.get(Calendar.DAY_OF_MONTH);
                        Calendar dob = new GregorianCalendar();
                        dob.set(year, month, day);
                        age = todayYear - dob.get(Calendar.YEAR);
                        if ((todayMonth < dob.get(Calendar.MONTH))
                                || ((todayMonth == dob.get(Calendar.MONTH))
                                && (todayDay < dob.get(Calendar.DAY_OF_MONTH)))) {
                            age--;
                        }
                        if (age < 0) {
                            age = 0;
                        }
                        etAgeServant.setText(String.valueOf(age));

                    } else {
                        int mYear = calendar.get(Calendar.YEAR);
                        int mMonth = calendar.get(Calendar.MONTH);
                        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                        Calendar today = new GregorianCalendar();

                        int todayYear = today.get(Calendar.YEAR);
                        int todayMonth = today.get(Calendar.MONTH);
                        int todayDay = today.get(Calendar.DAY_OF_MONTH);

                        Calendar dob = new GregorianCalendar();
                        dob.set(mYear, mMonth, mDay);

                        age = todayYear - dob.get(Calendar.YEAR);

                        if ((todayMonth < dob.get(Calendar.MONTH))
                                || ((todayMonth == dob.get(Calendar.MONTH))
                                && (todayDay < dob.get(Calendar.DAY_OF_MONTH)))) {
                            age--;
                        }

                        if (age < 0) {
                            age = 0;
                        }
                        etAgeServant.setText(String.valueOf(age));

                    }
                    savedAge = age;
                }
                spinnerGenderServant.setSelection(info.gender);
                // The stored picture is a Base64 string, decoded and shown only when not empty.
                if (!TextUtils.isEmpty(info.image)) {
                    showBase64Image(info.image);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the Base64 text with the DEFAULT flags and lets Glide load the resulting bytes into
     * the circular view. Memory and disk caching are both turned off, so the bytes are decoded
     * again on every call and no cached picture is shown, and the user icon is displayed while
     * loading. A decoding or loading error is only logged.
     */
    public final void showBase64Image(String base64Data) {
        try {
            byte[] imageBytes
                    = android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
            imageServantMember.refreshDrawableState();
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ic_user)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .priority(Priority.HIGH);

            RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(this)
                    .load(imageBytes);
            requestBuilder.apply(requestOptions);
            requestBuilder
                    .into(imageServantMember);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the toolbar and its title by id, creates the loader and deleter with this activity
     * as both context and listener, clears all type buttons, and attaches a RangeInputFilter built
     * with the bounds "0" and "150" to the age field. onCreate depends on the loader created here.
     */
    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolBarTitle);
        LinearLayout imgLayout = (LinearLayout) findViewById(R.id.imLayout);
        servantLoader = new PersonInfoLoader(this, this);
        radioServant.setChecked(false);
        radioDriver.setChecked(false);
        radioGuard.setChecked(false);
        servantDeleter = new HomeMemberRequester(this, this);
        etAgeServant.setFilters(new InputFilter[]{new RangeInputFilter("0", "150")});
    }

    /**
     * Save succeeded: hide the wheel, show the server message, report RESULT_OK to the starting
     * activity and close.
     */
    @Override
    public void onEmployeeEdited(Context context, String message) {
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
     * A 400 status is read as a validation error: when the body has an "errors" object with a
     * "mobileno" entry, that text is shown on the mobile number layout. Any other status only
     * shows the message as a toast.
     */
    @Override
    public void onEmployeeEditFailed(Context context, int status, String message, JSONObject data) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            if (status == 400) {
                try {
                    if (TextFormatter.hasJsonKey("errors", data)) {
                        JSONObject errorsJson = data.getJSONObject("errors");
                        if (TextFormatter.hasJsonKey("mobileno", errorsJson)) {
                            String error = errorsJson.getString("mobileno");
                            tilMobileNoServant.setError(error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                ToastUtils.showToast(context, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same success handling as onEmployeeEdited: hide the wheel, show the message, set RESULT_OK
     * and close.
     */
    @Override
    public void onEmployeeAdded(Context context, String message) {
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

    @Override
    public void onEmployeeAddFailed(Context context, int status, String message, JSONObject data) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            // Same handling as onEmployeeEditFailed.
            if (status == 400) {
                try {
                    if (TextFormatter.hasJsonKey("errors", data)) {
                        JSONObject errorsJson = data.getJSONObject("errors");
                        if (TextFormatter.hasJsonKey("mobileno", errorsJson)) {
                            String error = errorsJson.getString("mobileno");
                            tilMobileNoServant.setError(error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                ToastUtils.showToast(context, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the content resolver for the DATA column of the picked URI and returns the first row's
     * value. Any failure, including a missing row or cursor, is caught and logged, and "" is
     * returned; the cursor is closed in the finally block whenever one was obtained.
     */
    public String getRealPathFromUri(final Uri uri) {
        String result = "";
        try {
            if (getContentResolver() != null) {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                try {
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndex(projection[0]);
                    result = cursor.getString(column_index);
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a prefix of the form JPEG_ followed by the yyyyMMdd_HHmmss time and an underscore.
     * createTempFile adds a unique part and the .jpg suffix inside the app's own pictures folder,
     * and the absolute path is kept in imagePath for onActivityResult.
     */
    public final File createImageFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = TextHelper.concatThreeStrings("JPEG_", timeStamp, "_");
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(fileName, ".jpg", storageDir);
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Starts the camera only when some activity can handle the capture intent and the target file
     * could be created; an IOException leaves photoFile null, so nothing is launched.
     */
    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {

            }
            if (photoFile != null) {
                String packageName = getApplicationContext().getPackageName();
                String providerName = ".com.oblatix.cims.utils.GenericFileProvider";
                // The authority is the package name followed by the provider suffix;
                // FileProvider.getUriForFile needs it to match a provider registered in the
                // manifest.
                String authorityGeneric = packageName + providerName;
                Uri photoURI = androidx.core.content.FileProvider.getUriForFile(this,
                        authorityGeneric,
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    /**
     * Handles both photo sources. The gallery result needs its data intent to get the picked URI,
     * while the camera result has none to read, because the photo was written to the file in
     * imagePath. Each path shows a progress dialog and has Glide decode the file as a bitmap into
     * a target helper sized 1000 by 1000, which receives the dialog.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A gallery result with null data falls through to the else branch, where the request
            // code does not match the camera code, so it is ignored.
            if (requestCode == REQUEST_SELECT_PHOTO && data != null) {
                if (resultCode == RESULT_OK) {
                    // This local path shadows the imagePath field, so a gallery pick never
                    // overwrites the path of the camera file.
                    String imagePath = getRealPathFromUri(data.getData());
                    if (imagePath == null || imagePath.contentEquals(""))
                        return;
                    ProgressDialog progress = new ProgressDialog(this);
                    String msg = getResources().getString(R.string.pictur_is_processing);
                    progress.setMessage(msg);
                    progress.show();
                    RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this)
                            .asBitmap();
                    requestBuilder.load(imagePath);
                    requestBuilder.into(new EditServantGalleryPhotoTarget(this, 1000, 1000, imagePath, progress));
                }
            } else {
                if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
                    if (imagePath.contentEquals(""))
                        return;
                    ProgressDialog progress = new ProgressDialog(this);
                    String msg = getResources().getString(R.string.pictur_is_processing);
                    progress.setMessage(msg);
                    progress.show();
                    RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this)
                            .asBitmap();
                    requestBuilder.load(imagePath);
                    requestBuilder.into(new EditServantCameraPhotoTarget(this, 1000, 1000, progress));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // True when at least one face is found in the picture
    public final boolean detectFace(Bitmap imageBitmap) {
        try {
            com.google.android.gms.vision.face.FaceDetector.Builder detectorBuilder = new com.google.android.gms.vision.face.FaceDetector.Builder(getApplicationContext());
            detectorBuilder.setTrackingEnabled(false);
            detectorBuilder.setLandmarkType(1);
            com.google.android.gms.vision.face.FaceDetector detector = detectorBuilder.build();
            FaceDetectorWrapper faceDetector = new FaceDetectorWrapper(detector);
            int width = imageBitmap.getWidth();
            int height = imageBitmap.getHeight();
            com.google.android.gms.vision.Frame frame = new com.google.android.gms.vision.Frame.Builder().setBitmap(imageBitmap).build();
            boolean found = faceDetector.detect(frame).size() > 0;
            detector.release();
            return found;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Hides the wheel and, for a non-null record, makes it the only element of servantList before
     * filling the form; a null record leaves both the list and the form as they were.
     */
    @Override
    public void onEmployeeLoaded(Context context, String message, EmployeeInfo employeeInfo) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            if (employeeInfo != null) {
                servantList.clear();
                servantList.add(employeeInfo);
                populateFields(employeeInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading failed: hide the wheel and show the message; the form stays read-only and empty.
     */
    @Override
    public void onEmployeeLoadFailed(Context context, int status, String message, JSONObject data) {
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
     * Delete succeeded: hide the wheel, show the message, report RESULT_OK to the starting
     * activity and close.
     */
    @Override
    public void onDeleted(Context context, String message) {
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
     * Delete failed: hide the wheel and show the message, and keep the screen open.
     */
    @Override
    public void onDeleteFailed(Context context, int status, String message, JSONObject data) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
