/*
 * Declares the two outcomes of sending a forgot-password OTP; unlike most listeners here, failure
 * passes no JSON response.
 */
package app.ui.callback;

import android.content.Context;

/**
 * Hears how sending the forgot-password OTP went: its message on success, the status code and
 * message on failure.
 */
public interface ForgotPasswordOtpListener {
    void onOtpSent(Context context, String message);

    void onOtpSendFailed(Context context, int statusCode, String message);
}
