package app.ui.callback;

import android.content.Context;

/**
 * Start adds a flag, while stop carries only a message.
 */
public interface LifecycleListener {
    void onStarted(Context context, int flag, String message);

    void onStopped(Context context, String message);
}
