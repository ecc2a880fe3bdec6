package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * An error carries only a message. A result adds a flag and JSON data.
 */
public interface CommandListener {
    void onCommandError(Context context, String message);

    void onCommandResult(Context context, int flag, String message, JSONObject data);
}
