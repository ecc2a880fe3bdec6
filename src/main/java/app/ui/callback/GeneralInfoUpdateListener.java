/*
 * Declares the success and failure callbacks of a general information update; failure passes the
 * status code, message and JSON response together.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hears how updating the general information went: its message on success, the status code,
 * message and response on failure.
 */
public interface GeneralInfoUpdateListener {
    void onGeneralInfoUpdated(Context context, String message);

    void onGeneralInfoUpdateFailed(Context context, int statusCode, String message, JSONObject data);
}
