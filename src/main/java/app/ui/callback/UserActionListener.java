package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Added and removed carry only text, while deleted and updated also receive a code and JSON.
 */
public interface UserActionListener {
    void onUserAdded(Context context, String message);

    void onUserDeleted(Context context, int code, String message, JSONObject data);

    void onUserRemoved(Context context, String tag);

    void onUserUpdated(Context context, int code, String message, JSONObject data);
}
