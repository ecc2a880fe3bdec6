package app.ui.callback;

import android.content.Context;

/**
 * Hears how a login went: its message on success, the status code and message on failure.
 */
public interface LoginListener {
    void onLoginFailed(Context context, int statusCode, String message);

    void onLoggedIn(Context context, String message);
}
