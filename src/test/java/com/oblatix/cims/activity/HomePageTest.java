/*
 * Covers the home page's drawer photo upload, the face check on camera photos, recovery when the
 * screen is recreated during capture, and the notification switch. Photo tests go from a chooser
 * or camera result to a check of the picture, then to uploadDialog, whose submit stores the photo
 * and updates the drawer. The notification test sends pushes through the harness and counts the
 * notifications that were posted.
 */
package com.oblatix.cims.activity;

import static com.oblatix.cims.AppHarness.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import app.network.CryptoHelper;

/**
 * Native graphics mode gives the tests real bitmap pixels to decode and draw, which the photo
 * checks and the drawer drawable need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageTest {

    @Test
    public void drawerPhotoFromTheGalleryIsUploadedAndShown() throws Exception {
        HomePage home = AppHarness.homePage("01714000051", "Shahin");
        home.navProfileImage.performClick();
        AppHarness.choosePhoto(home, 1);
        // The true flag asks for a picture the app accepts; false gives one it refuses as having
        // no person in it.
        File picture = AppHarness.picture(new File(home.getFilesDir(), "new-me.jpg"), true);
        AppHarness.answer(home, AppHarness.galleryResult(picture));
        // The dialog appears only after the picked picture has been checked asynchronously, so the
        // test waits for it.
        assertTrue(await(() -> home.uploadDialog != null && home.uploadDialog.isShowing()));

        home.uploadDialog.findViewById(R.id.btnSubmit).performClick();
        assertTrue(await(() -> "Your photo has been changed".equals(AppHarness.toast())));
        assertTrue(!home.uploadDialog.isShowing());
        // The photo is kept in preferences as encrypted text; process with mode 2 turns it back
        // into Base64, whose bytes must match the file at profileImagePath.
        String stored = home.getSharedPreferences("cims.dmp", Context.MODE_PRIVATE).getString("personImage", "");
        byte[] held = Base64.decode(new CryptoHelper(home).process(stored, 2), Base64.DEFAULT);
        assertArrayEquals(Files.readAllBytes(new File(home.profileImagePath).toPath()), held);
        // The drawer image becomes a bitmap only once the upload has finished.
        assertTrue(await(() -> home.navProfileImage.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void blankCameraPhotoIsRefused() throws Exception {
        HomePage home = AppHarness.homePage("01714000052", "Kamal");
        AppHarness.click(home, R.id.imCameraLayout);
        // False gives a camera picture with no person, so only the toast appears and uploadDialog
        // is never created.
        AppHarness.takePhoto(home, false);
        assertTrue(await(() -> home.getString(R.string.select_human_picture).equals(AppHarness.toast())));
        assertNull(home.uploadDialog);
    }

    @Test
    public void cameraPhotoIsOfferedForUploadAfterTheScreenWasRecreatedMeanwhile() throws Exception {
        AppHarness.onboard("01714000054", "secret1", "Rafiq");
        HomePage started = AppHarness.start(HomePage.class, new Intent().putExtra("sourcePage", "login"));
        AppHarness.click(started, R.id.imCameraLayout);
        // The extra true flag recreates the home page while the camera is out and returns the new
        // instance, which must still offer the upload.
        HomePage home = (HomePage) AppHarness.takePhoto(started, true, true);
        assertTrue(await(() -> home.uploadDialog != null && home.uploadDialog.isShowing()));
    }

    @Test
    public void notificationsOffHidesPushesUntilTurnedOn() throws Exception {
        HomePage home = AppHarness.homePage("01714000053", "Jalal");
        assertEquals("On", home.notificationText.getText().toString());
        // The icon and the text both switch the setting, and the label follows each change.
        home.notificationIcon.performClick();
        assertEquals("Off", home.notificationText.getText().toString());
        AppHarness.push("1", "Water supply", "পানি");
        // With notifications off, a push posts nothing; the same push posts one once they are back
        // on.
        assertEquals(0, AppHarness.notifications().size());

        home.notificationText.performClick();
        assertEquals("On", home.notificationText.getText().toString());
        AppHarness.push("1", "Water supply", "পানি");
        assertEquals(1, AppHarness.notifications().size());
    }
}
