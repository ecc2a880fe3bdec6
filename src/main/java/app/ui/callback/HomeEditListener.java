/*
 * Declares the two outcomes of a home edit; neither callback passes a JSON response or a model
 * object.
 */
package app.ui.callback;

import android.content.Context;

/**
 * Hears how editing a home went: its message on success, the status code and message on failure.
 */
public interface HomeEditListener {
    void onHomeEdited(Context context, String message);

    void onHomeEditFailed(Context context, int statusCode, String message);
}
