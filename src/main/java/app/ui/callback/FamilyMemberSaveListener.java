/*
 * Declares paired callbacks for the add and the edit flow of a family member, so one implementer
 * can handle both; each failure carries status code, message and JSON response.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hears how adding or editing a family member went: its message on success, the status code,
 * message and response on failure.
 */
public interface FamilyMemberSaveListener {
    void onFamilyMemberEditFailed(Context context, int statusCode, String message, JSONObject data);

    void onFamilyMemberEdited(Context context, String message);

    void onFamilyMemberAddFailed(Context context, int statusCode, String message, JSONObject data);

    void onFamilyMemberAdded(Context context, String message);
}
