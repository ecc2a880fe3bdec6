/*
 * Walks the sign-up path against the harness's API server. A number is entered on the registration
 * screen, the issued code is read back with lastOtp, and the password rules are tested on the
 * set-password screen. The path ends on the landing page with a stored session. Each step checks
 * its toast, and that no screen starts while the input is invalid. A second test registers a
 * number first and expects the registration screen to close with a log-in message.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.storage.PrefsStore;

/** J4 registration → J6 OTP → J7 set password → landing page, and the already registered number. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    @Test
    public void newNumberGetsOtpThenPasswordThenLandingPage() throws Exception {
        ApiServer api = AppHarness.server();
        LoginActivity login = AppHarness.start(LoginActivity.class, new Intent());
        AppHarness.click(login, R.id.tvRegister);
        Activity registration = AppHarness.follow(login);
        // Ten digits are rejected on the screen with the invalid-number error; the eleven-digit
        // number after it is accepted.
        AppHarness.type(registration, R.id.etPhone, "0171100001");
        AppHarness.click(registration, R.id.btnLogin);
        assertEquals(registration.getString(R.string.invalid_mobile_no),
                ((RegistrationActivity) registration).tilPhone.getError().toString());

        AppHarness.type(registration, R.id.etPhone, "01711000010");
        AppHarness.click(registration, R.id.btnLogin);
        Activity pin = AppHarness.awaitNext(registration);
        assertTrue(pin instanceof OnlyVerifyPinActivity);
        // The toast is read once, right after awaitNext, so it must already be showing when the
        // code screen has started.
        assertEquals("A verification code has been sent to 01711000010", AppHarness.toast());

        AppHarness.type(pin, R.id.firstPinView, api.lastOtp("01711000010"));
        AppHarness.click(pin, R.id.btnSubmit);
        SetPasswordActivity setPassword = (SetPasswordActivity) AppHarness.awaitNext(pin);
        assertEquals("Your mobile number has been verified", AppHarness.toast());

        // Submit stays disabled until the terms checkbox is ticked.
        assertFalse(setPassword.btnSubmit.isEnabled());
        ((CheckBox) setPassword.findViewById(R.id.checkBoxTermsAndCondition)).setChecked(true);
        assertTrue(setPassword.btnSubmit.isEnabled());
        // secretpw has no digit, so the first submit fails on the digit rule. secret10 then passes
        // that rule, but the confirmation still holds secretpw, so the mismatch error appears on
        // the confirm field. Only when both fields hold secret10 does the save go through.
        AppHarness.type(setPassword, R.id.etPassword, "secretpw");
        AppHarness.type(setPassword, R.id.etCPassword, "secretpw");
        AppHarness.click(setPassword, R.id.btnSubmit);
        assertEquals(setPassword.getString(R.string.password_at_least_digit), setPassword.tilPassword.getError().toString());
        AppHarness.type(setPassword, R.id.etPassword, "secret10");
        AppHarness.click(setPassword, R.id.btnSubmit);
        assertEquals(setPassword.getString(R.string.password_mismatch), setPassword.tilCPassword.getError().toString());
        assertNull(shadowOf(setPassword).getNextStartedActivity());

        AppHarness.type(setPassword, R.id.etCPassword, "secret10");
        AppHarness.click(setPassword, R.id.btnSubmit);
        Activity next = AppHarness.awaitNext(setPassword);
        assertTrue(next instanceof LandingPageActivity);
        assertEquals("Your password has been saved", AppHarness.toast());
        // The saved session is read through a new PrefsStore. isLandingPage must be true, which
        // the splash tests show sends a later launch to the landing page, and the session key must
        // be longer than three characters.
        PrefsStore session = new PrefsStore(next);
        assertTrue(session.prefs.getBoolean("isLandingPage", false));
        assertTrue(session.getSessionKey().length() > 3);
    }

    @Test
    public void registeredNumberShowsTheMessageAndGoesBack() throws Exception {
        AppHarness.signUp("01711000011", "secret1");
        RegistrationActivity registration = AppHarness.start(RegistrationActivity.class, new Intent());
        AppHarness.type(registration, R.id.etPhone, "01711000011");
        AppHarness.click(registration, R.id.btnLogin);
        // A registered number finishes this screen instead of opening the code screen. Finishing
        // follows the server reply, so it is polled.
        assertTrue(AppHarness.await(registration::isFinishing));
        assertEquals("This number is already registered, please log in", AppHarness.toast());
        assertNull(shadowOf(registration).getNextStartedActivity());
    }
}
