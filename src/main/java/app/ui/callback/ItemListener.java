package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

import app.profile.model.PersonalInfo;

/**
 * One callback gets a parsed PersonalInfo; the other gets a flag and raw JSON.
 */
public interface ItemListener {
    void onItemLoaded(Context context, String message, PersonalInfo data);
    void onItemResult(Context context, int flag, String message, JSONObject data);
}
