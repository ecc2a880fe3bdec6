/*
 * Checks where the launch screen goes next and when. The harness idles the main looper for set
 * durations: before three seconds nothing starts, and after that the next screen depends on the
 * stored preferences. A remote config is written to a temporary properties file whose path goes in
 * the remote.config.file system property. Its current_version_code of 12 is expected to bring up
 * an update dialog instead of moving on, and force_update decides what the dialog's negative
 * button does.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.oblatix.cims.AppHarness;

import app.storage.PrefsStore;
import common.locale.helper.LocaleHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    @After
    public void tearDown() {
        // The property is global to the JVM, so it is cleared after each test; otherwise a later
        // test would start with a stale config and get the update dialog.
        System.clearProperty("remote.config.file");
    }

    @Test
    public void freshInstallShowsSplashThenLogin() throws Exception {
        SplashScreenActivity splash = AppHarness.start(SplashScreenActivity.class, new Intent());
        assertEquals("Welcome to Resident Info", splash.mTvSplshText.getText().toString());
        // A fresh install starts with the language code bn.
        assertEquals("bn", LocaleHelper.getLanguage(splash));
        // At 2900 ms, just short of the splash delay, nothing has started. 200 ms more, 3100 ms in
        // all, passes the delay, and login opens as the splash finishes.
        AppHarness.idle(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        AppHarness.idle(Duration.ofMillis(200));
        assertTrue(AppHarness.follow(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdateDialogAndStays() throws Exception {
        File config = File.createTempFile("remote_config", ".properties");
        Files.writeString(config.toPath(), "current_version_code=12\napp_url=http://127.0.0.1/\nforce_update=true\n");
        System.setProperty("remote.config.file", config.getPath());

        SplashScreenActivity splash = AppHarness.start(SplashScreenActivity.class, new Intent());
        // Four seconds is past the normal delay, so no started screen shows that the dialog holds
        // the user here; updateRequired records that state.
        AppHarness.idle(Duration.ofSeconds(4));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertTrue(splash.updateRequired);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    /** Starts the splash with a newer remote version and presses a button of its update dialog. */
    private static SplashScreenActivity pressOnUpdateDialog(boolean force, int button) throws Exception {
        File config = File.createTempFile("remote_config", ".properties");
        // app_url is what the positive button must open, and force is written into the file as
        // true or false.
        Files.writeString(config.toPath(), "current_version_code=12\napp_url=http://127.0.0.1/app\nforce_update=" + force + "\n");
        System.setProperty("remote.config.file", config.getPath());
        SplashScreenActivity splash = AppHarness.start(SplashScreenActivity.class, new Intent());
        AppHarness.idle(Duration.ofSeconds(4));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Zero idle time lets the click's queued work run before the caller inspects the splash.
        AppHarness.idle(Duration.ZERO);
        return splash;
    }

    @Test
    public void updateOpensTheAppUrl() throws Exception {
        // The positive button starts an ACTION_VIEW intent for app_url and finishes the splash.
        SplashScreenActivity splash = pressOnUpdateDialog(true, AlertDialog.BUTTON_POSITIVE);
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/app", browser.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noThanksExitsWhenForcedAndMovesOnOtherwise() throws Exception {
        // With force_update true, the negative button finishes the splash with nothing started.
        // With false, the splash continues to login as if no update had been offered.
        SplashScreenActivity forced = pressOnUpdateDialog(true, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(forced.isFinishing());
        assertNull(shadowOf(forced).getNextStartedActivity());

        SplashScreenActivity optional = pressOnUpdateDialog(false, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(AppHarness.follow(optional) instanceof LoginActivity);
    }

    @Test
    public void storedProfileStatus3OpensTheHomePage() throws Exception {
        // Written on the application context before start: a stored profile status of 3 sends the
        // launch to the home page.
        new PrefsStore(RuntimeEnvironment.getApplication()).setProfStatus("3");
        SplashScreenActivity splash = AppHarness.start(SplashScreenActivity.class, new Intent());
        AppHarness.idle(Duration.ofSeconds(3));
        assertTrue(AppHarness.follow(splash) instanceof HomePage);
    }

    @Test
    public void landingFlagOpensTheLandingPage() throws Exception {
        // The landing flag, which saving a password sets, sends the launch to the landing page.
        new PrefsStore(RuntimeEnvironment.getApplication()).setLandingPage(true);
        SplashScreenActivity splash = AppHarness.start(SplashScreenActivity.class, new Intent());
        AppHarness.idle(Duration.ofSeconds(3));
        assertTrue(AppHarness.follow(splash) instanceof LandingPageActivity);
    }
}
