/*
 * All four callbacks take a Context first; only onHomeSubmitFailed and onOpened pass a status
 * code, and none passes a JSON response.
 */
package app.ui.callback;

import android.content.Context;

/**
 * Hears how submitting a changed or an added home went: its message on success, the status code
 * and message on failure. onAlert and onOpened answer request code 2, which HomeChangeHandler
 * does not send.
 */
public interface HomeSubmitListener {
    void onAlert(Context context, String message);

    void onHomeSubmitFailed(Context context, int statusCode, String message);

    void onHomeSubmitted(Context context, String message);

    void onOpened(Context context, int statusCode, String message);
}
