package com.oblatix.cims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.cims.dmp.R;
import com.google.firebase.messaging.RemoteMessage;
import com.oblatix.cims.activity.EditGeneralInfoActivity;
import com.oblatix.cims.activity.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.storage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** Delivers a data message to the service the way Firebase does: a created service, onMessageReceived. */
    static void push(String type, String title, String titleBn) {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("receiverid", new PrefsStore(context).getUserId());
        data.put("title", title);
        data.put("body", "Body of " + title);
        data.put("title_bn", titleBn);
        data.put("body_bn", "বার্তা");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /** The system notifications posted so far. */
    static List<Notification> posted() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void storesTheTokenAndShowsADataMessageInTheAppsLanguage() throws Exception {
        HomePage home = AppHarness.homePage("01714000021", "Nasir");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-21");
        assertEquals("token-21", new PrefsStore(service).getFcmToken());

        push("1", "Meeting", "সভা");
        Notification shown = posted().get(0);
        assertEquals("Meeting", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomePage.class.getName(), opens.getComponent().getClassName());

        home.languageText.performClick();
        push("1", "Meeting", "সভা");
        assertEquals("সভা", posted().get(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void verifiedMessageMarksTheProfileVerified() throws Exception {
        AppHarness.onboard("01714000022", "secret1", "Babul");
        push("5", "Verified", "যাচাইকৃত");
        HomePage home = AppHarness.start(HomePage.class, new Intent().putExtra("sourcePage", "login"));
        assertEquals(View.VISIBLE, home.verifiedProfileLayout.getVisibility());

        AppHarness.click(home, R.id.llGeneralInfo);
        EditGeneralInfoActivity info = (EditGeneralInfoActivity) AppHarness.follow(home);
        assertTrue(AppHarness.await(() -> info.btnNextPage.getVisibility() == View.VISIBLE));
        AppHarness.click(info, R.id.imLayout);
        assertFalse(info.etName.isEnabled());
    }
}
