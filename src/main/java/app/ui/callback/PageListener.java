package app.ui.callback;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.profile.model.HomeInfo;

/**
 * The result callback receives both the HomeInfo list and the JSON alongside it.
 */
public interface PageListener {
    void onPageLoaded(Context context, String message, List<HomeInfo> list);

    void onPageResult(Context context, int flag, String message, List<HomeInfo> list, JSONObject data);
}
