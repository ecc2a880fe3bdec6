/*
 * Covers the login screen: local checks of the fields, a wrong password, and where a successful
 * login leads. Accounts are set up on the harness's server first, by signUp alone or by onboard
 * for a full profile, so the saved profile status chooses between the landing page and the home
 * page. An unknown number opens registration with the number filled in.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.storage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {
    @Test
    public void blankOrShortFieldsShowTheirMessages() throws Exception {
        LoginActivity login = AppHarness.start(LoginActivity.class, new Intent());
        AppHarness.click(login, R.id.btnLogin);
        // Both empty fields get the required message from one press, so every field is checked
        // before any error stops the login.
        assertEquals(login.getString(R.string.required_field), login.tilPhone.getError().toString());
        assertEquals(login.getString(R.string.required_field), login.tilPassword.getError().toString());

        // Seven digits is not a valid mobile number and four characters is too short for a
        // password, so each field gets its own message.
        AppHarness.type(login, R.id.etPhone, "0171100");
        AppHarness.type(login, R.id.etPassword, "abc1");
        AppHarness.click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.invalid_mobile_no), login.tilPhone.getError().toString());
        assertEquals(login.getString(R.string.password_at_least), login.tilPassword.getError().toString());
        // Failed local checks start nothing and send nothing to the server.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndRightOneOpensLandingPage() throws Exception {
        // signUp creates only the account, with no profile, so a correct login goes to the landing
        // page.
        AppHarness.signUp("01711000001", "secret1");
        LoginActivity login = AppHarness.start(LoginActivity.class, new Intent());
        AppHarness.type(login, R.id.etPhone, "01711000001");
        AppHarness.type(login, R.id.etPassword, "secret2");
        AppHarness.click(login, R.id.btnLogin);
        // The server's message is shown as a toast once the request returns, so the test waits for
        // it.
        assertTrue(AppHarness.await(() -> "Wrong mobile number or password".equals(AppHarness.toast())));
        assertNull(shadowOf(login).getNextStartedActivity());

        AppHarness.type(login, R.id.etPassword, "secret1");
        AppHarness.click(login, R.id.btnLogin);
        // awaitNext waits for the login response to start the next screen.
        Activity next = AppHarness.awaitNext(login);
        assertTrue(next instanceof LandingPageActivity);
        assertEquals("Logged in", AppHarness.toast());
        PrefsStore session = new PrefsStore(next);
        // After signup alone the stored profile status is 1; after onboarding it is 3 and login
        // opens the home page.
        assertEquals("1", session.getProfStatus());
        // The stored key is longer than 3 characters, so it is not the 000 placeholder that logout
        // writes.
        assertTrue(session.getSessionKey().length() > 3);
    }

    @Test
    public void onboardedUserOpensTheHomePage() throws Exception {
        AppHarness.onboard("01711000003", "secret1", "Karim Ali");
        LoginActivity login = AppHarness.start(LoginActivity.class, new Intent());
        AppHarness.type(login, R.id.etPhone, "01711000003");
        AppHarness.type(login, R.id.etPassword, "secret1");
        AppHarness.click(login, R.id.btnLogin);
        assertTrue(AppHarness.awaitNext(login) instanceof HomePage);
        assertEquals("3", new PrefsStore(login).getProfStatus());
    }

    @Test
    public void unknownNumberOpensRegistrationWithTheNumber() throws Exception {
        LoginActivity login = AppHarness.start(LoginActivity.class, new Intent());
        AppHarness.type(login, R.id.etPhone, "01711000002");
        AppHarness.type(login, R.id.etPassword, "secret1");
        AppHarness.click(login, R.id.btnLogin);
        Activity next = AppHarness.awaitNext(login);
        assertTrue(next instanceof RegistrationActivity);
        assertEquals("This number is not registered", AppHarness.toast());
        // The typed number carries into the registration form.
        assertEquals("01711000002", ((RegistrationActivity) next).etPhone.getText().toString());
    }
}
