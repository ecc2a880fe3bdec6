/*
 * Declares the success and failure callbacks of a general information submit; it has the same
 * shape as GeneralInfoUpdateListener but is a separate type.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hears how submitting the general information went: its message on success, the status code,
 * message and response on failure.
 */
public interface GeneralInfoSubmitListener {
    void onGeneralInfoSubmitted(Context context, String message);

    void onGeneralInfoSubmitFailed(Context context, int statusCode, String message, JSONObject data);
}
