package app.ui.callback;

import android.content.Context;

/**
 * An error carries only a message, and a result adds a flag but no JSON.
 */
public interface OrderListener {
    void onOrderError(Context context, String message);

    void onOrderResult(Context context, int flag, String message);
}
