package app.ui.callback;

import android.content.Context;

/**
 * A failure carries only a message. A status adds an integer state.
 */
public interface FailureListener {
    void onFailed(Context context, String message);

    void onStatus(Context context, int state, String message);
}
