package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * An error carries only a message. A response adds a flag and JSON data.
 */
public interface ResponseListener {
    void onError(Context context, String message);

    void onResponse(Context context, int flag, String message, JSONObject data);
}
