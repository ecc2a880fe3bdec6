package app.ui.callback;

import android.content.Context;

/**
 * Progress passes an integer step. Finishing carries only a message.
 */
public interface FinishListener {
    void onFinished(Context context, String message);

    void onProgress(Context context, int step, String message);
}
