package app.ui.callback;

import android.content.Context;

/**
 * Cancel and retry carry only text. Only a timeout adds a flag.
 */
public interface CancelListener {
    void onCancel(Context context, String message);

    void onRetry(Context context, String message);

    void onTimeout(Context context, int flag, String message);
}
