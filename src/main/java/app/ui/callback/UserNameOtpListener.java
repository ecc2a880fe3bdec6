/*
 * Declares the outcomes of sending the OTP for a new user name; failure passes a status code and a
 * message only.
 */
package app.ui.callback;

import android.content.Context;

/**
 * Hears how sending the OTP for a new user name went: its message on success, the status code and
 * message on failure.
 */
public interface UserNameOtpListener {
    void onOtpSent(Context context, String message);

    void onOtpSendFailed(Context context, int statusCode, String message);
}
