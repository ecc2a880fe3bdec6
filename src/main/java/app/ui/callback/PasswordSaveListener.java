/*
 * Declares the outcome callbacks shared by setting and by changing a password; failure adds the
 * JSON response to the code and message.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hears how setting or changing the password went: its message on success, the status code,
 * message and response on failure.
 */
public interface PasswordSaveListener {
    void onPasswordSaved(Context context, String message);

    void onPasswordSaveFailed(Context context, int statusCode, String message, JSONObject data);
}
