package app.ui.callback;

import android.content.Context;

/**
 * A code result adds a flag, while a received message carries text only.
 */
public interface CodeListener {
    void onCodeResult(Context context, int flag, String message);

    void onMessageReceived(Context context, String message);
}
