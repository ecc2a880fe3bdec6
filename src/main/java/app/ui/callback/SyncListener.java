package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * A failure carries only a message. A result adds a flag and JSON data.
 */
public interface SyncListener {
    void onSyncFailed(Context context, String message);

    void onSyncResult(Context context, int flag, String message, JSONObject data);
}
