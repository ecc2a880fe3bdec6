package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * A failure carries only a message. A result adds a flag and JSON data.
 */
public interface RequestListener {
    void onRequestFailed(Context context, String message);

    void onRequestResult(Context context, int flag, String message, JSONObject data);
}
