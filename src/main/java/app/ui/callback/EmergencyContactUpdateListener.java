/*
 * Declares the two outcomes of an emergency contact update; both pass a Context, and only failure
 * adds the JSON response.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hears how updating an emergency contact went: its message on success, the status code, message
 * and response on failure.
 */
public interface EmergencyContactUpdateListener {
    void onEmergencyContactUpdated(Context context, String message);

    /**
     * data is the JSON response that came with the failure, passed alongside the status code and
     * message.
     */
    void onEmergencyContactUpdateFailed(Context context, int statusCode, String message, JSONObject data);
}
