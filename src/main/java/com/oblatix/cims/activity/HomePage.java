/*
 * Runs the signed-in home screen: it fills a navigation drawer header and a toolbar photo from
 * encrypted preferences, sends taps on the info sections to their list or edit screens, and lets
 * the user switch language, log out, check a password or replace the profile photo. A new photo
 * comes from the camera or the gallery, is decoded by Glide at 1000 x 1000 and handed to a photo
 * target together with a progress dialog. The logout, upload and password presenters made in
 * initPresenters report back through the four callback interfaces this activity implements.
 * initPresenters must run before onCreate reads sessionManager and toolbar, and imagePath carries
 * the camera's output file across recreation.
 */
package com.oblatix.cims.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cims.dmp.R;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.material.navigation.NavigationView;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.util.TextHelper;
import app.ui.callback.LogoutListener;
import app.ui.callback.ProfilePhotoUploadListener;
import app.ui.callback.PasswordCheckListener;
import app.ui.listeners.HomeDismissListener;
import app.ui.listeners.HomeNavigationListener;
import app.ui.listeners.HomeNotificationSwitchListener;
import app.ui.listeners.HomeNotificationToggleListener;
import app.ui.listeners.HomePageDismissListener;
import app.ui.listeners.HomePageUploadDismissListener;
import app.ui.listeners.HomePagePhotoFileTarget;
import app.ui.listeners.HomePagePhotoPickerListener;
import app.ui.listeners.HomePagePhotoTarget;
import app.ui.listeners.HomePageLogoutListener;
import app.ui.listeners.HomePageLanguageListener;
import app.ui.listeners.HomePagePasswordInputCallback;
import app.ui.listeners.HomePagePasswordCheckListener;
import app.ui.listeners.HomePageUploadClickListener;
import app.ui.listeners.HomePageOpenDrawerListener;
import app.ui.listeners.HomeSelectImageAltListener;
import app.ui.listeners.HomeSelectImageListener;
import app.api.service.LogoutHandler;
import app.api.service.PasswordPresenter;
import app.api.service.ProfileImageUploader;
import app.storage.PrefsStore;
import app.network.CryptoHelper;
import app.network.FaceDetectorWrapper;
import app.network.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.TextFormatter;

import common.locale.helper.LocaleHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HomePage extends AppCompatActivity implements View.OnClickListener, LogoutListener, PasswordCheckListener, ProfilePhotoUploadListener {
    /**
     * Filled in by ButterKnife.bind(this) in onCreate; the logout and password-check callbacks
     * hide it again.
     */
    @BindView(R.id.progress_wheel)
    public ProgressWheel progressWheel;
    /**
     * The drawer opens from the END side; onBackPressed and closeDrawer both test that side.
     */
    public DrawerLayout drawerLayout;


    public TextView notificationText, languageText;

    /**
     * All three presenters are built in initPresenters with this activity as both context and
     * result listener.
     */
    public ProfileImageUploader uploadImagePresenter;
    public LogoutHandler requestLogoutPresenter;
    public PrefsStore sessionManager;
    public NavigationView navigationView;
    public CircleImageView profileImage;
    /**
     * Read from sessionManager in onCreate; it picks the on or off label and icon in the drawer
     * header.
     */
    public boolean notificationOn = true;
    /**
     * Set to 1 when the current locale is "bn" and to 2 otherwise; switchLanguage reads it to
     * choose the other language.
     */
    public int language = 1;
    public String type = "";
    /**
     * Absolute path of the file the camera writes to, set by createImageFile and read back in
     * onActivityResult; empty means no capture file exists.
     */
    public String imagePath = "";
    // the compressed photo waiting to be uploaded, and whether one was picked
    public String profileImagePath = "";
    public boolean imageSelected;
    public View navHeaderView;
    public ImageView navProfileImage, notificationIcon;
    public TextView navNameText, familyText;
    public LinearLayout familyInfoLayout, generalInfoLayout, emergencyContactLayout, servantInfoLayout, homeInfoLayout;
    public Toolbar toolbar;
    public LinearLayout verifiedProfileLayout;
    public TextView versionText, loginIdText;
    /**
     * Kept so that onPasswordConfirmed can dismiss the dialog once the password is accepted.
     */
    public MaterialDialog passwordDialog;
    public PasswordPresenter passwordEditPresenter;
    /**
     * Replaced on each showUploadDialog call; both upload callbacks dismiss it.
     */
    public Dialog uploadDialog;
    /**
     * Points at the bar inside the current upload dialog, so the upload callbacks hide the right
     * one.
     */
    public ProgressBar progressBar;


    /**
     * Hides the bar, closes the upload dialog, shows the server message, then reloads name and
     * photo from preferences.
     */
    @Override
    public void onProfilePhotoUploadFailed(Context context, int status, String message) {

        try {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }


            uploadDialog.dismiss();

            ToastUtils.showToast(context, message);

            // Redraws both profile images from what preferences hold, replacing the preview shown
            // in the dialog.
            loadUserInfo();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Any exception in these steps, such as a view not yet bound, is printed and otherwise
     * ignored.
     */
    @Override
    public void onLogoutFailed(Context context, int status, String message) {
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
    public void onLoggedOut(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            ToastUtils.showToast(context, message);


            // The FCM token is read before the session is reset and is passed in to resetSession.
            PrefsStore s = new PrefsStore(this);
            String fcmToken = s.getFcmToken();
            s.resetSession(fcmToken);

            Intent i = new Intent(this, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags overwrites all earlier flags, so the intent ends up with NEW_TASK and
            // CLEAR_TASK, which start login in a fresh task with the old screens removed.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This follows the same steps as onProfilePhotoUploadFailed and has the same dependence on uploadDialog being
     * set.
     */
    @Override
    public void onProfilePhotoUploaded(Context context, String message) {

        try {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }

            uploadDialog.dismiss();

            ToastUtils.showToast(context, message);

            loadUserInfo();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the server accepts the password, the dialog closes and UpdateUserNameActivity opens.
     */
    @Override
    public void onPasswordConfirmed(Context context, String message) {
        try {

            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            passwordDialog.dismiss();

            Intent gotoPasswordEdit = new Intent(HomePage.this, UpdateUserNameActivity.class);
            startActivity(gotoPasswordEdit);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Every resource lookup in this screen goes through the context from LocaleHelper, which
        // is why switchLanguage restarts the activity to apply a new language.
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    public void onPasswordCheckFailed(Context context, int status, String message) {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // A screen recreated while the camera was open takes back the file the camera writes to.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath", "");
        }

        // bind fills progressWheel; initPresenters then sets toolbar and sessionManager, which the
        // verified check, notification state and toolbar setup below all need.
        ButterKnife.bind(this);
        initPresenters();

        try {
            String fromWhere = getIntent().getExtras().getString("fromWhere");
            String sourcePage = getIntent().getExtras().getString("sourcePage");
        } catch (Exception e) {
            e.printStackTrace();
        }

        generalInfoLayout = findViewById(R.id.llGeneralInfo);
        emergencyContactLayout = findViewById(R.id.llEmergencyContact);
        servantInfoLayout = findViewById(R.id.llServantInfo);
        familyInfoLayout = findViewById(R.id.llFamilyInfo);
        homeInfoLayout = findViewById(R.id.llHomeInfo);

        Handler handler = new Handler();

        drawerLayout = findViewById(R.id.drawer);
        navigationView = findViewById(R.id.navigation_view);
        // The drawer header is a separate view, so its widgets are looked up on it rather than on
        // the activity.
        navHeaderView = navigationView.getHeaderView(0);
        ButterKnife.bind(navHeaderView, navHeaderView);

        navNameText = navHeaderView.findViewById(R.id.tvName);
        navProfileImage = navHeaderView.findViewById(R.id.ivProfile);
        languageText = navHeaderView.findViewById(R.id.tvLang);
        verifiedProfileLayout = navHeaderView.findViewById(R.id.layoutVerifiedPrfile);
        LinearLayout notificationLayout = navHeaderView.findViewById(R.id.layoutNotification);
        notificationText = navHeaderView.findViewById(R.id.tvNotification);
        notificationIcon = navHeaderView.findViewById(R.id.imNotification);
        familyText = findViewById(R.id.tvFamilyText);

        versionText = navHeaderView.findViewById(R.id.tvVersion);
        loginIdText = navHeaderView.findViewById(R.id.tvLoginId);

        LinearLayout cameraLayout = navHeaderView.findViewById(R.id.imCameraLayout);


        // The verified badge is made visible only for a verified profile; otherwise it keeps the
        // layout's own visibility.
        if (sessionManager.isVerifiedProfile() == true) {
            verifiedProfileLayout.setVisibility(View.VISIBLE);
        }


        notificationOn = sessionManager.isNotificationOn();

        if (notificationOn) {
            TextHelper.setTextFromResource(this, R.string.on, notificationText);
            notificationIcon.setImageResource(R.drawable.ic_notification_on);
        } else {
            TextHelper.setTextFromResource(this, R.string.off, notificationText);
            notificationIcon.setImageResource(R.drawable.ic_notification_off);
        }


        // Each listener gets this activity so it can call back into it, for example switchLanguage
        // or selectImage.
        languageText.setOnClickListener(new HomePageLanguageListener(this));
        notificationIcon.setOnClickListener(new HomeNotificationToggleListener(this));
        notificationText.setOnClickListener(new HomeNotificationSwitchListener(this));

        // The header photo and the camera icon beside it get separate listener objects.
        navProfileImage.setOnClickListener(new HomeSelectImageListener(this));
        cameraLayout.setOnClickListener(new HomeSelectImageAltListener(this));

        updateFamilyText();


        if (toolbar != null) {

            profileImage = findViewById(R.id.profile_image);

            TextHelper.setupToolbar(this, toolbar, false, false);
        }


        familyInfoLayout.setOnClickListener(this);
        emergencyContactLayout.setOnClickListener(this);
        servantInfoLayout.setOnClickListener(this);
        generalInfoLayout.setOnClickListener(this);
        homeInfoLayout.setOnClickListener(this);


        navNameText.setText("");
        navigationView.setNavigationItemSelectedListener(new HomeNavigationListener(this));

        profileImage.setOnClickListener(new HomePageOpenDrawerListener(this));


        // A "bn" locale stores 1 and labels the switch English; any other locale, such as "en",
        // stores 2 and labels it Bangla, so the label always names the language a tap switches to.
        if (LocaleHelper.getLanguage(this).contentEquals("bn")) {
            language = 1;

            TextHelper.setTextFromResource(this, R.string.english, languageText);

        } else {
            language = 2;

            TextHelper.setTextFromResource(this, R.string.bangla, languageText);
        }


        try {


            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);


            // versionName may be null, in which case the version label keeps its layout text.
            String version = info.versionName;


            if (version != null) {
                versionText.setText(getResources().getString(R.string.version) + " " + TextFormatter.formatLabel(this, version));
            }


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            // When the package lookup fails, a fixed version string is shown instead.
            versionText.setText(getResources().getString(R.string.version) + " " + TextFormatter.formatLabel(this, "1.0.7"));
        }


    }


    /**
     * Reached from the notification icon listener set up in HomePage_ViewBinding.
     */
    public void gotoNotification() {
        Intent gotoNotification = new Intent(HomePage.this, NotificationListActivity.class);
        startActivity(gotoNotification);
    }


    /**
     * Reads the user's photo, name and login id from the "cims.dmp" preferences, decrypting each
     * with CryptoHelper.process(..., 2); the default string is used for any missing key. The
     * decrypted photo is Base64 text whose bytes Glide draws into both the toolbar and the drawer
     * header. An exception at any step leaves the views not yet set unchanged.
     */
    public final void loadUserInfo() {

        try {
            SharedPreferences pref = getSharedPreferences("cims.dmp", Context.MODE_PRIVATE);
            CryptoHelper security = new CryptoHelper(this);

            String encodedImage = security.process(pref.getString("personImage", "jS0dXOMv+OA="), 2);
            byte[] imageBytes = Base64.decode(encodedImage, Base64.DEFAULT);
            // centerCrop fits the photo to the round views, ic_user shows while loading, and
            // skipMemoryCache(true) keeps Glide from serving the bitmap from its memory cache.
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.ic_user).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions = requestOptions.priority(Priority.HIGH);
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this).load(imageBytes);
            drawableRequestBuilder.apply(requestOptions);
            drawableRequestBuilder.into(profileImage);

            // A second request with the same bytes and options fills the drawer header image.
            drawableRequestBuilder = Glide.with(this)
                    .load(imageBytes);
            drawableRequestBuilder.apply(requestOptions);
            drawableRequestBuilder.into(navProfileImage);

            navNameText.setText(security.process(pref.getString("fName", "jS0dXOMv+OA="), 2));

            // The login id is shown only when the decrypted user name is not "000"; otherwise the
            // label keeps its current text.
            if (!security.process(pref.getString("uName", "jS0dXOMv+OA="), 2).contentEquals("000")) {
                loginIdText.setText(security.process(pref.getString("uName", "jS0dXOMv+OA="), 2));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this screen, so a name or photo saved on another screen appears
        // here.
        loadUserInfo();
    }

    /**
     * User type "3" gets home_text_4 and every other number gets home_text4; a type that is null
     * or not numeric throws, and the label then keeps its layout text.
     */
    public void updateFamilyText() {
        try {
            if (Integer.parseInt(sessionManager.getUserType()) == 3) {
                familyText.setText(getResources().getString(R.string.home_text_4));
            } else {
                familyText.setText(getResources().getString(R.string.home_text4));
            }
        } catch (Exception e) {

        }
    }


    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = TextHelper.concatThreeStrings("JPEG_", timeStamp, "_");
        // The file goes in the app's own external pictures folder.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored before returning because the camera result carries no path; onActivityResult
        // reads imagePath instead.
        imagePath = image.getAbsolutePath();
        return image;
    }


    /**
     * The two request codes tell onActivityResult whether a result came from the camera or from
     * the gallery.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int PICK_IMAGE = 2;


    /**
     * Starts the camera only when some app can handle ACTION_IMAGE_CAPTURE and the output file
     * could be created; in any other case nothing happens and the user gets no message.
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
                // The camera receives a content URI from FileProvider rather than a raw file path,
                // with the authority built from the package name plus a fixed suffix.
                Uri photoURI = FileProvider.getUriForFile(HomePage.this,
                        getApplicationContext().getPackageName() + ".com.oblatix.cims.utils.GenericFileProvider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture file path so a recreated screen can still find the photo when the
        // camera returns.
        outState.putString("imagePath", imagePath);
    }

    /**
     * Gallery results need data and RESULT_OK, camera results only RESULT_OK, and any other code
     * or cancelled result is ignored. Both branches show a progress dialog and decode the image
     * through Glide into a photo target.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == PICK_IMAGE && data != null) {
                if (resultCode == RESULT_OK) {
                    Uri imageURI = data.getData();

                    // An empty or null path, for example from a URI with no file on disk, ends the
                    // handling silently.
                    String path = getRealPathFromUri(imageURI);

                    if (path == null || path.contentEquals("")) {
                        return;
                    }

                    final ProgressDialog Processdialog = new ProgressDialog(this);
                    Processdialog.setMessage(getResources().getString(R.string.pictur_is_processing));
                    Processdialog.show();


                    RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                            .asBitmap();


                    requestBuilder.load(path);
                    // Glide decodes the picture at a 1000 x 1000 target size. The progress dialog is
                    // handed to the target.
                    requestBuilder.into(new HomePagePhotoFileTarget(this, 1000, 1000, path, Processdialog));
                }

            } else {
                if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {

                    //The returned photo is in imagePath
                    if (imagePath.contentEquals("")) {
                        return;
                    }

                    final ProgressDialog Processdialog = new ProgressDialog(this);
                    Processdialog.setMessage(getResources().getString(R.string.pictur_is_processing));
                    Processdialog.show();


                    RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                            .asBitmap();

                    requestBuilder.load(imagePath);
                    // This target gets no path argument, unlike the gallery one; the photo is
                    // decoded from imagePath at 1000 x 1000.
                    requestBuilder.into(new HomePagePhotoTarget(this, 1000, 1000, Processdialog));


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the content resolver for the DATA column of the URI's first row. A null or empty cursor
     * makes the calls below throw, and the exception leaves the "" it started with; a null column
     * value returns null, which onActivityResult also rejects.
     */
    public String getRealPathFromUri(Uri contentUri) {

        String path = "";

        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor even when reading from it fails.
            try (Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null)) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                path = cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }


    /**
     * Only the five section layouts are registered here; any other id falls through the switch and
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.llGeneralInfo:
                intent = new Intent(HomePage.this, EditGeneralInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.llFamilyInfo:
                intent = new Intent(HomePage.this, FamilyMemberListActivity.class);

                // Family, servant and emergency screens are told they were opened from "HomePage";
                // the general and home info screens get no extra.
                intent.putExtra("sourcePage", "HomePage");

                startActivity(intent);
                break;

            case R.id.llHomeInfo:
                intent = new Intent(HomePage.this, HomeInfoListActivity.class);

                startActivity(intent);
                break;
            case R.id.llServantInfo:

                intent = new Intent(HomePage.this, ServentListActivity.class);
                intent.putExtra("sourcePage", "HomePage");
                startActivity(intent);
                break;
            case R.id.llEmergencyContact:
                intent = new Intent(this, EmergencyContactListActivity.class);
                intent.putExtra("sourcePage", "HomePage");
                // The emergency contact screen alone also receives "fromAfterLogin".
                intent.putExtra("fromAfterLogin", "HomePage");
                startActivity(intent);
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first and the back press stops there; a second press leaves the
        // screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    // Closes the navigation drawer if it is open
    public static void closeDrawer(HomePage page) {
        // Static and taking the page, so the listener classes can close the drawer through their
        // HomePage reference.
        if (page.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            page.drawerLayout.closeDrawers();
        }
    }


    /**
     * Language 1 switches to "en" and language 2 to "bn"; any other value does nothing. The
     * activity finishes and starts a new copy so attachBaseContext applies the new locale.
     */
    public void switchLanguage() {
        switch (language) {
            case 1:
                LocaleHelper.setLanguage(this, "en");
                finish();
                startActivity(new Intent(HomePage.this, HomePage.class));
                break;

            case 2:
                LocaleHelper.setLanguage(this, "bn");
                finish();
                startActivity(new Intent(HomePage.this, HomePage.class));
                break;
        }

    }


    /**
     * Confirming goes to HomePageLogoutListener and cancelling to HomeDismissListener.
     */
    public final void showLogoutDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(TextFormatter.formatText(this, getResources().getString(R.string.logout)));
        builder.content(TextFormatter.formatSpannable(this, getResources().getString(R.string.are_you_sure_you_want_to_logout)));
        builder.positiveText(TextFormatter.formatText(this, getResources().getString(R.string.logout)));
        builder.negativeText(TextFormatter.formatText(this, getResources().getString(R.string.cancel)));

        builder.onPositive(new HomePageLogoutListener(this));
        builder.onNegative(new HomeDismissListener(this));
        MaterialDialog dialog = builder.build();
        dialog.show();
    }


    /**
     * The dialog can't be dismissed by back or by an outside tap, and the false argument to input
     * disallows empty input. The result is stored in passwordDialog so onPasswordConfirmed can
     * close it.
     */
    public final void showPasswordDialog() {


        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(TextFormatter.formatText(this, getResources().getString(R.string.check_password)));

        builder.inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);


        CharSequence text = TextFormatter.formatSpannable(this, getResources().getString(R.string.enter_password));
        builder.input(text, "", false, new HomePagePasswordInputCallback(this));

        builder.positiveText(TextFormatter.formatText(this, getResources().getString(R.string.check)));
        builder.negativeText(TextFormatter.formatText(this, getResources().getString(R.string.cancel)));

        builder.onPositive(new HomePagePasswordCheckListener(this));

        builder.onNegative(new HomePageDismissListener(this));

        passwordDialog = builder.build();
        passwordDialog.show();
    }


    public void selectImage() {

        // The picker listener receives the tapped index, so it sees the options in this order:
        // take photo, choose from gallery, cancel.
        final CharSequence[] options = {TextFormatter.formatCharSequence(this, getResources().getString(R.string.take_photo)), TextFormatter.formatCharSequence(this, getResources().getString(R.string.choose_from_gallery)), TextFormatter.formatCharSequence(this, getResources().getString(R.string.cancel))};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle(TextFormatter.formatTitle(this, getResources().getString(R.string.add_photo)));

        builder.setItems(options, new HomePagePhotoPickerListener(this));


        builder.create().show();
    }

    // Returns true when at least one face is detected in the bitmap
    public final boolean hasFace(Bitmap bitmap) {
        boolean faceFound = false;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            Bitmap faceBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            FaceDetector detector = new FaceDetector.Builder(getApplicationContext())
                    .setTrackingEnabled(false)
                    .setLandmarkType(1)
                    .setClassificationType(1)
                    .setMode(1)
                    .build();
            FaceDetectorWrapper faceDetectorWrapper = new FaceDetectorWrapper(detector);
            Frame frame = new Frame.Builder().setBitmap(faceBitmap).build();
            // One detected face is enough; a bitmap with two faces returns true as well.
            if (faceDetectorWrapper.detect(frame).size() > 0) {
                faceFound = true;
            }
            faceDetectorWrapper.detector.release();
            faceBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return faceFound;
    }


    /**
     * Any earlier upload dialog is dismissed first, so at most one is shown. The new dialog can't
     * be cancelled by back or an outside tap and previews the given bitmap.
     */
    public final void showUploadDialog(Bitmap bitmap) {

        try {

            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }


            uploadDialog = new AppCompatDialog(this, 0);
            uploadDialog.setContentView(R.layout.layout_profile_image_upload);
            uploadDialog.setCanceledOnTouchOutside(false);
            uploadDialog.setCancelable(false);
            CircleImageView ivProfileImage = uploadDialog.findViewById(R.id.ivProfile);
            Button btnSubmit = uploadDialog.findViewById(R.id.btnSubmit);
            LinearLayout llRootLayout = uploadDialog.findViewById(R.id.ll);
            progressBar = uploadDialog.findViewById(R.id.progress_bar);

            btnSubmit.setOnClickListener(this);
            llRootLayout.setOnClickListener(new HomePageUploadDismissListener(this));
            // This call replaces the listener set two lines above, so HomePageUploadClickListener
            // is the one that handles the submit button.
            btnSubmit.setOnClickListener(new HomePageUploadClickListener(this));

            ivProfileImage.setImageBitmap(bitmap);

            uploadDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called in onCreate after ButterKnife.bind and before sessionManager or toolbar is used.
     */
    public void initPresenters() {
        toolbar = findViewById(R.id.toolbar);
        sessionManager = new PrefsStore(this);
        requestLogoutPresenter = new LogoutHandler(this, this);
        uploadImagePresenter = new ProfileImageUploader(this, this);
        passwordEditPresenter = new PasswordPresenter(this, this);

    }

}
