package app.ui.callback;

import android.content.Context;

/**
 * Start carries only a message. Each update adds an integer progress value.
 */
public interface ProgressListener {
    void onProgressStart(Context context, String message);

    void onProgressUpdate(Context context, int progress, String message);
}
