/*
 * Declares the callbacks for loading family members; both outcomes carry a list of
 * FamilyMemberItem, and failure also passes the status code and JSON response.
 */
package app.ui.callback;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.profile.model.FamilyMemberItem;

/**
 * Hears the loaded family members, or the status code, message and response of a failed load.
 */
public interface FamilyMemberListListener {
    void onFamilyMembersLoaded(Context context, String message, List<FamilyMemberItem> list);

    void onFamilyMembersLoadFailed(Context context, int statusCode, String message, List<FamilyMemberItem> list, JSONObject data);
}
