/*
 * Declares the two outcomes of a logout request; failure passes a status code and a message only.
 */
package app.ui.callback;

import android.content.Context;

/**
 * Hears how a logout went: its message on success, the status code and message on failure.
 */
public interface LogoutListener {
    void onLoggedOut(Context context, String message);

    void onLogoutFailed(Context context, int statusCode, String message);
}
