/*
 * Collects a family member's name, age, birth date, gender, IDs, mobile number, relation,
 * occupation and photo, checks them, and sends a FamilyMemberItem to MemberUpdater.
 * MemberUpdater's callbacks then hide the progress wheel and either close the screen with
 * RESULT_OK or put server errors under the fields. Age and birth date are kept in step through the
 * shared calendar and the ignoreAgeChange flag: updateAge writes both fields and sets the flag so
 * that the next getAgeToDOB call skips once. Photos come from the camera into the file named by
 * imagePath, which createImageFile sets and onSaveInstanceState keeps, or from the gallery, and
 * both pass through Glide into target classes. Occupation and relation are picked in
 * SearchActivity and return through onActivityResult.
 */
package com.oblatix.cims.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.age.util.AgeCalculator;
import app.ui.callback.FamilyMemberSaveListener;
import app.ui.listeners.FamilyMemberCameraPhotoTarget;
import app.ui.listeners.FamilyMemberDobListener;
import app.ui.listeners.FamilyMemberGalleryPhotoTarget;
import app.ui.listeners.ImageSourceClickListener;
import app.profile.model.FamilyMemberItem;
import d.c.a.search.SearchResponse;
import app.api.service.MemberUpdater;
import app.storage.PrefsStore;
import app.network.FaceDetectorWrapper;
import app.network.RangeInputFilter;
import app.network.ToastUtils;
import app.util.TextHelper;
import app.util.TextFormatter;
import com.bumptech.glide.RequestBuilder;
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
 * Form screen for entering a family member's details and submitting them through MemberUpdater.
 * The FamilyMemberSaveListener callbacks report the submit result.
 */
public class FamilyMemberDetails extends AppCompatActivity implements FamilyMemberSaveListener {
    public Toolbar toolbar;
    public TextView toolBarTitle;
    public PrefsStore userSession;
    public EditText etName, etAge, etBirthDate, etNID, etBirthId, etOccupationFamilyMember, etRelationFamilyMember, etMobileNo;
    public static int occupationRequestCode = 1102;
    public static int relationRequestCode = 1104;
    public TextInputLayout tilName, tilAge, tilNID, tilBirthId, tilMobileNo, tilGender;
    public CircleImageView imgFamilyMember;
    public MemberUpdater presenter;
    /**
     * Set by updateAge just before it writes the age. The next getAgeToDOB call clears it and
     * returns early, so a date chosen in the picker is not replaced by one rebuilt from whole
     * years.
     */
    public boolean ignoreAgeChange = false;
    /**
     * Age in whole years from the last picked birth date, never below 0; only updateAge sets it.
     */
    public int age = 0;
    public Spinner spinnerGender;
    /**
     * Server ids from SearchActivity picks, -1 until a pick arrives; submitFamily sends each one
     * only when its text field is not empty.
     */
    public int occupationId = -1, relationId = -1;
    public ProgressWheel progressWheel;
    /**
     * Birth date shared by the date picker, updateAge and getAgeToDOB; it starts as the current
     * moment.
     */
    public Calendar calendar;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * imagePath is the camera output file made by createImageFile. submitFamily sends photoUrl as
     * the image only when imageChanged is true.
     */
    public String photoUrl = "", imagePath = "";
    public boolean imageChanged = false;

    /**
     * Copies the bitmap to a mutable RGB_565 one and runs the Play Services face detector on it
     * once. It returns true when at least one face is found; any exception is printed and gives
     * false.
     */
    public final boolean checkFace(Bitmap myBitmap) {
        boolean haveFace = false;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;

            Bitmap faceBitmap = myBitmap.copy(Bitmap.Config.RGB_565, true);

            // Face detector
            FaceDetector.Builder detectorBuilder = new FaceDetector.Builder(getApplicationContext());
            // Tracking is off because each call checks one still frame, not a stream of frames.
            detectorBuilder.setTrackingEnabled(false);
            detectorBuilder.setLandmarkType(1);
            detectorBuilder.setClassificationType(1);
            detectorBuilder.setMode(1);
            FaceDetector faceDetector = detectorBuilder.build();

            FaceDetectorWrapper detectorWrapper = new FaceDetectorWrapper(faceDetector);

            // Detection Static Images
            int mWidth = faceBitmap.getWidth();
            int mHeight = faceBitmap.getHeight();
            com.google.android.gms.vision.Frame frame = new com.google.android.gms.vision.Frame.Builder().setBitmap(faceBitmap).build();

            // size() counts the detected faces, so one face or several both give true.
            if (detectorWrapper.detect(frame).size() > 0) {
                haveFace = true;
            }
            // The detector holds native resources, so it is released after its single detection.
            // Only the copy is recycled, so the caller's bitmap stays usable.
            detectorWrapper.detector.release();
            faceBitmap.recycle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return haveFace;
    }

    /**
     * Dispatches by request code: 1 is the camera launched by dispatchTakePictureIntent, 2 is the
     * gallery, and the SearchActivity codes fall to the default branch. Any exception, such as a
     * missing extra, is printed and that result is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case 2:
                    // A result with null data skips the whole gallery case, whatever the result
                    // code.
                    if (data != null) {
                        if (resultCode != RESULT_OK)
                            return;

                        Uri imageUri = data.getData();
                        // This local shadows the field, so a gallery pick never replaces the
                        // camera file path. A null or empty path means the lookup failed and
                        // nothing is loaded.
                        String imagePath = getPathFromUri(imageUri);
                        if (imagePath == null || imagePath.contentEquals("")) {
                            return;
                        }

                        ProgressDialog progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage(getResources().getString(R.string.pictur_is_processing));
                        progressDialog.show();

                        // Glide decodes the picked file as a 1000 by 1000 bitmap. It hands the
                        // result to FamilyMemberGalleryPhotoTarget together with the path and the
                        // dialog opened above.
                        RequestBuilder builder = com.bumptech.glide.Glide.with(this).asBitmap();
                        builder.load(imagePath);
                        builder.into(new FamilyMemberGalleryPhotoTarget(this, 1000, 1000, imagePath, progressDialog));
                    }
                    break;
                case 1:
                    if (resultCode == RESULT_OK) {
                        // Here imagePath is the field, set by createImageFile before the camera
                        // opened or restored in onCreate. An empty path means no file was made, so
                        // there is nothing to load.
                        if (imagePath.contentEquals("")) {
                            return;
                        }
                        ProgressDialog progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage(getResources().getString(R.string.pictur_is_processing));
                        progressDialog.show();

                        RequestBuilder builder = com.bumptech.glide.Glide.with(this).asBitmap();
                        builder.load(imagePath);
                        // This target gets no path; the camera's output is the file Glide loads
                        // from imagePath just above.
                        builder.into(new FamilyMemberCameraPhotoTarget(this, 1000, 1000, progressDialog));
                    }
                    break;
                default:
                    // Both search results carry a SearchResponse under the extra key response. Its
                    // resultId is kept for submit, and its resultTitle is shown in the matching
                    // field.
                    if (requestCode == occupationRequestCode) {
                        if (resultCode != RESULT_OK)
                            return;

                        Bundle bundle = data.getExtras();
                        SearchResponse searchResponse = (SearchResponse) bundle.getSerializable("response");

                        occupationId = searchResponse.resultId;
                        etOccupationFamilyMember.setText(searchResponse.resultTitle);
                    } else if (requestCode == relationRequestCode) {
                        if (resultCode != RESULT_OK)
                            return;

                        Bundle bundle = data.getExtras();
                        SearchResponse searchResponse = (SearchResponse) bundle.getSerializable("response");

                        relationId = searchResponse.resultId;
                        etRelationFamilyMember.setText(searchResponse.resultTitle);
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The order matters. ButterKnife.bind fills the view fields that the spinner setup and
     * initViews then use, and the image file is made before saved state is read, so a restored
     * path wins over the fresh one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_details);
        ButterKnife.bind(this);

        calendar = Calendar.getInstance();
        userSession = new PrefsStore(this);
        presenter = new MemberUpdater(this, this);

        // submitFamily rejects spinner position 0 and sends the selected position itself as the
        // gender value, so the order of gender_array matters.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.gender_array, R.layout.spinner_item);
        // Apply the adapter to the spinner
        spinnerGender.setAdapter(spinnerAdapter);

        initViews();

        if (toolbar != null) {
            // User type 3 gets home_text_4 as the title and any other type gets home_text4. A
            // non-numeric type throws, and the empty catch then skips the rest of the toolbar
            // setup.
            try {
                // Setting the text according to user type **
                if (Integer.parseInt(userSession.getUserType()) == 3)
                    toolBarTitle.setText(getResources().getString(R.string.home_text_4));
                else
                    toolBarTitle.setText(getResources().getString(R.string.home_text4));

                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);

                toolbar.setNavigationIcon(R.drawable.ic_back);
            } catch (Exception ex) {
            }
        }

        // Receives the date chosen in the picker that getDobToAge opens.
        dateSetListener = new FamilyMemberDobListener(this);

        // A camera file is made up front, so imagePath is set even before the camera is chosen. If
        // creation throws, imagePath keeps its empty value, which the camera case treats as
        // nothing to load.
        try {
            createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
        }
        // A screen recreated while the camera was open takes back the file the camera writes to.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath", imagePath);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource lookup in this screen goes through the context returned by
        // LocaleHelper.wrap.
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }

    /**
     * Writes the calendar's date to the birth date field as yyyy-MM-dd and then sets the age in
     * whole years, lowering it by one when this year's birthday is still ahead. For example, a
     * year difference of 24, with today in the birth month on day 10 and the birth day 15, gives
     * 23.
     */
    public final void updateAge() {
        try {
            // Set before the age text changes, because that change reaches getAgeToDOB. Without
            // it, getAgeToDOB would rebuild the birth date from the age alone and overwrite the
            // picked day and month.
            ignoreAgeChange = true;

            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            etBirthDate.setText(sdf.format(calendar.getTime()));

            System.out.println("AGE is: " + calendar.getTime() + " : ");

            int birthYear = calendar.get(Calendar.YEAR);
            int birthMonth = calendar.get(Calendar.MONTH);
            int birthDay = calendar.get(Calendar.DAY_OF_MONTH);

            GregorianCalendar today = new GregorianCalendar();
            int todayYear = today.get(Calendar.YEAR);
            int todayMonth = today.get(Calendar.MONTH);
            int todayDay = today.get(Calendar.DAY_OF_MONTH);

            // Rebuilding from year, month and day drops the time of day, so only calendar dates
            // are compared.
            GregorianCalendar birthDate = new GregorianCalendar(birthYear, birthMonth, birthDay);
            int myAge = todayYear - birthDate.get(Calendar.YEAR);

            if (todayMonth < birthDate.get(Calendar.MONTH)) {
                myAge--;
            } else if (todayMonth == birthDate.get(Calendar.MONTH)) {
                if (todayDay < birthDate.get(Calendar.DAY_OF_MONTH)) {
                    myAge--;
                }
            }
            // A birth date after today gives a negative count, which is clamped to 0.
            age = myAge < 0 ? 0 : myAge;

            etAge.setText(String.valueOf(age));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens SearchActivity with type 5. The pick comes back to onActivityResult under
     * occupationRequestCode.
     */
    public void searchOccupation() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_occupation));
        intent.putExtra("type", 5);
        startActivityForResult(intent, occupationRequestCode);
    }

    /**
     * Opens SearchActivity with type 7. The pick comes back to onActivityResult under
     * relationRequestCode.
     */
    public void searchRelation() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_relation));
        intent.putExtra("type", 7);
        startActivityForResult(intent, relationRequestCode);
    }

    /**
     * The items are shown in this order, so take photo, gallery and cancel reach
     * ImageSourceClickListener as positions 0, 1 and 2.
     */
    public void selectImageFromOptions() {
        CharSequence[] options = {TextFormatter.styledItem(this, getResources().getString(R.string.take_photo)),
                TextFormatter.styledItem(this, getResources().getString(R.string.choose_from_gallery)),
                TextFormatter.styledItem(this, getResources().getString(R.string.cancel))};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        SpannableString title = TextFormatter.styledTitle(this, getResources().getString(R.string.add_photo));
        builder.setTitle(title);
        ImageSourceClickListener sourceClickListener = new ImageSourceClickListener(this);
        builder.setItems(options, sourceClickListener);
        builder.create().show();
    }

    /**
     * Runs on every age edit. An empty age clears the birth date. Otherwise it derives a birth
     * date from the years alone, with months and days passed as "0", in dd-MMM-yyyy form.
     */
    public void getAgeToDOB() {
        try {
            // A change made by updateAge is consumed here once: the flag is cleared and the picked
            // date is kept.
            if (ignoreAgeChange) {
                ignoreAgeChange = false;

                return;
            }

            String ageNow = etAge.getText().toString().trim();
            if (TextFormatter.hasText(ageNow)) {
                AgeCalculator ageCalculator = new AgeCalculator();
                String yearString = ageCalculator.birthDateFromAge(ageNow, "0", "0");
                if (TextFormatter.hasText(yearString)) {
                    SimpleDateFormat birthFormat = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                    Date dateOfBirth = null;
                    try {
                        dateOfBirth = birthFormat.parse(yearString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The calendar moves to the derived date, so getDobToAge opens the picker
                    // there.
                    calendar.setTime(dateOfBirth);
                    // The field gets yyyy-MM-dd, the same form updateAge writes and submitFamily
                    // sends.
                    String parsedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateOfBirth);
                    etBirthDate.setText(parsedDate);
                }
            } else {
                // Clearing the age also clears the birth date, so no birth date is sent.
                etBirthDate.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the date picker at the calendar's current date, and setMaxDate blocks future dates.
     * The chosen date goes to dateSetListener.
     */
    public void getDobToAge() {
        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    public void getImage() {
        selectImageFromOptions();
    }

    public void clickMemberImage() {
        selectImageFromOptions();
    }

    /**
     * Every check runs even after one fails, so all bad fields show their errors at once. Each
     * failure also requests focus, so the last failing field ends up focused. Only when all checks
     * pass is a FamilyMemberItem built, with each optional field set only if its input is not
     * empty, and sent to MemberUpdater.
     */
    public void submitFamily() {
        boolean isValidated = true;

        //***Name
        if (!validateField(etName, tilName))
            isValidated = false;

        //***Age
        if (!validateField(etAge, tilAge))
            isValidated = false;

        //***Gender
        boolean validateGender = true;
        // Position 0 counts as no gender chosen.
        if (spinnerGender.getSelectedItemPosition() <= 0) {
            TextHelper.setLayoutError(this, R.string.required_field, this, tilGender);
            validateGender = false;
        } else {
            tilGender.setError(null);
            validateGender = true;
        }
        if (!validateGender)
            isValidated = false;

        //***NID
        if (!TextFormatter.isValidNid(this, etNID.getText().toString(), tilNID)) {
            isValidated = false;
            requestFocusAndShowKeyboard(tilNID);
        }

        //***Birth certificate ID
        if (!TextFormatter.isValidBirthId(this, etBirthId.getText().toString(), tilBirthId)) {
            isValidated = false;
            requestFocusAndShowKeyboard(tilBirthId);
        }

        //***Mobile no
        if (!TextFormatter.isValidMobileNo(this, etMobileNo.getText().toString(), tilMobileNo)) {
            isValidated = false;
            // Focus goes to the EditText here, while the NID and birth ID checks focus their
            // layouts.
            requestFocusAndShowKeyboard(etMobileNo);
        }

        if (isValidated) {
            FamilyMemberItem familyMemberItem = new FamilyMemberItem();

            //***Name
            if (!TextHelper.isEmptyText(etName)) {
                familyMemberItem.name = etName.getText().toString();
            }

            //***Birth date
            if (!TextHelper.isEmptyText(etBirthDate)) {
                familyMemberItem.birthDate = TextHelper.getCleanText(etBirthDate);
            }

            //***Gender
            familyMemberItem.gender = spinnerGender.getSelectedItemPosition();

            //***Relation ID
            if (!TextHelper.isEmptyText(etRelationFamilyMember)) {
                // relationId comes from the last search pick; with no pick it stays -1.
                familyMemberItem.relationId = relationId;
            }

            //***Occupation ID
            if (!TextHelper.isEmptyText(etOccupationFamilyMember)) {
                familyMemberItem.professionId = occupationId;
            }

            //***NID
            if (!TextHelper.isEmptyText(etNID)) {
                familyMemberItem.nationalId = TextHelper.getCleanText(etNID);
            }

            //***Birth Certificate ID
            if (!TextHelper.isEmptyText(etBirthId)) {
                familyMemberItem.birthCertificateId = TextHelper.getCleanText(etBirthId);
            }

            //***Mobile No
            if (!TextHelper.isEmptyText(etMobileNo)) {
                familyMemberItem.mobileNo = TextHelper.getCleanText(etMobileNo);
            }

            //***Person Image
            if (imageChanged) {
                // Only when imageChanged is set is photoUrl sent; otherwise the item keeps its
                // default image value.
                familyMemberItem.image = photoUrl;
            }

            // The wheel stays visible until onFamilyMemberAdded or onFamilyMemberAddFailed hides it.
            progressWheel.setVisibility(View.VISIBLE);
            // The age itself is not put on the item; it reaches the server only through the birth
            // date derived from it.
            presenter.submitPersonInfo(familyMemberItem);
        }
    }

    /**
     * A blank input gets the required_field error and focus, and the method returns false.
     * Otherwise any old error is cleared and it returns true.
     */
    public final boolean validateField(EditText editText, TextInputLayout textInputLayout) {
        if (TextHelper.isBlankText(editText)) {
            textInputLayout.setError(TextFormatter.errorText(this, getResources().getString(R.string.required_field)));
            requestFocusAndShowKeyboard(textInputLayout);
            return false;
        }
        textInputLayout.setError(null);

        return true;
    }

    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolBarTitle = findViewById(R.id.toolBarTitle);
        userSession = new PrefsStore(this);
        // RangeInputFilter with bounds 0 and 150 limits age input. This must run after binding,
        // because etAge is set by it.
        etAge.setFilters(new InputFilter[]{new RangeInputFilter("0", "150")});
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onFamilyMemberAdded(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE)
                progressWheel.setVisibility(View.GONE);

            ToastUtils.showToast(context, message);
            setResult(RESULT_OK);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFamilyMemberAddFailed(Context context, int responseCode, String message, JSONObject response) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE)
                progressWheel.setVisibility(View.GONE);

            if (responseCode != 400) {
                ToastUtils.showToast(context, message);
            } else {
                // Show the server's field validation errors on the matching inputs
                try {
                    if (TextFormatter.hasKey("errors", response)) {
                        JSONObject errors = response.getJSONObject("errors");
                        // Each key is optional, and a field with no entry keeps whatever error it
                        // already showed.
                        if (TextFormatter.hasKey("nationalid", errors)) {
                            String error = errors.getString("nationalid");
                            tilNID.setError(error);
                        }
                        if (TextFormatter.hasKey("mobileno", errors)) {
                            String error = errors.getString("mobileno");
                            tilMobileNo.setError(error);
                        }
                        if (TextFormatter.hasKey("birthcertificateid", errors)) {
                            String error = errors.getString("birthcertificateid");
                            tilBirthId.setError(error);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFamilyMemberEditFailed(Context context, int responseCode, String message, JSONObject response) {

    }

    @Override
    public void onFamilyMemberEdited(Context context, String error) {

    }

    /**
     * Makes an empty .jpg file named from JPEG_, a timestamp and a unique part in the app's
     * external Pictures folder, and stores its path in imagePath. createTempFile adds the unique
     * part, so two calls in the same second still give different files.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = TextHelper.concatThreeStrings("JPEG_", timeStamp, "_");
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // This is the path that case 1 of onActivityResult loads once the camera returns.
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Opens the camera to take a photo into a new temporary image file.
     */
    public final void dispatchTakePictureIntent() {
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
                // The camera app gets a content URI from FileProvider instead of a file path. The
                // authority must match a provider declared for the app, or getUriForFile throws.
                Uri photoURI = androidx.core.content.FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".com.oblatix.cims.utils.GenericFileProvider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 routes the result to the camera case of onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Looks up the file path of a content URI through the MediaStore DATA column. A null cursor,
     * an empty result or any other exception is printed and returns the empty string, which the
     * gallery case treats as nothing picked.
     */
    public String getPathFromUri(Uri uri) {
        String path = "";
        try {
            if (getContentResolver() != null) {
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                try {
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cursor.getString(idx);
                } finally {
                    // Closed in finally so the cursor is released even when reading the row
                    // throws.
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return path;
    }

    /**
     * The keyboard is forced visible only when the view actually took focus.
     */
    public final void requestFocusAndShowKeyboard(View view) {
        if (view.requestFocus())
            getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
