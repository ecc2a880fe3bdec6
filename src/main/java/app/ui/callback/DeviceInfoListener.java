package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

import app.profile.model.FamilyMemberItem;

/**
 * One callback gets a parsed FamilyMemberItem; the other gets a flag and raw JSON.
 */
public interface DeviceInfoListener {
    void onInfoLoaded(Context context, String message, FamilyMemberItem data);

    void onInfoResult(Context context, int flag, String message, JSONObject data);
}
