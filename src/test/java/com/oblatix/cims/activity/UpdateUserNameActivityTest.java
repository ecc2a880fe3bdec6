/*
 * Exercises changing the login number from the home page's drawer. check opens the drawer item,
 * types a password into the confirmation dialog and presses its positive button. A wrong password
 * keeps the home page with a toast, and the right one closes the dialog and opens the update
 * screen. Once the new number's code is confirmed, the user lands on login. There the old number
 * and password now lead to registration, and the new number leads to the landing page.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** J33: change login id: the password check dialog, the new number, its OTP, then logged out to login. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserNameActivityTest {
    /**
     * The dialog is taken as the latest one shown, so the drawer action must open it first. It is
     * returned so the caller can check that it closed.
     */
    private static MaterialDialog check(HomePage home, String password) {
        AppHarness.drawerItem(home, R.id.itemChangeLoginId);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(password);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void newNumberLogsInAndTheOldOneNoLonger() throws Exception {
        ApiServer api = AppHarness.server();
        HomePage home = AppHarness.logIn("01711000060", "secret1");
        check(home, "secret2");
        assertTrue(AppHarness.await(() -> "Wrong password".equals(AppHarness.toast())));
        assertNull(shadowOf(home).getNextStartedActivity());

        MaterialDialog dialog = check(home, "secret1");
        Activity update = AppHarness.awaitNext(home);
        assertTrue(update instanceof UpdateUserNameActivity);
        assertFalse(dialog.isShowing());

        AppHarness.type(update, R.id.etMobileNumber, "01711000061");
        AppHarness.click(update, R.id.btnSubmit);
        Activity pin = AppHarness.awaitNext(update);
        assertTrue(pin instanceof OnlyVerifyPinActivity);
        AppHarness.type(pin, R.id.firstPinView, api.lastOtp("01711000061"));
        AppHarness.click(pin, R.id.btnSubmit);
        // Confirming the code ends the session: the next screen is login, not the home page.
        LoginActivity login = (LoginActivity) AppHarness.awaitNext(pin);
        assertEquals("Your login number is now 01711000061", AppHarness.toast());

        // The old number is now treated as unregistered, so logging in with it opens registration.
        // The new number with the unchanged password logs in.
        AppHarness.type(login, R.id.etPhone, "01711000060");
        AppHarness.type(login, R.id.etPassword, "secret1");
        AppHarness.click(login, R.id.btnLogin);
        assertTrue(AppHarness.awaitNext(login) instanceof RegistrationActivity);
        AppHarness.type(login, R.id.etPhone, "01711000061");
        AppHarness.type(login, R.id.etPassword, "secret1");
        AppHarness.click(login, R.id.btnLogin);
        assertTrue(AppHarness.awaitNext(login) instanceof LandingPageActivity);
    }
}
