package app.ui.callback;

import android.content.Context;

/**
 * Dismissal carries only a message. Notification adds a flag.
 */
public interface NoticeListener {
    void onDismissed(Context context, String message);

    void onNotified(Context context, int flag, String message);
}
