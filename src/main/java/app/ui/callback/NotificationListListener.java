/*
 * Declares the callbacks of a paged notification load; a caller can compare currentPage with
 * totalPages to decide whether another page is left, and failure passes a list and the JSON
 * response.
 */
package app.ui.callback;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.profile.model.NotificationItem;

/**
 * Hears one loaded page of notifications with its page number and the page count, or the status
 * code, message and response of a failed load.
 */
public interface NotificationListListener {
    void onNotificationsLoaded(Context context, String message, List<NotificationItem> list, int currentPage, int totalPages);

    void onNotificationsLoadFailed(Context context, int statusCode, String message, List<NotificationItem> list, JSONObject data);
}
