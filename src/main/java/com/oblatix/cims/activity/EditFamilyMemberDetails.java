/*
 * Shows one family member's stored details in a form that starts read-only, lets the user switch
 * it to editing, and then either sends the changed values or deletes the member. onCreate reads
 * the member id from the launch extras and asks HomeMemberDetailFetcher for the record.
 * onFamilyMemberLoaded keeps that record as the single entry of members and copies it into the
 * views. Birth date and age are kept in step through the shared calendar and the ignoreDobChange
 * flag, and photos from the camera or gallery come back through onActivityResult into Glide
 * targets. submitFamily validates the form, skips the network when isUnchanged reports no
 * difference, and otherwise fills member for MemberUpdater; the callbacks below hide the progress
 * wheel and report the outcome.
 */
package com.oblatix.cims.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import app.api.service.HomeMemberDetailFetcher;
import app.api.service.HomeMemberRequester;
import app.api.service.MemberUpdater;
import app.network.FaceDetectorWrapper;
import app.network.RangeInputFilter;
import app.network.ToastUtils;
import app.profile.model.FamilyMemberItem;
import d.c.a.search.SearchResponse;
import app.storage.PrefsStore;
import app.util.TextFormatter;
import app.ui.callback.FamilyMemberDetailListener;
import app.ui.callback.FamilyMemberSaveListener;
import app.ui.callback.DeleteListener;
import app.ui.listeners.EditFamilyMemberConfirmListener;
import app.ui.listeners.EditFamilyMemberDismissListener;
import app.ui.listeners.EditFamilyMemberDobListener;
import app.ui.listeners.EditFamilyMemberCameraPhotoTarget;
import app.ui.listeners.EditFamilyMemberPhotoSourceListener;
import app.ui.listeners.EditFamilyMemberGalleryPhotoTarget;
import app.util.TextHelper;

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
 * Acts as the listener for saving, loading and deleting a family member, so the presenters created
 * in onCreate and bindViews receive this activity as both context and callback.
 */
public class EditFamilyMemberDetails extends AppCompatActivity implements FamilyMemberSaveListener,
        FamilyMemberDetailListener, DeleteListener {

    /**
     * Request codes passed to SearchActivity; onActivityResult compares against them to tell an
     * occupation pick from a relation pick, so the two must stay distinct from each other and from
     * the camera (1) and gallery (2) codes.
     */
    public static int requestOccupation = 1102;
    public static int requestRelation = 1104;

    public Button  btnSubmit;
    public ScrollView scrollView;

    public EditText etName;
    public EditText etAge;
    public EditText etBirthDate;
    public Spinner spinnerGender;
    public EditText etRelationFamilyMember;
    public EditText etOccupationFamilyMember;
    public EditText etNID;
    public EditText etBirthId;
    public EditText etMobileNo;
    public EditText etPicture;

    public ImageView imgPicture;
    public ImageView imEdit;

    public CircleImageView imgFamilyMember;

    public TextInputLayout tilName;
    public TextInputLayout tilAge;
    public TextInputLayout tilNID;
    public TextInputLayout tilMobileNo;
    public TextInputLayout tilBirthId;
    public TextInputLayout tilGender;
    public Toolbar toolbar;
    public TextView toolbarTitle;

    public ProgressWheel progressWheel;
    /**
     * Request object reused for every submit. A field whose text box is empty is not copied in, so
     * it keeps whatever value an earlier submit or the default constructor left.
     */
    public FamilyMemberItem member = new FamilyMemberItem();

    /**
     * Holds at most the one record delivered by onFamilyMemberLoaded, which clears it first;
     * isUnchanged and the delete menu read index 0 only after checking it is not empty.
     */
    public List<FamilyMemberItem> members = new ArrayList<>();

    public DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Birth date under edit; it starts at the current instant in onCreate and is moved by
     * populateFields, getAgeToDOB and the date picker listener, and syncDobAndAge reads it back.
     */
    public Calendar calendar;

    public int age = 0;
    /**
     * Age computed when the record was loaded; isUnchanged compares it with the age box to detect
     * an edited age.
     */
    public int storedAge = 0;
    public int occupationId = 0;
    public int relationId = 0;

    public String pictureBase64 = "";


    public String picturePath = "";
    /**
     * Set when a new photo has been accepted; it makes isUnchanged report a change and makes
     * submitFamily send pictureBase64 with isNewImage "1".
     */
    public boolean pictureChanged = false;

    public int  homeMemberId = 0;

    public HomeMemberDetailFetcher memberPresenter;
    public HomeMemberRequester deletePresenter;

    public PrefsStore session;
    public MemberUpdater savePresenter;


    /**
     * True while the form is in edit mode; makeEditAble flips it on every call.
     */
    public boolean editable = false;

    /**
     * One-shot guard: set before code writes the birth date and age boxes itself, and cleared by
     * the next getAgeToDOB call, which then returns without recomputing the birth date.
     */
    public boolean ignoreDobChange = false;


    /**
     * Runs the Play services face detector once on the bitmap with tracking off and returns true
     * when it finds at least one face. Any exception, including a null bitmap, leads to false.
     */
    public final boolean hasFace(Bitmap bitmap) {
        boolean hasFace = false;

        try {
            com.google.android.gms.vision.face.FaceDetector.Builder detectorBuilder = new com.google.android.gms.vision.face.FaceDetector.Builder(getApplicationContext());
            detectorBuilder.setTrackingEnabled(false);
            detectorBuilder.setLandmarkType(1);
            com.google.android.gms.vision.face.FaceDetector detector = detectorBuilder.build();

            FaceDetectorWrapper faceDetector = new FaceDetectorWrapper(detector);


            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            com.google.android.gms.vision.Frame frame = new com.google.android.gms.vision.Frame.Builder().setBitmap(bitmap).build();


            // The detector is released right after the single detection, so every call builds a
            // fresh one.
            int count = faceDetector.detect(frame).size();
            detector.release();
            if(count > 0){
                hasFace = true;
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }


        return hasFace;
    }

    /**
     * Toggles between edit and view mode. Entering edit mode enables every input, shows the submit
     * button and scrolls to the top so the first field is in view; leaving it hands the work to
     * disableFields.
     */
    public void makeEditAble() {
        if (!editable) {
            imEdit.setImageResource(R.drawable.ic_edit_update);
            try {
                etName.setEnabled(true);
            } catch (Exception ex) {
            }
            try {
                etAge.setEnabled(true);
            } catch (Exception ex) {
            }
            try {
                etBirthDate.setEnabled(true);
            } catch (Exception ex) {
            }
            try {
                etRelationFamilyMember.setEnabled(true);
            } catch (Exception ex) {
            }
            try {
                etOccupationFamilyMember.setEnabled(true);
            } catch (Exception ex) {
            }
            try {
                etNID.setEnabled(true);
            } catch (Exception ex) {
            }
            try {
                etBirthId.setEnabled(true);
            } catch (Exception ex) {
            }
            try {
                etMobileNo.setEnabled(true);
            } catch (Exception ex) {
            }

            try {
                etPicture.setEnabled(true);
            } catch (Exception ex) {
            }
            spinnerGender.setEnabled(true);
            imgPicture.setEnabled(true);
            btnSubmit.setVisibility(View.VISIBLE);
            imgFamilyMember.setEnabled(true);

            scrollView.scrollTo(0,0);

            editable = true;
        } else {
            imEdit.setImageResource(R.drawable.ic_edit);
            disableFields();
            editable = false;
        }
    }

    /**
     * Compares each input with the record at members index 0 and the current relation, occupation
     * and picture state. Name, birth date and the three id texts must match as exact strings, so a
     * stored value reformatted by normalizeInput on input would count as a change.
     */
    public final String isUnchanged(){
        String unchanged = "0";
        // With no member loaded by onFamilyMemberLoaded there is nothing to compare, so it counts as
        // changed. Relation and occupation are compared by id, gender by spinner position.
        // Returns "1" when nothing differs, "0" otherwise.
        if(!members.isEmpty() &&
                (members.get(0).name.equals(etName.getText().toString()))&&
                (String.valueOf(storedAge).equals(etAge.getText().toString()))&&
                (members.get(0).birthDate.equals(etBirthDate.getText().toString()))&&
                        (members.get(0).gender == spinnerGender.getSelectedItemPosition())&&
                        (members.get(0).relationId == relationId)&&
                        (members.get(0).professionId == occupationId)&&
                        (members.get(0).nationalId.equals(etNID.getText().toString()))&&
                        (members.get(0).birthCertificateId.equals(etBirthId.getText().toString()))&&
                        (members.get(0).mobileNo.equals(etMobileNo.getText().toString()))&&
                (pictureChanged == false)){
                   //saved data has no change
            unchanged = "1";


        }
        return unchanged;
    }

    /**
     * Dispatches four kinds of result. Request 2 with data is a gallery pick, request 1 is a
     * camera capture written to picturePath, and the two search codes carry a SearchResponse under
     * "response". A request 2 result without data falls through every branch and is ignored.
     */
    @Override public void onActivityResult(int requestCode, final int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2  && data != null) {
            if (resultCode != RESULT_OK) {
                return;
            }

            String selectedImagePath = getRealPath(data.getData());

            // A null or empty path means the gallery item exposed no MediaStore file path, and it
            // is ignored.
            if(selectedImagePath == null || selectedImagePath.contentEquals("")){
                return;
            }else{

                try {

                    // The progress dialog is handed to the Glide target along with the path, and
                    // the bitmap is requested at 1000 by 1000.
                    final android.app.ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage(getResources().getString(R.string.pictur_is_processing));
                    dialog.show();
                    RequestBuilder builder = com.bumptech.glide.Glide.with(this).asBitmap();
                    builder.load(selectedImagePath);
                    builder.into(new EditFamilyMemberGalleryPhotoTarget(this,1000, 1000, selectedImagePath,dialog));


                }catch(Exception ex){
                    ex.printStackTrace();
                }

            }

        } else {

            if (requestCode == 1 && resultCode == RESULT_OK) {

                // The camera writes to the file created by createImageFile and returns no image in
                // data, so the path stored there is the only way to find the photo; an empty path
                // means no file was made.
                if(picturePath.contentEquals("")){
                    return;
                }else{

                    try {
                        final android.app.ProgressDialog dialog = new ProgressDialog(this);
                        dialog.setMessage(getResources().getString(R.string.pictur_is_processing));
                        dialog.show();

                        RequestBuilder builder = com.bumptech.glide.Glide.with(this).asBitmap();
                        builder.load(picturePath);
                        builder.into(new EditFamilyMemberCameraPhotoTarget(this, 1000, 1000, dialog));


                    }catch(Exception ex){
                        ex.printStackTrace();
                    }

                }

            }else{


                if(requestCode == requestOccupation){
                    if(resultCode == RESULT_OK) {
                        try {
                            Bundle extras = data.getExtras();
                            // The search screen returns its choice as a serialized SearchResponse;
                            // only its id is kept for submission, while its title is just shown. A
                            // missing extra throws and is printed, leaving the previous selection.
                            SearchResponse selectedResponse = (SearchResponse) extras.getSerializable("response");
                            occupationId = selectedResponse.resultId;
                            etOccupationFamilyMember.setText(selectedResponse.resultTitle);
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }else{
                    if(requestCode == requestRelation){
                        if(resultCode == RESULT_OK) {
                            try {
                                Bundle extras = data.getExtras();
                                SearchResponse selectedResponse = (SearchResponse) extras.getSerializable("response");
                                relationId = selectedResponse.resultId;
                                etRelationFamilyMember.setText(selectedResponse.resultTitle);
                            }catch(Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters here: the views and the age filter must exist before disableFields and
     * populateFields touch them, and readHomeMemberId must run before loadMember, which sends
     * homeMemberId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_family_member_edit);

        ButterKnife.bind(this);

        calendar = Calendar.getInstance();


        session = new PrefsStore(this);
        savePresenter = new MemberUpdater(this,this);

        // attaching data adapter to spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.gender_array,R.layout.spinner_item);
        spinnerGender.setAdapter(adapter);


        bindViews();


        try {
            if (toolbar != null) {

                // User type 3 picks a different title string. A non-numeric user type throws here
                // and the rest of the toolbar setup is skipped by the empty catch.
                if (Integer.parseInt(session.getUserType()) == 3) {
                    toolbarTitle.setText(getResources().getString(R.string.home_text_4));
                } else {
                    toolbarTitle.setText(getResources().getString(R.string.home_text4));
                }
                setSupportActionBar(toolbar);

                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                toolbar.setNavigationIcon(R.drawable.ic_back);

                toolbar.setOverflowIcon(TextFormatter.getDrawable(getResources(),R.drawable.ic_menu,null));
            }
        }catch (Exception ex){
        }

        dateSetListener = new EditFamilyMemberDobListener(this);

        // The form opens read-only; the edit menu item calls makeEditAble to unlock it.
        disableFields();

        readHomeMemberId();
        
        loadMember();
    }

    /**
     * Puts every input back to read-only and hides the submit button. Each text box is wrapped on
     * its own so one failure does not stop the rest; the spinner, images and button are not
     * wrapped.
     */
    public final void disableFields() {
        try {
            etName.setEnabled(false);
        }catch(Exception ex){

        }
        try {
            etAge.setEnabled(false);
        }catch(Exception ex){

        }
        try {
            etBirthDate.setEnabled(false);
        }catch(Exception ex){

        }
        try {
            etRelationFamilyMember.setEnabled(false);
        }catch(Exception ex){

        }
        try {
            etOccupationFamilyMember.setEnabled(false);
        }catch(Exception ex){

        }
        try {
            etNID.setEnabled(false);
        }catch(Exception ex){

        }
        try {
            etBirthId.setEnabled(false);
        }catch(Exception ex){

        }
        try {
            etMobileNo.setEnabled(false);
        }catch(Exception ex){

        }
        try {
            etPicture.setEnabled(false);
        }catch(Exception ex){

        }
        spinnerGender.setEnabled(false);
        imgPicture.setEnabled(false);
        btnSubmit.setVisibility(View.GONE);
        imgFamilyMember.setEnabled(false);
    }


    /**
     * Opens the shared search screen with a title and a type value of 5; the pick comes back to
     * onActivityResult under requestOccupation.
     */
    public void searchOccupation(){
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_occupation));
        intent.putExtra("type", 5);
        startActivityForResult(intent, requestOccupation);
    }

    /**
     * Same search screen with type 7, answered under requestRelation.
     */
    public void searchRelation(){
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_relation));
        intent.putExtra("type", 7);
        startActivityForResult(intent, requestRelation);
    }

    /**
     * Offers take photo, choose from gallery and cancel as items 0 to 2; the listener receives the
     * tapped index and this activity.
     */
    public void selectImageFromOptions(){

        CharSequence[] options = new CharSequence[3];
        options[0] = TextFormatter.itemText(this,getResources().getString(R.string.take_photo));
        options[1] = TextFormatter.itemText(this,getResources().getString(R.string.choose_from_gallery));
        options[2] = TextFormatter.itemText(this,getResources().getString(R.string.cancel));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        SpannableString titleSpan = TextFormatter.titleText(this, getResources().getString(R.string.add_photo));
        builder.setTitle(titleSpan);
        EditFamilyMemberPhotoSourceListener pickerListener = new EditFamilyMemberPhotoSourceListener(this);
        builder.setItems(options, pickerListener);
        builder.create().show();

    }

    public void clickImage() {
        selectImageFromOptions();
    }

    public void clickMemberImage() {
        selectImageFromOptions();
    }

    /**
     * Runs every check without stopping at the first failure, so all field errors are shown at
     * once, and a later failing field takes focus from an earlier one. The gender spinner must be
     * past position 0, which is treated as no choice.
     */
    public void submitFamily(){

        boolean formValid = true;


        //name
        if(!validateField(etName,tilName)){
            formValid = false;
        }

        //age
        if(!validateField(etAge,tilAge)){
            formValid = false;
        }

        //gender
        boolean genderValid = false;
        int genderPosition = spinnerGender.getSelectedItemPosition();
        if(genderPosition > 0){
            genderValid = true;
            tilGender.setError(null);
        }else{
            TextHelper.setLayoutError(this,R.string.required_field,this,tilGender);
        }
        if(!genderValid){
            formValid = false;
        }

        if(!TextFormatter.isValidNid(this,etNID.getText().toString(),tilNID)){
            focusView(tilNID);
            formValid = false;
        }

        if(!TextFormatter.isValidBirthId(this,etBirthId.getText().toString(),tilBirthId)){
            focusView(tilBirthId);
            formValid = false;

        }


        if(!TextFormatter.isValidMobile(this,etMobileNo.getText().toString(),tilMobileNo)){
            focusView(etMobileNo);
            formValid = false;
        }


        if(formValid){

            try {

            // Nothing differs from the loaded data: close with RESULT_OK without a network call.
            if(isUnchanged().equals("1")){
                setResult(RESULT_OK);
                finish();
                return;
            }

                //to post
                if (!TextUtils.isEmpty(etName.getText().toString())) {
                    member.name= etName.getText().toString();
                }
                if (!TextUtils.isEmpty(etBirthDate.getText().toString())) {
                    member.birthDate= TextFormatter.normalizeInput(etBirthDate.getText().toString());
                }
                // Gender is stored as the spinner position, the same number populateFields uses
                // with setSelection, so the order of gender_array must match the values the server
                // uses.
                member.gender = spinnerGender.getSelectedItemPosition();


                if (!TextUtils.isEmpty(etRelationFamilyMember.getText().toString())) {
                member.relationId = relationId;
                }


                if (!TextUtils.isEmpty(etOccupationFamilyMember.getText().toString())) {
                    member.professionId = occupationId;
                }

                if (!TextUtils.isEmpty(etNID.getText().toString())) {
                    member.nationalId= TextFormatter.normalizeInput(etNID.getText().toString());
                }
                if (!TextUtils.isEmpty(etBirthId.getText().toString())) {
                    member.birthCertificateId= TextFormatter.normalizeInput(etBirthId.getText().toString());
                }
                if (!TextUtils.isEmpty(etMobileNo.getText().toString())) {
                    member.mobileNo= TextFormatter.normalizeInput(etMobileNo.getText().toString());
                }


                // Age is never copied into member; the birth date carries it.
                member.id =  homeMemberId;
                // The picture is sent only when it was changed, flagged with isNewImage "1".
                if(pictureChanged){
                    member.image = pictureBase64;
                    member.isNewImage = "1";
                }


                // The wheel stays visible until one of the edit callbacks hides it.
                progressWheel.setVisibility(View.VISIBLE);

                savePresenter.submitMemberInfo( member);


            }catch(Exception ex){
            }

        }

    }

    /**
     * Writes calendar as yyyy-MM-dd into the birth date box and derives the age in whole years.
     * The guard flag is set first so the resulting text change does not make getAgeToDOB overwrite
     * the chosen date.
     */
    public final void syncDobAndAge(){

        try{
           ignoreDobChange = true;


            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
            etBirthDate.setText(df.format(calendar.getTime()));



            System.out.println("AGE is: "+ calendar.getTime() + " : ");

            int y, m, d;
            y = calendar.get(Calendar.YEAR);
            m = calendar.get(Calendar.MONTH);
            d = calendar.get(Calendar.DAY_OF_MONTH);

            GregorianCalendar today = new GregorianCalendar();
            int todayYear = today.get(Calendar.YEAR);
            int todayMonth = today.get(Calendar.MONTH);
            int todayDay = today.get(Calendar.DAY_OF_MONTH);

            GregorianCalendar dob = new GregorianCalendar();
            dob.set(y, m, d);


            // Starts from the year difference and takes one off when this year's birthday is still
            // ahead. For example, a year difference of 30 with the birth month after today's month
            // gives 29, and the same month with a later day also gives 29.
            int age = todayYear - dob.get(Calendar.YEAR);

            if(todayMonth < dob.get(Calendar.MONTH)) {
                age--;
            }else{
                if(todayMonth == dob.get(Calendar.MONTH)){
                    if(todayDay < dob.get(Calendar.DAY_OF_MONTH)) {
                        age--;
                    }
                }
            }
            // A birth date later than today would give a negative age, which is clamped to 0.
            if(age < 0)
            {
                age = 0;
            }

            this.age = age;
            etAge.setText(String.valueOf(age));

        }catch(Exception ex){
            ex.printStackTrace();
        }

    }
    /**
     * Copies a loaded record into the form. Empty text values are skipped, leaving the box as it
     * was, and relation and occupation ids are taken only when their label text is present.
     */
    public void populateFields(FamilyMemberItem infoItem)
    {
        if(infoItem == null){
            return;
        }
        try {
            if (!TextUtils.isEmpty(infoItem.name)) {
                etName.setText(String.valueOf(infoItem.name));
            }

            if (!TextUtils.isEmpty(infoItem.relation)) {
                etRelationFamilyMember.setText(String.valueOf(infoItem.relation));
                relationId = infoItem.relationId;
            }

            if (!TextUtils.isEmpty(infoItem.occupation)) {
                etOccupationFamilyMember.setText(String.valueOf(infoItem.occupation));
                occupationId = infoItem.professionId;
            }

            if (!TextUtils.isEmpty(infoItem.nationalId)) {
                etNID.setText(String.valueOf(infoItem.nationalId));
            }
            if (!TextUtils.isEmpty(infoItem.birthCertificateId)) {
                etBirthId.setText(String.valueOf(infoItem.birthCertificateId));
            }
            if (!TextUtils.isEmpty(infoItem.mobileNo)) {
                etMobileNo.setText(String.valueOf(infoItem.mobileNo));
            }
            if (!TextUtils.isEmpty(infoItem.birthDate)) {

                etBirthDate.setText(String.valueOf(infoItem.birthDate));

                // Only a value splitting into exactly three dash-separated numbers is parsed;
                // anything else, or a non-number part, leads to the else branch or the outer
                // catch.
                String[] parts = String.valueOf(infoItem.birthDate).split("-", 5);
                if(parts.length == 3) {

                    int year = Integer.parseInt(parts[0]);
                    // Calendar months start at 0, so a month part of 7 becomes index 6.
                    int month = Integer.parseInt(parts[1]) - 1;
                    int day = Integer.parseInt(parts[2]);

                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);

                    // Set before etAge is written so getAgeToDOB skips the text change caused by
                    // loading.
                    ignoreDobChange = true;

                    GregorianCalendar today = new GregorianCalendar();
                    int todayYear = today.get(Calendar.YEAR);
                    int todayMonth = today.get(Calendar.MONTH);
                    int todayDay = today.get(Calendar.DAY_OF_MONTH);

                    GregorianCalendar dob = new GregorianCalendar();
                    dob.set(year, month, day);


                    int age = todayYear - dob.get(Calendar.YEAR);

                    if (todayMonth < dob.get(Calendar.MONTH)) {
                        age--;
                    } else {
                        if (todayMonth == dob.get(Calendar.MONTH)) {
                            if (todayDay < dob.get(Calendar.DAY_OF_MONTH)) {
                                age--;
                            }
                        }
                    }
                    if (age < 0) {
                        age = 0;
                    }

                    this.age = age;
                    etAge.setText(String.valueOf(age));

                }else{


                    // The birth date text is not in three parts, so the age comes from whatever
                    // calendar already holds; while it still holds the current instant from
                    // onCreate, the result is 0.
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);


                    GregorianCalendar today = new GregorianCalendar();
                    int todayYear = today.get(Calendar.YEAR);
                    int todayMonth = today.get(Calendar.MONTH);
                    int todayDay = today.get(Calendar.DAY_OF_MONTH);

                    GregorianCalendar dob = new GregorianCalendar();
                    dob.set(year, month, day);


                    int age = todayYear - dob.get(Calendar.YEAR);

                    if (todayMonth < dob.get(Calendar.MONTH)) {
                        age--;
                    } else {
                        if (todayMonth == dob.get(Calendar.MONTH)) {
                            if (todayDay < dob.get(Calendar.DAY_OF_MONTH)) {
                                age--;
                            }
                        }
                    }
                    if (age < 0) {
                        age = 0;
                    }

                    this.age = age;
                    etAge.setText(String.valueOf(age));



                }

                // Kept for isUnchanged, which compares it with the age box as text.
                storedAge = this.age;

            }


            // Applied even when the other fields are empty; a value outside the spinner's range
            // throws and is printed by the catch.
            spinnerGender.setSelection(infoItem.gender);



            if (!TextUtils.isEmpty(infoItem.image)) {
                loadPicture(infoItem.image);

            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Marks the layout with the required-field error and focuses it when the text is blank;
     * otherwise clears any earlier error.
     */
    public final boolean validateField(EditText et, TextInputLayout tl){
        boolean isValidated = true;

        if(TextHelper.isBlankText(et)) {
            tl.setError(TextFormatter.errorText(this,getResources().getString(R.string.required_field)));
            focusView(tl);
            isValidated = false;
        }else{
            tl.setError(null);
        }

        return isValidated;
    }

    /**
     * Looks up the MediaStore DATA column for the picked Uri. A null cursor, an empty result or a
     * missing column throws inside the try and leaves the result as an empty string, which
     * onActivityResult treats as nothing picked.
     */
    public String getRealPath(Uri contentURI){

        String result  = "";

        try {

            String [] proj={MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query( contentURI,proj,null,null,null);
            try {
                cursor.moveToFirst();
                result  = cursor.getString(cursor.getColumnIndex(proj[0]));
            } finally {
                // Runs even when reading fails, so the cursor is closed before the outer catch
                // prints the error.
                cursor.close();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    public void onDeleted(Context context, String reason){
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            // The delete result's message is toasted, then the screen closes with RESULT_OK.
            ToastUtils.showToast(context, reason);
            // Closes with RESULT_OK even though the request failed.
            setResult(RESULT_OK);
            finish();

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onDeleteFailed(Context context, int status, String message, JSONObject response) {
        try{
            if(progressWheel.getVisibility()== View.VISIBLE){
                progressWheel.setVisibility(View.GONE);
            }
            // On a delete failure the screen stays open with the message shown.
            ToastUtils.showToast(context, message);


        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onFamilyMemberAdded(Context context, String reason) {
        try{
            if(progressWheel.getVisibility()== View.VISIBLE){
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, reason);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onFamilyMemberLoaded(Context context,
                           String deviceId, FamilyMemberItem memberInfo){
        try{
            if(progressWheel.getVisibility()== View.VISIBLE){
                progressWheel.setVisibility(View.GONE);
            }
            // A null record is ignored, so members and the form keep their previous state.
            if(memberInfo != null){
                members.clear();
                members.add(memberInfo);
                populateFields(memberInfo);
            }



        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onFamilyMemberLoadFailed(Context context, int status, String message, JSONObject response) {
        try{
            if(progressWheel.getVisibility()== View.VISIBLE){
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);


        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onFamilyMemberAddFailed(Context context, int status, String reason, JSONObject response) {
        try{
            if(progressWheel.getVisibility()== View.VISIBLE){
                progressWheel.setVisibility(View.GONE);
            }
            // A 400 response is read as field errors: only errors.mobileno is shown, on the mobile
            // layout, and no toast appears. Any other status toasts the reason.
            if(status == 400){
                try{
                    if(TextFormatter.hasKey("errors",response)){
                        JSONObject errorObj = response.getJSONObject("errors");

                        if(TextFormatter.hasKey("mobileno",errorObj)){
                            String errorMessage = errorObj.getString("mobileno");
                            tilMobileNo.setError(errorMessage);
                        }
                    }

                }catch(Exception ex){
                    ex.printStackTrace();
                }


            }else{
                ToastUtils.showToast(context, reason);
            }


        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onFamilyMemberEditFailed(Context context, int status, String reason, JSONObject response) {
        try{
            if(progressWheel.getVisibility()== View.VISIBLE){
                progressWheel.setVisibility(View.GONE);
            }
            // Same handling as onFamilyMemberAddFailed: a 400 maps "errors.mobileno" onto the mobile field,
            // and anything else is toasted.
            if(status == 400){
                try{
                    if(TextFormatter.hasKey("errors",response)){
                        JSONObject errorObj = response.getJSONObject("errors");

                        if(TextFormatter.hasKey("mobileno",errorObj)){
                            String errorMessage = errorObj.getString("mobileno");
                            tilMobileNo.setError(errorMessage);
                        }
                    }

                }catch(Exception ex){
                    ex.printStackTrace();
                }


            }else{
                ToastUtils.showToast(context, reason);
            }


        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onFamilyMemberEdited(Context context, String reason) {
        try{
            if(progressWheel.getVisibility()== View.VISIBLE){
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, reason);
            // Closes with RESULT_OK even though the request failed.
            setResult(RESULT_OK);
            finish();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Shows the soft keyboard only when the view actually accepted focus.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Decodes the Base64 text into bytes and lets Glide show them center-cropped in the round
     * image, with the user icon as placeholder. Both Glide caches are bypassed, so each call
     * decodes the given bytes again; bad Base64 throws and is printed.
     */
    public final void loadPicture(String imageBase64) {
        try {
            byte[] decodedString = Base64.decode(imageBase64, Base64.DEFAULT);
            imgFamilyMember.refreshDrawableState();




            RequestOptions options = new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.ic_user).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).priority(Priority.HIGH);


            RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(this).load(decodedString);
            builder.apply(options);
            builder.into(imgFamilyMember);


        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Turns the typed age into a birth date. The calculator returns a dd-MMM text that is parsed
     * and rewritten as yyyy-MM-dd, matching the format syncDobAndAge writes, and calendar is moved
     * to it so the date picker opens there. A blank age clears the birth date.
     */
    public void getAgeToDOB() {
        try {
            // the birth date was just set from the date picker or loaded data
            if (ignoreDobChange) {
                ignoreDobChange = false;
                return;
            }
            String ageText = etAge.getText().toString().trim();
            if (TextFormatter.hasValue(ageText)) {
                String birthDateText = new AgeCalculator().birthDateFromAge(ageText, "0", "0");
                if (TextFormatter.hasValue(birthDateText)) {
                    // Locale.US so English month abbreviations parse on any device. The calculator
                    // writes a four-digit year, which is read as it stands.
                    SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                    Date date = null;
                    try {
                        date = format.parse(birthDateText);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    // If parsing failed, date is null here; that throws and the outer catch prints
                    // it, leaving calendar and the birth date box as they were.
                    calendar.setTime(date);
                    String birthDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
                    etBirthDate.setText(birthDate);
                }
            } else {
                etBirthDate.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the date picker on the date in calendar and caps it at the current time, so no future
     * birth date can be chosen; the chosen date goes to dateSetListener.
     */
    public void getDobToAge() {
        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Creates the detail fetcher and delete requester with this activity as context and listener,
     * and limits the age box through RangeInputFilter.
     */
    public void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolBarTitle);

        LinearLayout imLayout = (LinearLayout)findViewById(R.id.imLayout);

        memberPresenter = new HomeMemberDetailFetcher(this,this);
        session = new PrefsStore(this);
        deletePresenter = new HomeMemberRequester(this,this);

        // Range is 0 to 150
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new RangeInputFilter("0", "150");
        etAge.setFilters(filters);
    }

    /**
     * Creates an empty, uniquely named JPEG file in the app's external pictures folder;
     * createTempFile adds characters after the "JPEG_" timestamp "_" prefix so names do not clash.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = TextHelper.concatThreeStrings("JPEG_", timeStamp, "_");

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        // Remember the path so the camera result can be loaded from it
        picturePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Starts the camera only when some app can handle the capture intent and the output file was
     * created; an IOException leaves photoFile null and nothing is launched. Result code 1 leads
     * to the camera branch of onActivityResult.
     */
    public final void openCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(cameraIntent.resolveActivity(getPackageManager()) != null){
            //Create a file to store the image
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            if (photoFile != null) {
                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws an IllegalArgumentException, which is not caught here.
                Uri photoURI = androidx.core.content.FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName()+".com.oblatix.cims.utils.GenericFileProvider",photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, 1);
            }


        }
    }


    /**
     * Shows the wheel and requests the record for the signed-in user and homeMemberId, sent as
     * text; the load callbacks hide the wheel again.
     */
    public void loadMember(){
        try {

            progressWheel.setVisibility(View.VISIBLE);

            memberPresenter.fetchHomeMemberDetail(session.getUserId(), String.valueOf(homeMemberId));


        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Reads the member id from the launch extras. With no extras, getExtras returns null, the
     * exception is printed and the id stays 0; a missing key also gives 0.
     */
    public  void readHomeMemberId(){
        try {
            Bundle b = getIntent().getExtras();
            homeMemberId = b.getInt("homememberid");

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, edit toggles the form's mode, and delete asks for confirmation
        // before the confirm listener acts.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.itemEdit:
                makeEditAble();
                return true;
            case R.id.itemDelete:
                // Needs the loaded member at index 0 for the name and the delete; until it has
                // loaded, the tap does nothing.
                if (members.isEmpty()) {
                    return true;
                }
                // The confirmation text puts the loaded member's name between two string
                // resources.
                String message = getResources().getString(R.string.do_you_) + " "+ members.get(0).name+ " "+ getResources().getString(R.string.do_you_want_to_delete);

                MaterialDialog.Builder builder = new MaterialDialog.Builder(EditFamilyMemberDetails.this);
                builder.title(TextFormatter.dialogText(this, getResources().getString(R.string.delete_emp_contact)));
                builder.content(TextFormatter.messageText(this,message));
                builder.positiveText(TextFormatter.dialogText(this, getResources().getString(R.string.delete)));
                builder.negativeText(TextFormatter.dialogText(this, getResources().getString(R.string.wait)));
                builder.onPositive(new EditFamilyMemberConfirmListener(this));
                builder.onNegative(new EditFamilyMemberDismissListener(this));
                builder.show();


                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Every context this activity uses, including resource lookups for strings, goes through
        // the locale wrapper.
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(base));
    }


}
