/*
 * Drives the app through its screens under Robolectric as a user would: type sets text by id,
 * click presses and idles, and await polls until HTTP answers from the shared ApiServer have been
 * posted. Robolectric does not launch started activities itself. follow and awaitNext take the
 * intent a screen recorded and build that activity; pick, answer and returnTo feed results back
 * through the shadow's receiveResult. The server is static state for the whole JVM, started once
 * by server and reached by every flow before its first screen. The larger flows (signUp, onboard,
 * logIn, homePage) are built only from these small steps.
 */
package com.oblatix.cims;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.storage.PrefsStore;

import com.google.firebase.messaging.RemoteMessage;

import apiserver.ApiServer;

import com.cims.dmp.R;
import com.oblatix.cims.activity.FamilyMemberDetails;
import com.oblatix.cims.activity.HomePage;
import com.oblatix.cims.activity.LandingPageActivity;
import com.oblatix.cims.activity.LoginActivity;
import com.oblatix.cims.activity.RegistrationActivity;
import com.oblatix.cims.activity.SearchActivity;

/** Runs the app the way a device would: the API server stand-in on loopback, activities started by their intents. */
public final class AppHarness {
    /**
     * One instance for the JVM, so accounts created by one test are still on the server in later
     * tests.
     */
    private static ApiServer server;

    private AppHarness() {
    }

    /** Starts the API server stand-in once per JVM on a free port and points the remote config stand-in at it. */
    public static synchronized ApiServer server() throws IOException {
        // The synchronized check-then-start ensures only one server is ever started, even with
        // parallel callers.
        if (server == null) {
            // Port 0 lets the operating system choose a free port, and the port actually bound is
            // then published in the api.port system property.
            server = ApiServer.start(0);
            System.setProperty("api.port", String.valueOf(server.port()));
        }
        return server;
    }

    /**
     * Signs a new user up as a user would: the registration screen with the number, the OTP the server sent, the
     * password on the set-password screen; returns the screen that comes next (the landing page).
     */
    public static Activity signUp(String mobile, String password) throws Exception {
        // Starts registration with an empty intent, which carries no extras.
        return signUp(start(RegistrationActivity.class, new Intent()), mobile, password);
    }

    /** As {@link #signUp(String, String)} from a registration screen already open (e.g. the login screen's link). */
    public static Activity signUp(Activity screen, String mobile, String password) throws Exception {
        ApiServer api = server();
        type(screen, R.id.etPhone, mobile);
        click(screen, R.id.btnLogin);
        // Submitting the number makes the server send an OTP; the PIN screen opens once that
        // answer has arrived.
        Activity pin = awaitNext(screen);
        // lastOtp gives the code the server issued for this number, so the PIN typed here is the
        // one the app expects.
        type(pin, R.id.firstPinView, api.lastOtp(mobile));
        click(pin, R.id.btnSubmit);
        Activity setPassword = awaitNext(pin);
        type(setPassword, R.id.etPassword, password);
        type(setPassword, R.id.etCPassword, password);
        ((CheckBox) setPassword.findViewById(R.id.checkBoxTermsAndCondition)).setChecked(true);
        click(setPassword, R.id.btnSubmit);
        return awaitNext(setPassword);
    }

    /**
     * Signs a new home owner up and takes them through onboarding as a user would, up to the profile's submission: the
     * landing page's photo (from the gallery) and owner card, the home, general information pages 1 and 2. Returns the
     * screen that comes next (the emergency contact list); the session now holds the submitted profile (status 3).
     */
    public static Activity onboard(String mobile, String password, String name) throws Exception {
        return onboard(mobile, password, name, R.id.cvOwner);
    }

    /**
     * As {@link #onboard(String, String, String)} with the resident category card given (R.id.cvOwner, cvRenter, cvMess,
     * cvSubRenter); for a non-owner the current owner's screen is filled in after the home.
     */
    public static Activity onboard(String mobile, String password, String name, int category) throws Exception {
        return onboard(signUp(mobile, password), mobile, name, category);
    }

    /** As {@link #onboard(String, String, String, int)} from the landing page that signing up {@code mobile} reached. */
    public static Activity onboard(Activity landing, String mobile, String name, int category) throws Exception {
        // Opens the photo dialog; item 1 then chooses the gallery, and the gallery answer is a
        // picture file named after the mobile number.
        click(landing, R.id.imCameraLayout);
        choosePhoto(landing, 1);
        answer(landing, galleryResult(picture(new File(landing.getFilesDir(), mobile + ".jpg"), true)));
        // The photo is checked asynchronously, so the flow waits for imageSelected; the latest
        // toast is put in the error to show why a photo was refused.
        if (!await(() -> ((LandingPageActivity) landing).imageSelected)) {
            throw new AssertionError("photo not accepted: " + toast());
        }
        click(landing, category);
        Activity home = follow(landing);
        type(home, R.id.etHouse, "12");
        pick(home, R.id.etThana, "Dhanmondi");
        pick(home, R.id.etArea, "Jigatola");
        click(home, R.id.btnNextPage);
        Activity page1 = follow(home);
        // Renters, mess and sub-renters first get the current owner's page; its next button leads
        // to the real page 1.
        if (category != R.id.cvOwner) {
            type(page1, R.id.etName, "Owner of " + name);
            type(page1, R.id.etMobileNumber, "01799000001");
            // Month 1 means January, since pickDate converts to the picker's zero-based months.
            pickDate(page1, R.id.etLivingFrom, 2020, 1, 15);
            click(page1, R.id.btnNextPage);
            page1 = follow(page1);
        }
        type(page1, R.id.etName, name);
        type(page1, R.id.etFatherName, "Father of " + name);
        type(page1, R.id.etMotherName, "Mother of " + name);
        type(page1, R.id.etAge, "30");
        type(page1, R.id.etPermanentAddress, "Village road 1");
        ((Spinner) page1.findViewById(R.id.spinnerGender)).setSelection(1);
        pick(page1, R.id.etNationality, "Bangladeshi");
        pick(page1, R.id.etDistrict, "Dhaka");
        pick(page1, R.id.etThana, "Dhanmondi");
        click(page1, R.id.btnNextPage);
        Activity page2 = follow(page1);
        type(page2, R.id.etIdentificationNumber, "1234567890");
        pick(page2, R.id.etOccupation, "Service holder");
        ((Spinner) page2.findViewById(R.id.spinnerMaritalStatus)).setSelection(1);
        click(page2, R.id.btnNextPage);
        // Submission goes through HTTP, so the next screen only appears once await has seen it.
        return awaitNext(page2);
    }

    /** Waits (idling the main looper) until {@code from} starts another activity, and starts that one. */
    public static Activity awaitNext(Activity from) throws Exception {
        // peek leaves the intent queued; follow then consumes it and starts the activity.
        if (!await(() -> shadowOf(from).peekNextStartedActivity() != null)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing; toast: " + toast());
        }
        return follow(from);
    }

    /** Starts the activity as its intent asks, with the server stand-in up: the app keeps the first address it asks for. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        try {
            server();
        } catch (IOException e) {
            // Wrapped as an unchecked exception so that callers of start do not have to declare
            // IOException.
            throw new java.io.UncheckedIOException(e);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Runs the tasks the new screen posted while starting, without advancing the clock.
        idle(Duration.ZERO);
        return controller.get();
    }

    /** Starts the activity that {@code from} asked for last, or returns null when it asked for none. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent, so a second follow does not start the same
        // screen twice.
        Intent next = shadowOf(from).getNextStartedActivity();
        // An implicit intent has no component to build, so it yields null just like no intent.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return start(cls, next);
    }

    /** Lets the main looper run for the given time, and waits for background work (HTTP) to post its results. */
    public static void idle(Duration time) {
        // idleFor advances the looper's clock by the given time and runs the tasks due in it;
        // Duration.ZERO runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on loopj's threads), at most 10 s. */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 10_000 ms; with a 20 ms sleep per round this makes roughly 500 rounds at most.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // idle runs the main-thread tasks already posted, and the sleep gives background
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so a condition that becomes true right at the deadline still counts.
        return condition.getAsBoolean();
    }

    /** The visible texts of a view tree: labels, inputs with their hints, buttons. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out, "  ");
        return out.toString();
    }

    private static void collect(View view, StringBuilder out, String indent) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Views without an id print no "#" part.
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            String hint = view instanceof EditText && text.getHint() != null ? " (hint: " + text.getHint() + ")" : "";
            // Each entry is one line such as: Button #btnLogin "Login". Every depth uses the same
            // indent, because collect passes indent on unchanged.
            out.append(indent).append(view.getClass().getSimpleName()).append(id).append(" \"").append(text.getText())
                    .append('"').append(hint).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, indent);
            }
        }
    }

    /**
     * Picks an item from a lookup list as a user would: clicks the field that opens the picker (SearchActivity), waits for
     * the list from the server, taps the row with the given title and hands the picker's result back to the form.
     */
    public static SearchActivity pick(Activity form, int fieldId, String title) throws Exception {
        // Clicked directly, without idling, because the field starts the picker synchronously.
        form.findViewById(fieldId).performClick();
        // The picker intent is recorded both as a for-result request and as a started activity;
        // the next line removes the second record so that a later follow does not open the picker
        // again.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        // Starts the picker with the exact request intent, so that its extras, such as the title,
        // apply.
        SearchActivity search = start(SearchActivity.class, request.intent);
        // The rows come from the server, so the flow waits; the failure message lists what the
        // list did show.
        if (!await(() -> row(search.recyclerView, title) != null)) {
            throw new AssertionError("no row " + title + " in " + request.intent.getStringExtra("title") + ": " + texts(search.recyclerView));
        }
        row(search.recyclerView, title).performClick();
        // The form receives the picker's own result code and data, as onActivityResult would
        // deliver them.
        shadowOf(form).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(Duration.ZERO);
        return search;
    }

    /** The row of a list whose texts include the given one, after laying the list out; null when there is none. */
    public static View row(ViewGroup list, String text) {
        // The width is fixed at 480 and the height capped at 4000. A RecyclerView only creates the
        // rows that fit, so a title further down the list is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching the quoted text means "Dhaka" does not match a row that shows "Dhaka
            // North".
            if (texts(list.getChildAt(i)).contains("\"" + text + "\"")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Types into the text view with the given id, as a user would. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view with the given id and lets the main looper run. */
    public static void click(Activity activity, int id) {
        // Idles so that work posted by the click, such as a started activity or a toast, has taken
        // place.
        activity.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    /** The text of the latest toast, also for the app's toasts with a view of their own (ToastUtils); null when none. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast built with its own view has no plain text, so the first TextView in its tree is
        // read instead.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // The instanceof test in the loop condition makes a leaf that is not a TextView return
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Writes a JPEG picture: a gradient (the face-detection stand-in finds a face) or one flat colour (no face). */
    public static File picture(File file, boolean face) throws IOException {
        // 300 by 400 pixels; the gradient below depends on these sizes.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 300; x++) {
                // Red rises with x as x*255/300; at x=75 it is 63 and at x=225 it is 191. Green
                // rises with y, and blue stays at 128. A flat grey picture has no such change.
                bitmap.setPixel(x, y, face ? Color.rgb(x * 255 / 300, y * 255 / 400, 128) : Color.GRAY);
            }
        }
        // Creates missing folders, because tests write into fresh app directories.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The result a gallery gives to a pick intent: a content Uri whose media row holds the picture's path (none for null). */
    public static Intent galleryResult(File picture) {
        // Every query returns one row whose DATA column holds the picture's absolute path, or
        // null, whatever the Uri or selection.
        ContentProvider media = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{picture == null ? null : picture.getAbsolutePath()});
                return cursor;
            }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        };
        // Registered under the MediaStore authority, so the app's query of the returned Uri
        // reaches this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        // The trailing "1" only makes the Uri look like a media item; query never reads it.
        return new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
    }

    /**
     * Picks an item (0 camera, 1 gallery) of the photo dialog shown last, with the camera and storage permissions
     * granted, and lets the permission check (Dexter's own activity) run.
     */
    public static void choosePhoto(Activity activity, int item) throws ClassNotFoundException {
        // Granted before the dialog item is clicked, so the permission check passes without a
        // prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Handles both AndroidX and framework AlertDialogs; any other kind of latest dialog throws
        // ClassCastException.
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        // Passes the adapter's view for that position, as a real tap on the row would.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        idle(Duration.ZERO);
        Intent dexter = shadowOf(activity).peekNextStartedActivity();
        // Dexter runs its check in an activity of its own; following that activity lets the check
        // finish and call back into the app.
        if (dexter != null && dexter.getComponent() != null && dexter.getComponent().getClassName().contains("Dexter")) {
            follow(activity);
        }
    }

    /** Answers the intent that {@code activity} started for a result last (camera, gallery, picker) with RESULT_OK and data. */
    public static void answer(Activity activity, Intent data) {
        // As in pick, the request is removed from both queues before being answered.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle(Duration.ZERO);
    }

    /**
     * Signs a new user up, logs in on the login screen (which opens the landing page) and opens the home page, as
     * the launcher does for a stored session; returns the home page.
     */
    public static HomePage logIn(String mobile, String password) throws Exception {
        // The landing page that signing up reaches is dropped; the login screen is opened as a
        // separate start.
        signUp(mobile, password);
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.etPhone, mobile);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        // The activity login opens is started only to let login finish; the home page is then
        // built directly.
        awaitNext(login);
        return start(HomePage.class, new Intent().putExtra("sourcePage", "personId"));
    }

    /** Picks an entry of the home page's drawer menu. */
    public static void drawerItem(HomePage home, int itemId) {
        // Runs the handler of the menu item as a selection in the drawer would.
        home.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle(Duration.ZERO);
    }

    /** A home owner onboarded through the screens (see onboard), then the home page as the app opens it after login. */
    public static HomePage homePage(String mobile, String name) throws Exception {
        // Every user created this way has the password secret1.
        onboard(mobile, "secret1", name);
        return start(HomePage.class, new Intent().putExtra("sourcePage", "login"));
    }

    /** Hands a finished child's result back to the parent that started it for a result, as Android does. */
    public static void returnTo(Activity parent, Activity child) {
        // Uses the parent's most recent for-result request, so the child must be the last screen
        // the parent started for a result.
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        // The result code and data are whatever the child set before it finished.
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(Duration.ZERO);
    }

    /** The error text the TextInputLayout with that id shows under its field, or null. */
    public static String error(Activity activity, int layoutId) {
        // The id must belong to a TextInputLayout, or the cast throws.
        CharSequence error = ((com.google.android.material.textfield.TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** Adds an emergency contact from its list as a user would (btnAdd, the form, submit); returns when the list shows it. */
    public static void addContact(Activity list, String name, String mobile) throws Exception {
        click(list, R.id.btnAdd);
        Activity add = follow(list);
        type(add, R.id.etName, name);
        pick(add, R.id.etRelation, "Brother");
        type(add, R.id.etAddress, "House 3, Road 4");
        type(add, R.id.etMobileNumber, mobile);
        click(add, R.id.btnsubmit);
        // The form finishes only after the server accepts it, so back waits for that before
        // handing the result back.
        back(list, add);
        awaitRow(list, name);
    }

    /** Adds a family member with a photo from the gallery from its list as a user would; returns when the list shows it. */
    public static Activity addMember(Activity list, String name) throws Exception {
        click(list, R.id.btnAdd);
        Activity add = follow(list);
        click(add, R.id.imgPicture);
        choosePhoto(add, 1);
        answer(add, galleryResult(picture(new File(add.getFilesDir(), name + ".jpg"), true)));
        // The photo is checked asynchronously; imageChanged becomes true once it is accepted.
        if (!await(() -> ((FamilyMemberDetails) add).imageChanged)) {
            throw new AssertionError("photo not accepted: " + toast());
        }
        type(add, R.id.etName, name);
        type(add, R.id.etAge, "8");
        ((Spinner) add.findViewById(R.id.spinnerGender)).setSelection(2);
        pick(add, R.id.etRelationFamilyMember, "Daughter");
        pick(add, R.id.etOccupationFamilyMember, "Student");
        click(add, R.id.submit);
        back(list, add);
        awaitRow(list, name);
        return add;
    }

    /** Adds a home employee (type: R.id.radio_servant, radio_driver with a licence, radio_guard) from its list; returns when listed. */
    public static void addEmployee(Activity list, String name, int type) throws Exception {
        click(list, R.id.btnAdd);
        Activity add = follow(list);
        click(add, type);
        type(add, R.id.etNameServant, name);
        type(add, R.id.etAgeServant, "40");
        type(add, R.id.etAddressServant, "Village road 2");
        ((Spinner) add.findViewById(R.id.spinnerGender)).setSelection(1);
        // Types an empty licence for servant and guard, so that field holds no text for them.
        type(add, R.id.etDriverLicence, type == R.id.radio_driver ? "DK0123456" : "");
        click(add, R.id.btnSubmitServant);
        back(list, add);
        awaitRow(list, name);
    }

    private static void awaitRow(Activity list, String name) throws Exception {
        // The list screen must contain a view with the id recycle_view.
        ViewGroup rows = list.findViewById(R.id.recycle_view);
        if (!await(() -> row(rows, name) != null)) {
            throw new AssertionError("no row " + name + ": " + texts(rows) + "; toast: " + toast());
        }
    }

    /** Whether the image view shows a picture that {@link #picture} drew with a face (it grows redder from left to right). */
    public static boolean showsPicture(android.widget.ImageView view) {
        // A picture that has not loaded, or is drawn some other way, counts as not shown.
        if (!(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        int y = bitmap.getHeight() / 2;
        // Compares red on the middle row at a quarter and three quarters of the width. For the
        // 300-wide face picture that is 191 - 63 = 128 > 60, so true; flat grey gives 0, so false.
        // Comparing relative positions also works when the bitmap is scaled.
        return Color.red(bitmap.getPixel(bitmap.getWidth() * 3 / 4, y)) - Color.red(bitmap.getPixel(bitmap.getWidth() / 4, y)) > 60;
    }

    /** Answers the confirm dialog shown last (a MaterialDialog, e.g. delete / wait) with its positive or negative button. */
    public static String confirm(boolean positive) {
        // The latest dialog must be a MaterialDialog, or the cast throws.
        com.afollestad.materialdialogs.MaterialDialog dialog = (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        // The content is read before the button is pressed, because pressing it may dismiss the
        // dialog.
        String content = dialog.getContentView().getText().toString();
        dialog.getActionButton(positive ? com.afollestad.materialdialogs.DialogAction.POSITIVE
                : com.afollestad.materialdialogs.DialogAction.NEGATIVE).performClick();
        idle(Duration.ZERO);
        return content;
    }

    /** Opens the date picker of the field, sets the date (month 1-12) and presses OK, as a user would. */
    public static void pickDate(Activity activity, int fieldId, int year, int month, int day) {
        click(activity, fieldId);
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so January is passed as 0.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
    }

    /** Waits until {@code child} finishes (after the server's answer) and hands its result back to {@code parent}. */
    public static void back(Activity parent, Activity child) throws Exception {
        // isFinishing becomes true as soon as the child calls finish().
        if (!await(child::isFinishing)) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish; toast: " + toast());
        }
        returnTo(parent, child);
    }

    /** Hands a data message for the signed-in user to the messaging service, the way Firebase delivers one, then stops it. */
    public static void push(String type, String title, String titleBn) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        // The receiver id is the stored user id, so the message is addressed to the signed-in
        // user.
        data.put("receiverid", new PrefsStore(RuntimeEnvironment.getApplication()).getUserId());
        data.put("title", title);
        data.put("body", "Body of " + title);
        data.put("title_bn", titleBn);
        data.put("body_bn", "বার্তা");
        // The message is delivered synchronously on this thread, and the service is destroyed
        // right afterwards.
        org.robolectric.android.controller.ServiceController<MyFirebaseMessagingService> service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create();
        service.get().onMessageReceived(new RemoteMessage(data));
        service.destroy();
    }

    /** The system notifications the app has posted. */
    public static List<Notification> notifications() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Takes a photo as the camera app would (one is installed): picks item 0 (camera) of the photo dialog shown last, writes
     * the picture (a face or a flat colour) to the file the app gave as EXTRA_OUTPUT and answers RESULT_OK without data.
     */
    public static void takePhoto(Activity activity, boolean face) throws Exception {
        takePhoto(activity, face, false);
    }

    /**
     * As {@link #takePhoto(Activity, boolean)}; with {@code recreate}, Android recreates the screen from its saved state
     * while the camera runs (as after its process was killed), and the new screen, which is returned, gets the answer.
     */
    public static Activity takePhoto(Activity activity, boolean face, boolean recreate) throws Exception {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Registers a resolver entry for the capture action, so the app sees an installed camera
        // app and starts it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(capture, cameraApp());
        // FileProvider keeps the folders it resolved first for the whole JVM, while each test has folders of its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // Throws NoSuchFieldException if FileProvider has no private static field with exactly
        // this name.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        choosePhoto(activity, 0);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // As in pick, the request is also removed from the plain started-activity queue.
        shadowOf(activity).getNextStartedActivity();
        // The Uri the app supplied as EXTRA_OUTPUT; the picture is written through the content
        // resolver, as a camera app would write it.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = picture(new File(activity.getCacheDir(), "shot.jpg"), face);
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(java.nio.file.Files.readAllBytes(shot.toPath()));
        }
        if (recreate) {
            android.os.Bundle state = new android.os.Bundle();
            // Saves the state the app would save before being killed; the new instance is built
            // from the same intent and restored from that state.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
            activity = Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state).get();
            // The new instance never started the camera itself, so the result is delivered
            // directly with the original request code.
            shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        } else {
            // No data intent, as a camera that wrote to EXTRA_OUTPUT returns none.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        }
        idle(Duration.ZERO);
        return activity;
    }

    private static android.content.pm.ResolveInfo cameraApp() {
        // Just enough for resolution to succeed; no activity of that name exists to be started.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "com.example.camera.Capture";
        return info;
    }

    /** Draws the window into a PNG file (needs Robolectric's NATIVE graphics mode). */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, so a window that has not been laid out
        // still gives a 1 by 1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and the quality value is ignored for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
