package app.ui.callback;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.profile.model.Notification2;

/**
 * Each page passes a state and a flag. The final result adds the JSON data.
 */
public interface BatchListener {
    void onBatchPage(Context context, String message, List<Notification2> list, int state, int flag);

    void onBatchResult(Context context, int flag, String message, List<Notification2> list, JSONObject data);
}
