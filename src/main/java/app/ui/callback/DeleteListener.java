/*
 * Two callbacks, one per outcome. Only the failure callback also gets a status code and the
 * response object.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hears how deleting a family member, emergency contact or home employee went: its message on
 * success, the status code, message and response on failure.
 */
public interface DeleteListener {
    void onDeleted(Context context, String message);

    void onDeleteFailed(Context context, int statusCode, String message, JSONObject data);
}
