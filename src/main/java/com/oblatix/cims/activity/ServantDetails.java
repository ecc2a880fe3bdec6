/*
 * Drives a form for adding one household worker, typed as servant, driver or guard, with a photo,
 * and sends it through EmployeeEditPresenter. A date picker and the age field feed each other
 * through the shared calendar field: a picked date writes the age, a typed age writes the date,
 * and skipDobUpdate stops one from undoing the other. Photos come from the camera, which writes to
 * the file held in imagePath, or from a gallery pick. Either result is loaded by Glide into a
 * helper target, which can record the outcome through setHasPicture. submitServantInfo checks
 * every field before building the EmployeeInfo, and the presenter reports back through the
 * EmployeeSaveListener callbacks.
 */
package com.oblatix.cims.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.util.TextFormatter;

import app.util.TextHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.ServantDateListener;
import app.ui.listeners.ServantImageDialogListener;
import app.ui.listeners.ServantGalleryPhotoTarget;
import app.ui.listeners.ServantCameraPhotoTarget;
import app.age.util.AgeCalculator;
import app.ui.callback.MarkerListener;
import app.ui.callback.EmployeeSaveListener;
import app.profile.model.EmployeeInfo;
import app.api.service.EmployeeEditPresenter;
import app.network.FaceDetectorWrapper;
import app.network.RangeInputFilter;
import app.network.ToastUtils;
import app.network.CryptoHelper;

import com.bumptech.glide.RequestBuilder;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.FaceDetector;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Views are assigned by ServantDetails_ViewBinding during ButterKnife.bind in onCreate, so none of
 * these fields can be used before that call.
 */
public class ServantDetails extends AppCompatActivity implements MarkerListener, EmployeeSaveListener {

    public RadioButton radioServant;

    public RadioButton radioDriver;

    public LinearLayout llDriverLicense;

    public RadioButton radioGuard;

    public TextInputLayout tilNameServant;

    public TextInputLayout tilBirthDateServant;

    public TextInputLayout tilAddressServant;

    public TextInputLayout tilNIDServant;

    public TextInputLayout tilBirthIdServant;

    public TextInputLayout tilMobileNoServant;

    public TextInputLayout tilDriverLicence;

    public TextInputLayout tillType;

    public TextInputLayout tillGender;

    public LinearLayout llgender;

    public EditText etNameServant;

    public EditText etAgeServant;

    public EditText etBirthDateServant;

    public EditText etAddressServant;

    public EditText etNIDServant;

    public EditText etBirthIdServant;

    public EditText etMobileNoServant;

    public EditText etDriverLicence;

    public CircleImageView imageServantMember;

    public Spinner spinnerGenderServant;

    public Toolbar toolbar;

    public TextView toolBarTitle;

    public ProgressWheel progressWheel;

    public EmployeeEditPresenter presenter;
    /**
     * One-shot flag, set by updateDateAndAge just before it writes the age field, so the next
     * getAgeToDOB call returns without recomputing the date that was just picked.
     */
    public boolean skipDobUpdate = false;

    /**
     * Holds the current birth date: the date picker opens on it, and both updateDateAndAge and
     * getAgeToDOB read or write it.
     */
    public Calendar calendar;
    public DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Whole years last computed from the picked birth date, floored at zero.
     */
    public int age = 0;
    /**
     * Type sent when no type radio button is checked; it stays -1 unless set elsewhere.
     */
    public int servantType = -1;
    /**
     * Sent as the employee image only when hasPicture is true.
     */
    public String pictureUrl = "";

    /**
     * Absolute path of the temp file the camera writes into; request code 1 in onActivityResult
     * loads from here.
     */
    public String imagePath = "";
    public boolean hasPicture = false;

    // Returns true when at least one face is found in the bitmap.
    public final boolean detectFace(Bitmap bmap) {
        // Stays false if any step throws, so a failed detection counts as no face.
        boolean faceFound = false;
        try {
            Bitmap myBitmap = bmap.copy(Bitmap.Config.RGB_565, true);

            // A detector is built and released on every call, with tracking off, so no state is
            // kept between images.
            FaceDetector.Builder lFaceDetectorOptionsBuilderObj = new FaceDetector.Builder(getApplicationContext());
            lFaceDetectorOptionsBuilderObj.setTrackingEnabled(false);
            lFaceDetectorOptionsBuilderObj.setLandmarkType(1);
            lFaceDetectorOptionsBuilderObj.setMode(1);
            FaceDetector lFaceDetector = lFaceDetectorOptionsBuilderObj.build();
            FaceDetectorWrapper lFaceDetectorObj = new FaceDetectorWrapper(lFaceDetector);
            Frame frame = new Frame.Builder().setBitmap(myBitmap).build();

            if(lFaceDetectorObj.detect(frame).size()>0) {
                faceFound = true;
            } 
            lFaceDetectorObj.detector.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return faceFound;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 2 carries the picked image as a content URI in data, which
            // getPathFromUri turns into a file path; an empty or null path ends the handling
            // without showing the dialog.
            if(requestCode == 2 && data != null) {
                if(resultCode == RESULT_OK) {
                    String path = getPathFromUri(data.getData());

                    if(path == null || path.contentEquals(""))
                        return;

                    // The dialog is handed to the Glide target together with a 1000 by 1000 size,
                    // so the photo is processed at that size.
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getResources().getString(R.string.pictur_is_processing));
                    progressDialog.show();

                    RequestBuilder builder = com.bumptech.glide.Glide.with(this).asBitmap();
                    builder.load(path);
                    builder.into(new ServantGalleryPhotoTarget(this, 1000, 1000, path, progressDialog));
                }
            } else if(requestCode == 1) {
                if(resultCode == RESULT_OK){
                    if(imagePath.contentEquals(""))
                        return;

                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getResources().getString(R.string.pictur_is_processing));
                    progressDialog.show();
                    RequestBuilder builder = com.bumptech.glide.Glide.with(this).asBitmap();
                    builder.load(imagePath);
                    builder.into(new ServantCameraPhotoTarget(this, 1000, 1000, progressDialog));
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since the binding looks up views in
        // the inflated layout; the spinner and age field are used only after the bind.
        setContentView(R.layout.activity_servant_details);
        ButterKnife.bind(this);

        this.calendar = Calendar.getInstance();
        getSharedPreferences("cims.dmp", MODE_PRIVATE);
        new CryptoHelper(this);
        this.presenter = new EmployeeEditPresenter(this,this);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.gender_array, R.layout.spinner_item);
        this.spinnerGenderServant.setAdapter(adapter);
        this.dateSetListener = new ServantDateListener(this);
        initViews();
        if (toolbar != null) {
            TextHelper.setTextFromResource(this,R.string.servant_title,toolBarTitle);
            TextHelper.setupToolbar(this, toolbar, false,false);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

        try {
            // Creates a temp file so that imagePath holds a path from the start; an IOException
            // leaves imagePath as it was.
            createImageFile();
        } catch (IOException e) {
        }
        // A screen recreated while the camera was open takes back the file the camera writes to.
        if (savedInstanceState != null) {
            // Runs after createImageFile, so a saved path replaces the new one and the camera
            // result is read from the file the camera actually wrote.
            imagePath = savedInstanceState.getString("imagePath", imagePath);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera's output path across a recreate while the camera activity is in front.
        outState.putString("imagePath", imagePath);
    }
    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before the activity uses it.
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }

    public void initViews() {
        // The binding class does not set toolbar or toolBarTitle, so they are looked up here;
        // onCreate checks toolbar for null after this.
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolBarTitle = (TextView) findViewById(R.id.toolBarTitle);
        // The age field gets a RangeInputFilter built with the bounds "0" and "150".
        this.etAgeServant.setFilters(new InputFilter[]{new RangeInputFilter("0", "150")});
    }

    /**
     * Writes the picked date and the derived age.
     */
    public final void updateDateAndAge() {
        try {
            // Set before the age text changes, so getAgeToDOB skips its next run instead of
            // writing a date derived from this age.
            skipDobUpdate = true;
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            this.etBirthDateServant.setText(sdf.format(this.calendar.getTime()));
            int year = this.calendar.get(Calendar.YEAR);
            int month = this.calendar.get(Calendar.MONTH);
            int dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);
            // This local calendar hides the field of the same name: it first yields today's parts,
            // then is set to the picked date.
            GregorianCalendar calendar = new GregorianCalendar();
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(year, month, dayOfMonth);
            // Example with zero-based months: a 24-year gap, today in month 2 on day 10 and birth
            // in month 5 on day 15 gives 24, then 23, because this year's birthday has not come
            // yet.
            this.age = currentYear - calendar.get(Calendar.YEAR);
            if (currentMonth < calendar.get(Calendar.MONTH) || (currentMonth == calendar.get(Calendar.MONTH) && currentDay < calendar.get(Calendar.DAY_OF_MONTH))) {
                this.age--;
            }
            if (this.age < 0) {
                this.age = 0;
            }
            this.etAgeServant.setText(String.valueOf(this.age));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAgeToDOB() {
        try {
            // Consumes the one-shot flag set by updateDateAndAge, so only that single change is
            // skipped.
            if (skipDobUpdate) {
                skipDobUpdate = false;
                return;
            }
            String ageText = this.etAgeServant.getText().toString().trim();
            // A non-empty age is turned into a birth date by AgeCalculator, passing "0" and "0"
            // for the other two parts; if it returns an empty string, the date field is left
            // unchanged.
            if (TextFormatter.isNotEmpty(ageText)) {
                String dob = new AgeCalculator().birthDateFromAge(ageText, "0", "0");
                if (TextFormatter.isNotEmpty(dob)) {
                    // AgeCalculator returns the date as dd-MMM-yyyy. It is parsed here and stored
                    // back into calendar, so the date picker opens on it.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                    Date birthDate = null;
                    try {
                        birthDate = formatter.parse(dob);
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    // Storing the date in calendar makes the next date picker open on the date
                    // derived from the age.
                    this.calendar.setTime(birthDate);
                    String myFormat = "yyyy-MM-dd";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                    this.etBirthDateServant.setText(sdf.format(birthDate));
                    return;
                }
                return;
            }
            // An emptied age clears the birth date and shows the age validation message.
            this.etBirthDateServant.setText("");
            Toast.makeText(this, R.string.age_validation_msg, Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void getDobToAgeServant() {
        // Opens on the date held in calendar; the chosen date goes to dateSetListener.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this.dateSetListener, this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH));
        // The cap at the current time keeps any picked birth date out of the future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * The three select methods act as a manual radio group: each unchecks the other two, sets the
     * toolbar title, and shows the licence row only for a driver.
     */
    public void selectDriver() {
        this.radioServant.setChecked(false);
        this.radioGuard.setChecked(false);
        this.toolBarTitle.setText(getResources().getString(R.string.driver_title));
        this.llDriverLicense.setVisibility(View.VISIBLE);
    }

    public void selectGuard() {
        this.radioServant.setChecked(false);
        this.radioDriver.setChecked(false);
        this.toolBarTitle.setText(getResources().getString(R.string.guard_title));
        this.llDriverLicense.setVisibility(View.GONE);
    }

    public void selectServant() {
        this.radioDriver.setChecked(false);
        this.radioGuard.setChecked(false);
        this.toolBarTitle.setText(getResources().getString(R.string.servant_title));
        this.llDriverLicense.setVisibility(View.GONE);
    }

    public void getImage() {
        selectServantImage();
    }



    public void clickImage() {
        selectServantImage();
    }

    public void clickMemberImage() {
        selectServantImage();
    }


    /**
     * The three entries are take photo, choose from gallery and cancel, in that order;
     * ServantImageDialogListener handles the tap.
     */
    public void selectServantImage() {
        CharSequence[] items = new CharSequence[]{TextFormatter.formatItem(this, getResources().getString(R.string.take_photo)), TextFormatter.formatItem(this, getResources().getString(R.string.choose_from_gallery)), TextFormatter.formatItem(this, getResources().getString(R.string.cancel))};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(TextFormatter.formatTitle(this, getResources().getString(R.string.add_photo)));
        builder.setItems(items, new ServantImageDialogListener(this));
        builder.create().show();
    }

    /**
     * Besides returning the new file, this overwrites imagePath, so each call points later camera
     * handling at a fresh empty file.
     */
    public final File createImageFile() throws IOException {

        // The default locale is used for the timestamp, which only needs to make the file name
        // unique.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        timeStamp = TextHelper.concatThreeStrings("JPEG_", timeStamp, "_");
        File image = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",  /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        imagePath = image.getAbsolutePath();
        return image;
    }

    public final void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared in the manifest under the
                // package name plus this suffix, or getUriForFile throws.
                Uri photoURI  = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".com.oblatix.cims.utils.GenericFileProvider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 routes the result to the camera branch of onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    public void submitServantInfo() {
        // Every check runs even after one fails, so all invalid fields show their errors at once;
        // each failing check also asks for focus in turn.
        boolean valid = true;
        if (!validateRequired(this.etNameServant, this.tilNameServant)) {
            valid = false;
        }
        if (!validateRequired(this.etBirthDateServant, this.tilBirthDateServant)) {
            valid = false;
        }
        if (!validateRequired(this.etAddressServant, this.tilAddressServant)) {
            valid = false;
        }
        if (!(this.radioDriver.isChecked() || this.radioGuard.isChecked() || this.radioServant.isChecked() )) {
            valid = false;
            // llgender is the row holding both the type choice and the gender spinner, so it is
            // shown when either is missing and hidden again only when the type is set.
            llgender.setVisibility(View.VISIBLE);
            TextHelper.setLayoutError(this,R.string.required_field,this,tillType);
            requestFocusWithKeyboard(tillType);
        }
        else{
            llgender.setVisibility(View.GONE);
            tillType.setError(null);
            tillType.setVisibility(View.GONE);
        }


        // Position 0 of the gender spinner counts as nothing chosen; any later position passes.
        if(this.spinnerGenderServant.getSelectedItemPosition() >0){
            this.tillGender.setError(null);
        }
        else{
            valid = false;
            llgender.setVisibility(View.VISIBLE);
            this.tillGender.setError(TextFormatter.formatError(this,getResources().getString(R.string.required_field)));
        }

        // The licence is required only while the driver type is checked.
        if (this.radioDriver.isChecked() && !validateRequired(this.etDriverLicence, this.tilDriverLicence)) {
            valid = false;
        }

        if (!TextFormatter.verifyNID(this, this.etNIDServant.getText().toString(), this.tilNIDServant)) {
            valid = false;
            requestFocusWithKeyboard(tilNIDServant);
        }

        if (!TextFormatter.verifyBirthId(this, this.etBirthIdServant.getText().toString(), this.tilBirthIdServant)) {
            valid = false;
            requestFocusWithKeyboard(tilBirthIdServant);
        }

        if (!TextFormatter.verifyMobile(this, this.etMobileNoServant.getText().toString(), this.tilMobileNoServant)) {
            valid = false;
            requestFocusWithKeyboard(etMobileNoServant);
        }

        if (valid) {
            EmployeeInfo employeeInfo = new EmployeeInfo();
            // Type codes sent: servant 1, driver 2, guard 3.
            if(this.radioServant.isChecked()){
                employeeInfo.type = 1;
            }
            else if(this.radioDriver.isChecked()){
                employeeInfo.type = 2;
            }
            else if(this.radioGuard.isChecked()){
                employeeInfo.type = 3;
            }
            else
                employeeInfo.type = servantType;


            if (!TextHelper.isEmptyText(this.etNameServant)) {
                employeeInfo.name = this.etNameServant.getText().toString();
            }
            // Gender is sent as the spinner position, so the order of gender_array is part of the
            // data sent.
            employeeInfo.gender = this.spinnerGenderServant.getSelectedItemPosition();


            if (!TextHelper.isEmptyText(this.etBirthDateServant)) {
                employeeInfo.dateOfBirth = TextHelper.getCleanText(this.etBirthDateServant);
            }

            if (!TextHelper.isEmptyText(this.etAddressServant)) {
                employeeInfo.address = this.etAddressServant.getText().toString();
            }

            if (!TextHelper.isEmptyText(this.etNIDServant)) {
                employeeInfo.nationalId = TextHelper.getCleanText(this.etNIDServant);
            }

            if (!TextHelper.isEmptyText(this.etBirthIdServant)) {
                employeeInfo.birthCertificateId = TextHelper.getCleanText(this.etBirthIdServant);
            }

            if (!TextHelper.isEmptyText(this.etMobileNoServant)) {
                employeeInfo.mobileNo = TextHelper.getCleanText(this.etMobileNoServant);
            }



            if (this.radioDriver.isChecked() && !TextHelper.isEmptyText(this.etDriverLicence)) {
                employeeInfo.drivingLicence = this.etDriverLicence.getText().toString();
            }

            // A picture is attached only after hasPicture has been set, which happens through
            // setHasPicture.
            if(hasPicture) {
                employeeInfo.image = pictureUrl;
            }
            // The progress wheel stays visible until onEmployeeAdded or onEmployeeAddFailed hides
            // it.
            progressWheel.setVisibility(View.VISIBLE);
            presenter.addEmployee(employeeInfo);
        }
    }

    @Override
    public void onEmployeeEdited(Context context, String message) {

    }

    @Override
    public void onEmployeeEditFailed(Context context, int code, String message, JSONObject jsonObject) {

    }

    @Override
    public void onEmployeeAddFailed(Context context,  int code, String message, JSONObject jsonObject) {
        try
        {
            if(progressWheel.getVisibility() == View.VISIBLE)
                progressWheel.setVisibility(View.GONE);
            // A 400 response shows only an errors.mobileno message, under the mobile field; a 400
            // without that key shows nothing, and every other code shows the message as a toast.
            switch (code) {
                case 400:
                        try {
                            if (TextFormatter.hasKey("errors", jsonObject)){

                                JSONObject errors = jsonObject.getJSONObject("errors");
                                 if (TextFormatter.hasKey("mobileno", errors)) {
                                    String mobileno = errors.getString("mobileno");
                                    tilMobileNoServant.setError(mobileno);
                                }
                               }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                default:
                    ToastUtils.showToast(context, message);

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEmployeeAdded(Context context, String message) {
        try {
            if(progressWheel.getVisibility() == View.VISIBLE)
                progressWheel.setVisibility(View.GONE);

            ToastUtils.showToast(context,message);
            // RESULT_OK tells the calling screen that an employee was added before this screen
            // closes.
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false and shows the required-field error with focus when the text is blank;
     * otherwise it clears any earlier error.
     */
    public final boolean validateRequired(EditText editText, TextInputLayout til) {
        if (TextHelper.isBlankText(editText)) {
            til.setError(TextFormatter.formatError(this, getResources().getString(R.string.required_field)));
            requestFocusWithKeyboard(til);
            return false;
        }
        til.setError(null);
        return true;
    }

    /**
     * Static entry points that take the activity as an argument, so helper classes holding a
     * ServantDetails can reach its calendar, face check, picture flag, age update and camera
     * launch.
     */
    public static Calendar getCalendar(ServantDetails details) {
        return details.calendar;
    }

    public static boolean detectFace(ServantDetails details, Bitmap bitmap) {
        return details.detectFace(bitmap);
    }

    /**
     * Returns the value it was given, so a caller can set the flag and use the result in one
     * expression.
     */
    public static boolean setHasPicture(ServantDetails details, boolean hasPicture) {
        details.hasPicture = hasPicture;
        return hasPicture;
    }

    public static void updateDateAndAge(ServantDetails details) {
        details.updateDateAndAge();
    }

    public static void dispatchTakePicture(ServantDetails details) {
        details.dispatchTakePicture();
    }


    public String getPathFromUri(Uri uri) {
        String path = "";

        try {
            // Reads the MediaStore DATA column from the first row of the query; a null cursor or
            // any other failure is caught and gives an empty string.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            try {
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                return cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }

        }catch(Exception e){ e.printStackTrace();}

        return path;

    }

    public final void requestFocusWithKeyboard(View view) {
        if (view.requestFocus()) {
            // The soft keyboard is forced visible only when the view really took focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home id is the toolbar's back icon set in onCreate; it closes the screen without
            // a result.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
