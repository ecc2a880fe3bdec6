/*
 * Two callbacks, one per outcome. Only the failure callback also gets a status code and the
 * response object.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hears how adding an emergency contact went: its message on success, the status code, message and
 * response on failure.
 */
public interface EmergencyContactAddListener {
    void onEmergencyContactAdded(Context context, String message);

    void onEmergencyContactAddFailed(Context context, int statusCode, String message, JSONObject data);
}
