/*
 * Drives the one-time-code screen that registration opens, against the harness's API server. Each
 * test submits its own mobile number on the registration screen and follows to the code screen. It
 * then reads the code the server last issued for that number with lastOtp, so it can type a right
 * or a wrong code without fixing one in advance. The tests cover a rejected code, a retrieved SMS
 * filling the field, and resending once the countdown has passed a minute.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cims.dmp.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apiserver.ApiServer;

/** J6: the OTP screen of a registration: a wrong code, the SMS Retriever's auto-fill, and Resend. */
@RunWith(RobolectricTestRunner.class)
public class OnlyVerifyPinActivityTest {
    /**
     * Shared setup for all three tests. Submitting the number must start the code screen; if
     * registration shows an error or opens something else instead, the cast throws
     * ClassCastException. Each test uses a distinct number, which keeps the issued codes apart.
     */
    private static OnlyVerifyPinActivity pinScreen(String mobile) throws Exception {
        RegistrationActivity registration = AppHarness.start(RegistrationActivity.class, new Intent());
        AppHarness.type(registration, R.id.etPhone, mobile);
        AppHarness.click(registration, R.id.btnLogin);
        return (OnlyVerifyPinActivity) AppHarness.awaitNext(registration);
    }

    @Test
    public void wrongOtpShowsTheServerMessageAndStays() throws Exception {
        ApiServer api = AppHarness.server();
        OnlyVerifyPinActivity pin = pinScreen("01711000020");
        // Builds a code that always differs from the issued one without knowing it in advance: if
        // the server issued 1111 the test types 2222, otherwise it types 1111.
        String wrong = api.lastOtp("01711000020").equals("1111") ? "2222" : "1111";
        AppHarness.type(pin, R.id.firstPinView, wrong);
        AppHarness.click(pin, R.id.btnSubmit);
        // The server's rejection arrives asynchronously, so the toast is polled with await instead
        // of being read once, and its text must match exactly.
        assertTrue(AppHarness.await(() -> "The verification code is wrong".equals(AppHarness.toast())));
        // Nothing started and the screen not finishing means a wrong code leaves the user here to
        // try again.
        assertNull(shadowOf(pin).getNextStartedActivity());
        assertFalse(pin.isFinishing());
    }

    @Test
    public void smsRetrieverMessageFillsThePin() throws Exception {
        ApiServer api = AppHarness.server();
        OnlyVerifyPinActivity pin = pinScreen("01711000021");
        String otp = api.lastOtp("01711000021");
        // A SUCCESS status plus a message with the issued code inside other text, so the screen
        // must pick the code out of the surrounding words.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your Resident Info code is " + otp + " FA+9qCX9VSu");
        pin.sendBroadcast(sms);
        // Zero idle time lets the queued receiver work run before the field is read.
        AppHarness.idle(Duration.ZERO);
        assertEquals(otp, pin.pinView.getText().toString());
    }

    @Test
    public void resendAfterAMinuteRestartsTheTimerAndTheNewCodeWorks() throws Exception {
        ApiServer api = AppHarness.server();
        OnlyVerifyPinActivity pin = pinScreen("01711000022");
        // The resend control starts disabled. After 61 seconds of idle time, one past the minute,
        // it is enabled and the hint switches to the resend prompt.
        assertFalse(pin.tvResendPin.isEnabled());
        AppHarness.idle(Duration.ofSeconds(61));
        assertTrue(pin.tvResendPin.isEnabled());
        assertEquals(pin.getString(R.string.press_resend_to_send_new_pin), pin.tvResendText.getText().toString());

        // Resend must confirm with a toast naming the number, disable the control again for a new
        // countdown and stay on this screen.
        AppHarness.click(pin, R.id.tvResendPin);
        assertTrue(AppHarness.await(() -> "A new verification code has been sent to 01711000022".equals(AppHarness.toast())));
        assertFalse(pin.tvResendPin.isEnabled());
        assertNull(shadowOf(pin).getNextStartedActivity());

        // lastOtp now returns the resent code, so reaching the password screen proves the newer
        // code is accepted.
        AppHarness.type(pin, R.id.firstPinView, api.lastOtp("01711000022"));
        AppHarness.click(pin, R.id.btnSubmit);
        assertTrue(AppHarness.awaitNext(pin) instanceof SetPasswordActivity);
    }
}
