/*
 * Exercises password recovery. For a registered number, the OTP is read back from the harness
 * server, a new password is set, and the login screen left underneath must accept it. A number
 * that was never registered is instead sent to registration with the number filled in. awaitNext
 * waits for each following screen, since every step depends on a server reply.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** J5: forgot password → OTP → new password → back at login, where the new password logs in; an unknown number. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    @Test
    public void knownNumberSetsANewPasswordThatLogsIn() throws Exception {
        // Kept so the OTP the server issued for this number can be read back.
        ApiServer api = AppHarness.server();
        AppHarness.signUp("01711000030", "secret1");
        LoginActivity login = AppHarness.start(LoginActivity.class, new Intent());
        AppHarness.click(login, R.id.tvForgotPassword);
        Activity forgot = AppHarness.follow(login);
        AppHarness.type(forgot, R.id.etPhone, "01711000030");
        AppHarness.click(forgot, R.id.btnLogin);
        Activity pin = AppHarness.awaitNext(forgot);
        assertTrue(pin instanceof OnlyVerifyPinActivity);

        // The OTP is typed exactly as the server recorded it for this number.
        AppHarness.type(pin, R.id.firstPinView, api.lastOtp("01711000030"));
        AppHarness.click(pin, R.id.btnSubmit);
        SetPasswordActivity setPassword = (SetPasswordActivity) AppHarness.awaitNext(pin);
        ((CheckBox) setPassword.findViewById(R.id.checkBoxTermsAndCondition)).setChecked(true);
        AppHarness.type(setPassword, R.id.etPassword, "newpass2");
        AppHarness.type(setPassword, R.id.etCPassword, "newpass2");
        AppHarness.click(setPassword, R.id.btnSubmit);
        // Saving closes the set-password screen, which brings back the login screen started
        // earlier.
        assertTrue(AppHarness.await(setPassword::isFinishing));
        assertEquals("Your password has been saved", AppHarness.toast());

        AppHarness.type(login, R.id.etPhone, "01711000030");
        AppHarness.type(login, R.id.etPassword, "newpass2");
        AppHarness.click(login, R.id.btnLogin);
        // Logging in with the new password must reach the landing page.
        assertTrue(AppHarness.awaitNext(login) instanceof LandingPageActivity);
    }

    @Test
    public void unknownNumberOpensRegistrationWithTheNumber() throws Exception {
        ForgotPasswordActivity forgot = AppHarness.start(ForgotPasswordActivity.class, new Intent());
        AppHarness.type(forgot, R.id.etPhone, "01711000031");
        AppHarness.click(forgot, R.id.btnLogin);
        Activity next = AppHarness.awaitNext(forgot);
        assertTrue(next instanceof RegistrationActivity);
        // The unknown number is reported by toast, and the number is carried into the registration
        // form.
        assertEquals("This number is not registered", AppHarness.toast());
        assertEquals("01711000031", ((RegistrationActivity) next).etPhone.getText().toString());
        // The forgot-password screen closes, so back from registration does not return to it.
        assertTrue(forgot.isFinishing());
    }
}
