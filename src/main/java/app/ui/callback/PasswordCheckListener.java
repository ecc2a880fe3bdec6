/*
 * Declares the outcome callbacks of a password check; confirmation passes a message, failure a
 * status code and a message.
 */
package app.ui.callback;

import android.content.Context;

/**
 * Hears how checking the password went: its message when it is confirmed, the status code and
 * message on failure.
 */
public interface PasswordCheckListener {
    void onPasswordConfirmed(Context context, String message);

    void onPasswordCheckFailed(Context context, int statusCode, String message);
}
