/*
 * Countdown for the PIN verify screen that shows the seconds left before a resend is allowed, and
 * re-enables resend when time runs out.
 */
package app.ui.listeners;

import android.os.CountDownTimer;

import com.oblatix.cims.activity.OnlyVerifyPinActivity;
import com.cims.dmp.R;

import app.util.TextFormatter;

public class PinResendTimer extends CountDownTimer {

    public final OnlyVerifyPinActivity activity;

    public PinResendTimer(OnlyVerifyPinActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,400 ms left shows as 59 seconds.
        long timer = millisUntilFinished / 1000;
        activity.tvResendText.setText(TextFormatter.getString(activity, R.string.wait) + " " + TextFormatter.format(activity, "" + timer) + " " + TextFormatter.getString(activity, R.string.sec_to_resend_pin));

    }

    @Override
    public void onFinish() {
        OnlyVerifyPinActivity.enableResend(activity);
    }
}
