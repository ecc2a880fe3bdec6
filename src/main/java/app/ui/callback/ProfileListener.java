/*
 * Declares the callbacks of a general profile load; success delivers a parsed PersonalInfo,
 * failure the status code, message and JSON response.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

import app.profile.model.PersonalInfo;

/**
 * Hears the loaded general profile, or the status code, message and response of a failed load.
 */
public interface ProfileListener {
    void onProfileLoaded(Context context, String message, PersonalInfo data);
    void onProfileLoadFailed(Context context, int statusCode, String message, JSONObject data);
}
