package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Start and failure carry only a message. Done and result both add a flag and JSON.
 */
public interface SearchListener {
    void onSearchDone(Context context, int flag, String message, JSONObject data);

    void onSearchFailed(Context context, String message);

    void onSearchResult(Context context, int flag, String message, JSONObject data);

    void onSearchStarted(Context context, String message);
}
