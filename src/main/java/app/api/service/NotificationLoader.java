/*
 * Loads one page of the signed-in person's notifications and delivers the items and paging numbers
 * to a NotificationListListener. requestNotifications puts the session, device and paging values
 * into the query string and signs the same map into an Authorization header. It sends an empty
 * body with this object as callback. onResult reads a nested data object: its own data array holds
 * the items, and its current_page and last_page hold the paging. Each item's created_at becomes
 * relative time text. Parse problems go through onError, which hands the listener an empty list.
 */
package app.api.service;

import android.content.Context;

import com.cims.dmp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextHelper;
import app.ui.callback.ApiCallback;
import app.ui.callback.NotificationListListener;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.profile.model.NotificationItem;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.network.TimeUtils;
import app.storage.PrefsStore;
import app.util.TextFormatter;

public class NotificationLoader implements ResponseListener, ApiCallback, ResultCallback {

    /**
     * Set by the constructor; called on every outcome without a null check.
     */
    public NotificationListListener callback;

    public PrefsStore session;
    public Context context;

    @Override
    public void onResult(JSONObject response, int requestType) {
        switch (requestType) {
            case 1:
                // notification response
                try {

                    String message = "";
                    if (TextFormatter.hasKey("message", response)) {
                        message = response.getString("message");
                    }

                    List<NotificationItem> notificationList = new ArrayList<>();

                    // Both stay 0 when the reply has no data or no paging keys, so the listener
                    // then receives 0 and 0.
                    int pageNumber = 0;
                    int lastPage = 0;

                    if (TextFormatter.hasKey("data", response)) {
                        JSONObject data = response.getJSONObject("data");

                        // The items sit one level deeper, in data.data. If the outer data lacks
                        // that array, getJSONArray throws and the whole page goes to onError.
                        JSONArray notificationArray = data.getJSONArray("data");

                        for (int i = 0; i < notificationArray.length(); i++) {
                            JSONObject notificationObject = notificationArray.getJSONObject(i);

                            // A missing key falls back to 0 or empty text. The exception is
                            // created_at, which the time parse below cannot do without.
                            int id = 0;
                            int type = 0;
                            String title = "";
                            String createdAt = "";
                            String body = "";
                            String filePath = "";
                            String fileType = "";
                            String detailsText = "";

                            if (TextFormatter.hasKey("id", notificationObject)) {
                                id = notificationObject.getInt("id");
                            }

                            if (TextFormatter.hasKey("type", notificationObject)) {
                                type = notificationObject.getInt("type");
                            }

                            if (TextFormatter.hasKey("title", notificationObject)) {
                                title = notificationObject.getString("title");
                            }

                            if (TextFormatter.hasKey("body", notificationObject)) {
                                body = notificationObject.getString("body");
                            }

                            if (TextFormatter.hasKey("file_path", notificationObject)) {
                                filePath = notificationObject.getString("file_path");
                            }

                            if (TextFormatter.hasKey("file_type", notificationObject)) {
                                fileType = notificationObject.getString("file_type");
                            }

                            if (TextFormatter.hasKey("created_at", notificationObject)) {
                                createdAt = notificationObject.getString("created_at");
                            }

                            if (TextFormatter.hasKey("details_text", notificationObject)) {
                                detailsText = notificationObject.getString("details_text");
                            }

                            // created_at is parsed as yyyy-MM-dd HH:mm:ss in the device's default
                            // time zone to build the relative time text. An item without
                            // created_at leaves it empty, which throws ParseException. That, or
                            // any JSONException, drops the whole page, which is reported through
                            // onError instead of onNotificationsLoaded.
                            NotificationItem notification = new NotificationItem(id, type, title, createdAt, body, TimeUtils.timeAgo(context, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createdAt)), filePath, fileType, detailsText);
                            // Items keep the order of the array.
                            notificationList.add(notification);
                        }

                        // The paging values are passed to the listener as read. For example,
                        // current_page 2 and last_page 5 arrive as 2 and 5.
                        if (TextFormatter.hasKey("current_page", data)) {
                            pageNumber = data.getInt("current_page");
                        }

                        if (TextFormatter.hasKey("last_page", data)) {
                            lastPage = data.getInt("last_page");
                        }
                    }

                    // Reached only after every item parsed, with the message, the list and both
                    // paging numbers.
                    callback.onNotificationsLoaded(context, message, notificationList, pageNumber, lastPage);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Both handlers take the same failure route, with a null response, code 500
                    // and the localized connection error text.
                    onError(null, 1, 500, TextFormatter.getString(context, R.string.connection_error));
                } catch (ParseException e) {
                    e.printStackTrace();
                    onError(null, 1, 500, TextFormatter.getString(context, R.string.connection_error));
                }

                break;

        }
    }

    @Override
    public void onError(JSONObject response, int requestType, int code, String message) {
        switch (requestType) {
            case 1:
                // notification response

                ArrayList<NotificationItem> notificationList = new ArrayList<>();

                callback.onNotificationsLoadFailed(context, code, message, notificationList, response);

                break;

        }
    }

    /**
     * pageNumber is sent exactly as given, with a fixed limit of 7 items per page. The caller
     * decides which page to request.
     */
    public void requestNotifications(int pageNumber) {

        HashMap<String, String> params = new HashMap<String, String>();

        // request parameters
        params.put("user_id", String.valueOf(session.getUserId()));
        params.put("session_key", session.getSessionKey());
        TextHelper.putDeviceValues(session, params, "device_key", 2, "device_type");
        params.put("personid", String.valueOf(session.getPersonId()));
        params.put("page", String.valueOf(pageNumber));
        params.put("limit", String.valueOf(7));

        // The query string and the signature are both built from this one map, so every value in
        // the URL is covered by the token.
        String queryParams = RequestSigner.toQueryString(params);

        String host = TextFormatter.resolveUrl(context, ApiEndpoints.baseUrl);
        String url = host + ApiEndpoints.notificationByUserPath + "?" + queryParams;

        String requestToken = RequestSigner.sign(params);

        Map<String, String> header = TextHelper.singletonMap("Authorization", requestToken);

        // the parameters travel in the query string, so the request body stays empty
        HashMap<String, String> bodyParams = new HashMap<String, String>();

        HttpRequestSender requestSender = new HttpRequestSender();
        requestSender.callback = this;
        // The trailing 1 matches the only case label that onResult and onError handle.
        requestSender.send(context, bodyParams, url,
                2, 1, header);

    }

    /**
     * Stores the listener and context and opens the PrefsStore that requestNotifications reads.
     */
    public NotificationLoader(NotificationListListener callback, Context context) {
        this.callback = callback;
        this.context = context;

        session = new PrefsStore(context);
    }
}
