package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * An error carries only a message. A result adds a flag and JSON data.
 */
public interface CallListener {
    void onCallError(Context context, String message);

    void onCallResult(Context context, int flag, String message, JSONObject data);
}
