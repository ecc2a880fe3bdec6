/*
 * Drives the change-password flow end to end. It opens the screen from the home drawer, then
 * submits three times through `fill`: a wrong old password, a new one without a digit, and a valid
 * one. The last submit must return to login with the session key reset, after which only the new
 * password logs in.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage.PrefsStore;

/** J34: change password from the drawer; a wrong old password, a new one without a digit, then logged out to login. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private static void fill(ChangePasswordActivity screen, String old, String password) {
        AppHarness.type(screen, R.id.etOldPassword, old);
        AppHarness.type(screen, R.id.etPassword, password);
        // The confirmation always matches the new password, so only the old-password and digit
        // rules are exercised.
        AppHarness.type(screen, R.id.etCPassword, password);
        AppHarness.click(screen, R.id.btnSubmit);
    }

    @Test
    public void newPasswordLogsOutAndThenLogsIn() throws Exception {
        HomePage home = AppHarness.logIn("01711000050", "secret1");
        AppHarness.drawerItem(home, R.id.itemChangePassword);
        ChangePasswordActivity screen = (ChangePasswordActivity) AppHarness.follow(home);

        fill(screen, "secret9", "secret2");
        assertTrue(AppHarness.await(() -> "The current password is wrong".equals(AppHarness.toast())));
        // After a wrong old password the screen stays put: no activity was started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        fill(screen, "secret1", "secretpw");
        // No await is needed here: the digit error is set straight away on submit, before any
        // reply could arrive.
        assertEquals(screen.getString(R.string.password_at_least_digit), screen.tilPassword.getError().toString());

        fill(screen, "secret1", "secret2");
        LoginActivity login = (LoginActivity) AppHarness.awaitNext(screen);
        assertEquals("Your password has been changed, please log in again", AppHarness.toast());
        // A session key of "000" is what the test takes as logged out after the change.
        assertEquals("000", new PrefsStore(login).getSessionKey());

        AppHarness.type(login, R.id.etPhone, "01711000050");
        AppHarness.type(login, R.id.etPassword, "secret1");
        AppHarness.click(login, R.id.btnLogin);
        // The old password must now be refused.
        assertTrue(AppHarness.await(() -> "Wrong mobile number or password".equals(AppHarness.toast())));
        AppHarness.type(login, R.id.etPassword, "secret2");
        AppHarness.click(login, R.id.btnLogin);
        // The new password leads to the landing page.
        assertTrue(AppHarness.awaitNext(login) instanceof LandingPageActivity);
    }
}
