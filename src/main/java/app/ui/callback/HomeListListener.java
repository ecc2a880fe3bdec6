/*
 * Declares the callbacks for loading homes; both outcomes deliver a list of HomeInfo, and failure
 * also passes the status code and JSON response.
 */
package app.ui.callback;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.profile.model.HomeInfo;

/**
 * Hears the loaded homes, or the status code, message and response of a failed load.
 */
public interface HomeListListener {
    void onHomesLoaded(Context context, String message, List<HomeInfo> list);

    void onHomesLoadFailed(Context context, int statusCode, String message, List<HomeInfo> list, JSONObject data);
}
