/*
 * Declares the callbacks for verifying and for resending an OTP; both requests report failure
 * through the one onOtpFailed callback.
 */
package app.ui.callback;

import android.content.Context;

/**
 * Hears the message of a verified or a resent OTP, or the status code and message when either
 * request fails.
 */
public interface OtpListener {
    void onOtpResent(Context context, String message);

    void onOtpVerified(Context context, String message);

    void onOtpFailed(Context context, int statusCode, String message);
}
