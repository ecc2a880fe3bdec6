package app.ui.callback;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.profile.model.NotificationItem;

/**
 * Each page passes a state and a flag. The final result adds the JSON data.
 */
public interface BatchListener {
    void onBatchPage(Context context, String message, List<NotificationItem> list, int state, int flag);

    void onBatchResult(Context context, int flag, String message, List<NotificationItem> list, JSONObject data);
}
