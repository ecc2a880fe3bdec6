/*
 * Declares the callbacks for loading one family member: a parsed FamilyMemberItem on success, or
 * the status code and JSON response on failure.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

import app.profile.model.FamilyMemberItem;

/**
 * Hears one loaded family member, or the status code, message and response of a failed load.
 */
public interface FamilyMemberDetailListener {
    void onFamilyMemberLoaded(Context context, String message, FamilyMemberItem data);

    void onFamilyMemberLoadFailed(Context context, int statusCode, String message, JSONObject data);
}
