package app.ui.callback;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.profile.model.EmergencyContact;

/**
 * The result callback receives both the EmergencyContact list and the JSON alongside it.
 */
public interface ListResultListener {
    void onLoaded(Context context, String message, List<EmergencyContact> list);

    void onResult(Context context, int flag, String message, List<EmergencyContact> list, JSONObject data);
}
