/*
 * Both callbacks carry a list, so a failed load can still hand over contacts. The failure callback
 * adds the status code and the response object.
 */
package app.ui.callback;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.profile.model.EmergencyContact;

/**
 * Hears the loaded emergency contacts, or the status code, message and response of a failed load.
 */
public interface EmergencyContactListListener {
    void onEmergencyContactsLoaded(Context context, String message, List<EmergencyContact> list);

    void onEmergencyContactsLoadFailed(Context context, int statusCode, String message, List<EmergencyContact> list, JSONObject data);
}
