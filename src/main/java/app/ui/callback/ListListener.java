package app.ui.callback;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.profile.model.FamilyMemberItem;

/**
 * The result callback receives both the FamilyMemberItem list and the JSON it came with.
 */
public interface ListListener {
    void onListLoaded(Context context, String message, List<FamilyMemberItem> list);

    void onListResult(Context context, int flag, String message, List<FamilyMemberItem> list, JSONObject data);
}
