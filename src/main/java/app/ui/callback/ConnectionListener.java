package app.ui.callback;

import android.content.Context;

/**
 * Connecting carries only a message. Disconnecting adds a flag.
 */
public interface ConnectionListener {
    void onConnected(Context context, String message);

    void onDisconnected(Context context, int flag, String message);
}
