/*
 * Declares the outcomes of sending a registration OTP; its methods match those of the
 * forgot-password and user name OTP listeners.
 */
package app.ui.callback;

import android.content.Context;

/**
 * Hears how sending the registration OTP went: its message on success, the status code and
 * message on failure.
 */
public interface RegistrationOtpListener {
    void onOtpSent(Context context, String message);

    void onOtpSendFailed(Context context, int statusCode, String message);
}
