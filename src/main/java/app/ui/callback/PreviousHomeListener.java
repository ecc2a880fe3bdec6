/*
 * Declares the callbacks of adding a previous home; success passes only a message, failure the
 * status code, message and JSON response.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hears how adding a previous home went: its message on success, the status code, message and
 * response on failure.
 */
public interface PreviousHomeListener {
    void onPreviousHomeAdded(Context context, String message);

    void onPreviousHomeAddFailed(Context context, int statusCode, String message, JSONObject data);
}
