/*
 * Lets the user pick a profile photo from the camera or the gallery and then tap one of four role
 * cards, and it moves on to HomeInfoActivity only once imageSelected is true. A camera shot is
 * written to the file whose path sits in cameraImagePath, and that path is kept across recreation
 * through the saved state bundle. A gallery pick is turned into a file path through the media
 * content provider. Either image is loaded as a bitmap by Glide and handed to a callback object
 * that is given this activity. The static helpers give listener objects a way to call launchCamera
 * and hasFace and to set imageSelected.
 */
package com.oblatix.cims.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.cims.dmp.R;

import app.util.TextFormatter;

import common.locale.helper.LocaleHelper;

import app.util.TextHelper;

import app.network.FaceDetectorWrapper;
import app.network.ToastUtils;

import app.ui.callback.MarkerListener;

import app.ui.listeners.LandingImageClick;
import app.ui.listeners.LandingImageDialogClick;
import app.ui.listeners.ImageLoadCallback;
import app.ui.listeners.ProfileImageSaver;

import app.profile.model.PersonalInfo;

import com.bumptech.glide.RequestBuilder;

import com.google.android.gms.vision.face.FaceDetector;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LandingPageActivity extends AppCompatActivity implements View.OnClickListener, MarkerListener {

    //region Views
    public CardView cvMess;
    public CardView cvOwner;
    public CardView cvRenter;
    public CardView cvSubRenter;
    public LinearLayout imCameraLayout;
    public CircleImageView profileImage;
    public TextView tvSubletText;
    //endregion

    //region Variables
    public String profileImagePath = "", cameraImagePath = "";
    /**
     * Role number sent as citizenType. onClick sets it to 3, 1, 2 or 5 by card, and it stays 0
     * until a card is tapped.
     */
    public int userType = 0;
    /**
     * Gate checked by onClick. In the code here it changes only through setImageSelected.
     */
    public boolean imageSelected = false;
    //endregion

    //region Override_Method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_landing_page);
        // Must run before any view field is touched, because the fields stay null until
        // ButterKnife builds LandingPageActivity_ViewBinding for this activity.
        ButterKnife.bind(this);
        // The sublet hint shows only for the "bn" language. INVISIBLE still keeps its space in the
        // layout.
        tvSubletText.setVisibility(LocaleHelper.getLanguage(this).contentEquals("bn") ? View.VISIBLE : View.INVISIBLE);
        cvMess.setOnClickListener(this);
        cvOwner.setOnClickListener(this);
        cvRenter.setOnClickListener(this);
        cvSubRenter.setOnClickListener(this);
        // Creates a capture file up front so cameraImagePath already holds a path. An IOException
        // is ignored and leaves the path empty. A screen recreated while the camera was open takes
        // back the file the camera writes to.
        try {
            createImageFile();
        } catch (IOException ex) {
        }
        if (savedInstanceState != null) {
            // A saved path replaces the fresh file made just above, so the result handler reads
            // the file the camera was writing to. The default keeps the fresh path when the key is
            // absent.
            cameraImagePath = savedInstanceState.getString("cameraImagePath", cameraImagePath);
        }
        imCameraLayout.setOnClickListener(new LandingImageClick(this));
    }

    /**
     * The item order is take photo, gallery, cancel. LandingImageDialogClick gets the index of the
     * tapped item, so reordering the array changes what each choice does.
     */
    public void selectImage() {
        final CharSequence[] options = new CharSequence[]{TextFormatter.setBanglaLight(LandingPageActivity.this, getResources().getString(R.string.take_photo)), TextFormatter.setBanglaLight(LandingPageActivity.this, getResources().getString(R.string.choose_from_gallery)), TextFormatter.setBanglaLight(LandingPageActivity.this, getResources().getString(R.string.cancel))};

        AlertDialog.Builder builder = new AlertDialog.Builder(LandingPageActivity.this);
        SpannableString mString = TextFormatter.setBanglaBold(LandingPageActivity.this, getResources().getString(R.string.add_photo));
        builder.setTitle(mString);
        LandingImageDialogClick dialogClick = new LandingImageDialogClick(this);
        builder.setItems(options, dialogClick);
        builder.create().show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated activity would point at a new empty file and lose the captured
        // photo.
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.cvMess:
                userType = 3;
                intent = new Intent(this, HomeInfoActivity.class);
                break;
            case R.id.cvOwner:
                userType = 1;
                intent = new Intent(this, HomeInfoActivity.class);
                break;
            case R.id.cvRenter:
                userType = 2;
                intent = new Intent(this, HomeInfoActivity.class);
                break;
            case R.id.cvSubRenter:
                userType = 5;
                intent = new Intent(this, HomeInfoActivity.class);
                break;
        }
        // The role and userType are updated even when no image is chosen yet. In that case only
        // the toast shows, and a later tap after choosing an image sends the newest role.
        if (imageSelected) {
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.imagePath = profileImagePath;
            personalInfo.citizenType = userType;
            intent.putExtra("personalInfo", personalInfo);
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.select_image_first));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                // Code 2 carries its image as a content Uri in data. A null or empty resolved path
                // ends the case with nothing shown.
                case 2:
                    if (resultCode == RESULT_OK && data != null) {
                        String currentPhotoPath = getRealPathFromUri(data.getData());
                        if (currentPhotoPath != null && !currentPhotoPath.contentEquals("")) {
                            ProgressDialog dialog = new ProgressDialog(this);
                            dialog.setMessage(getResources().getString(R.string.pictur_is_processing));
                            dialog.show();
                            // Glide decodes the file as a bitmap with a 1000 by 1000 target.
                            // ImageLoadCallback also gets the path and the progress dialog, and
                            // nothing in this method dismisses that dialog.
                            RequestBuilder builder = com.bumptech.glide.Glide.with(this).asBitmap();
                            builder.load(currentPhotoPath);
                            builder.into(new ImageLoadCallback(this,1000,1000,currentPhotoPath,dialog));
                        }
                    }
                    break;
                // Code 1 matches launchCamera. The image is read from cameraImagePath rather than
                // from data, and an empty path skips loading.
                case 1:
                    if (resultCode == RESULT_OK) {
                        if (!cameraImagePath.contentEquals("")) {
                            ProgressDialog dialog = new ProgressDialog(this);
                            dialog.setMessage(getResources().getString(R.string.pictur_is_processing));
                            dialog.show();
                            RequestBuilder builder = com.bumptech.glide.Glide.with(this).asBitmap();
                            builder.load(cameraImagePath);
                            builder.into(new ProfileImageSaver(this, 1000, 1000,dialog));
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region Other_Method
    public String getRealPathFromUri(Uri contentUri) {
        String path = "";
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null)) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(projection[0]);
                path = cursor.getString(column_index);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return path;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved language before any resource is read, so the
        // strings loaded in onCreate follow that language.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * The name is "JPEG_", the timestamp and "_". createTempFile then adds a unique part and
     * ".jpg". Each call also overwrites cameraImagePath, so the latest file made is the one the
     * result handler loads.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = TextHelper.concatThreeStrings("JPEG_", timeStamp, "_");
        // If getExternalFilesDir returns null, createTempFile falls back to the default temporary
        // directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Remember the file path for the camera result
        cameraImagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Does nothing when no app handles the capture intent or when the file cannot be created. No
     * error is shown in either case.
     */
    public final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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
                // The authority is the package name plus a fixed suffix. It must match a
                // FileProvider the app declares, or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.oblatix.cims.utils.GenericFileProvider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 sends the result to the camera branch of onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }
    //endregion

    //region Static_Access
    public static void openCameraFor(LandingPageActivity activity) {
        activity.launchCamera();
    }

    public static boolean detectFace(LandingPageActivity activity, Bitmap bitmap) {
        return activity.hasFace(bitmap);
    }
    public static boolean setImageSelected(LandingPageActivity activity, boolean imageSelected) {
        // Assigns the field and returns that same value.
        return activity.imageSelected = imageSelected;
    }
    //endregion

    //region Private_Method
public final boolean hasFace(Bitmap currentImageBitmap){
    boolean faceDetected = false;
    try {
        Bitmap bitmap = currentImageBitmap.copy(Bitmap.Config.RGB_565, true);
        FaceDetector.Builder detectorBuilder = new FaceDetector.Builder(getApplicationContext());
        detectorBuilder.setTrackingEnabled(false);
        detectorBuilder.setLandmarkType(1);
        detectorBuilder.setClassificationType(1);
        detectorBuilder.setMode(1);
        FaceDetector faceDetector = detectorBuilder.build();
        FaceDetectorWrapper detector = new FaceDetectorWrapper(faceDetector);
        // Build a frame around the bitmap for the detector
        com.google.android.gms.vision.Frame frame = new com.google.android.gms.vision.Frame.Builder().setBitmap(bitmap).build();
        // One or more faces found in the frame gives true.
        if (detector.detect(frame).size() > 0) {
            faceDetected = true;
        }
        detector.detector.release();
        bitmap.recycle();
    } catch (Exception e) {
        e.printStackTrace();
    }
    return faceDetected;
}
//endregion

}
