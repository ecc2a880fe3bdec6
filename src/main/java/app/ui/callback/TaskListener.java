package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * An error carries only a message. A result adds a flag and JSON data.
 */
public interface TaskListener {
    void onTaskError(Context context, String message);

    void onTaskResult(Context context, int flag, String message, JSONObject data);
}
