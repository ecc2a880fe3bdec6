/*
 * Tests the messaging service together with the home screen. First it checks that a new token
 * lands in `PrefsStore`. Then it checks that a pushed data message becomes a notification which
 * opens `HomePage`, with the wake lock released afterwards, and that switching the app's language
 * changes which title is shown. A second test pushes a type "5" message before the home page
 * opens, then checks that the verified badge appears and that general info stays read-only.
 */
package com.oblatix.cims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;

import com.cims.dmp.R;
import com.oblatix.cims.activity.EditGeneralInfoActivity;
import com.oblatix.cims.activity.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import app.storage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void storesTheTokenAndShowsADataMessageInTheAppsLanguage() throws Exception {
        HomePage home = AppHarness.homePage("01714000021", "Nasir");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-21");
        assertEquals("token-21", new PrefsStore(service).getFcmToken());

        // The pushed message carries type "1", an English title and a second title, and the test
        // expects the English one first.
        AppHarness.push("1", "Meeting", "সভা");
        Notification shown = AppHarness.notifications().get(0);
        assertEquals("Meeting", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomePage.class.getName(), opens.getComponent().getClassName());
        // The wake lock taken while the message is handled must be released once the notification
        // is up.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Clicking the language text switches the app's language, so the same push must now
        // produce the second title. `anyMatch` is used because the earlier notification is still
        // listed.
        home.languageText.performClick();
        AppHarness.push("1", "Meeting", "সভা");
        assertTrue(AppHarness.notifications().stream().anyMatch(n -> "সভা".equals(n.extras.getString(Notification.EXTRA_TITLE))));
    }

    @Test
    public void verifiedMessageShowsTheBadgeAndKeepsGeneralInfoReadOnly() throws Exception {
        AppHarness.onboard("01714000022", "secret1", "Babul");
        // The push comes before `HomePage` starts, so the badge must come from state stored when
        // the message was handled.
        AppHarness.push("5", "Verified", "যাচাইকৃত");
        HomePage home = AppHarness.start(HomePage.class, new Intent().putExtra("sourcePage", "login"));
        assertEquals(View.VISIBLE, home.verifiedProfileLayout.getVisibility());

        AppHarness.click(home, R.id.llGeneralInfo);
        EditGeneralInfoActivity info = (EditGeneralInfoActivity) AppHarness.follow(home);
        // The next-page button only becomes visible once the page has loaded, so clicking the edit
        // icon earlier would prove nothing.
        assertTrue(AppHarness.await(() -> info.btnNextPage.getVisibility() == View.VISIBLE));
        AppHarness.click(info, R.id.imLayout);
        // For a verified profile the edit icon leaves the name field disabled.
        assertFalse(info.etName.isEnabled());
    }
}
