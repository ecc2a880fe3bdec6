package app.ui.callback;

import android.content.Context;

/**
 * Alert and notice carry only text. Opened and closed both add a flag.
 */
public interface StateListener {
    void onAlert(Context context, String message);

    void onClosed(Context context, int flag, String message);

    void onNotice(Context context, String message);

    void onOpened(Context context, int flag, String message);
}
