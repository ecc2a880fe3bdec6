/*
 * Tests logout from the drawer. The confirm helper opens the logout item and checks the dialog
 * text. Cancel must leave the session and screen as they were; confirm calls the server, opens
 * login, finishes the home page and overwrites the session key and user id with 000, while the
 * token saved by the messaging service stays.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;
import com.oblatix.cims.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.storage.PrefsStore;

/** J35: the drawer's Logout, its confirm dialog, user/logout, and the session cleared with the FCM token kept. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private static MaterialDialog confirm(HomePage home) {
        AppHarness.drawerItem(home, R.id.itemLogout);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.are_you_sure_you_want_to_logout), dialog.getContentView().getText().toString());
        return dialog;
    }

    @Test
    public void cancelKeepsTheUserAndLogoutClearsTheSessionButTheToken() throws Exception {
        HomePage home = AppHarness.logIn("01711000040", "secret1");
        // onNewToken stores the token in preferences, which is the value that must survive logout.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-40");
        PrefsStore session = new PrefsStore(home);
        String sessionKey = session.getSessionKey();

        MaterialDialog dialog = confirm(home);
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // Running the queued work lets the dismissal take effect before isShowing is checked.
        AppHarness.idle(Duration.ZERO);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(sessionKey, session.getSessionKey());

        // The dialog is opened again because the cancelled one is no longer showing.
        confirm(home).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppHarness.awaitNext(home) instanceof LoginActivity);
        assertEquals("Logged out", AppHarness.toast());
        assertTrue(home.isFinishing());
        // 000 is the value logout writes over the session key and user id, not an empty string.
        assertEquals("000", session.getSessionKey());
        assertEquals("000", session.getUserId());
        assertEquals("fcm-token-40", session.getFcmToken());
    }
}
