/*
 * Checks a password with the server. checkPassword signs a body of the stored user id, session
 * key, FCM token and person id plus the typed password, then sends it with this presenter as
 * callback. The reply is relayed to a PasswordCheckListener. Only code 1 is used, both when
 * sending and in onResult and onError, so replies under any other code are dropped.
 */
package app.api.service;

import android.content.Context;

import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.PasswordCheckListener;

import app.util.TextFormatter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordPresenter implements ResponseListener, ApiCallback, ResultCallback {

    public PrefsStore storage;
    public PasswordCheckListener view;
    public Context context;

    public PasswordPresenter(PasswordCheckListener noticeListener, Context context) {
        this.view = noticeListener;
        this.context = context;
        storage = new PrefsStore(context);
    }

    public void checkPassword(String password) {
        String url = TextFormatter.resolveUrl(context, ApiEndpoints.baseUrl) + ApiEndpoints.validPasswordCheckPath;

        // All session values come from PrefsStore at call time. If none were saved, the getters
        // return the result of processing their shared fixed default string.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(storage.getUserId()));
        map.put("session_key", storage.getSessionKey());
        map.put("device_key", String.valueOf(storage.getFcmToken()));
        map.put("device_type", String.valueOf(2));
        map.put("personid", String.valueOf(storage.getPersonId()));
        map.put("password", password);

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestSigner.sign(map));

        HttpRequestSender restClient = new HttpRequestSender();
        restClient.callback = this;
        restClient.send(context, map, url, 1, 1, headers);
    }

    @Override
    public void onResult(JSONObject response, int action) {
        // A missing message reaches onPasswordConfirmed as an empty string; a JSONException is
        // printed and the view is not called.
        switch (action) {
            case 1:
                try {
                    String message = "";
                    if (TextFormatter.hasKey("message", response)) {
                        message = response.getString("message");
                    }
                    view.onPasswordConfirmed(context, message);
                } catch (JSONException err) {
                    err.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onError(JSONObject response, int taskId, int responseStatus, String message) {
        // Failures carry the status and message but not the response body.
        switch (taskId) {
            case 1:
                view.onPasswordCheckFailed(context, responseStatus, message);
                break;
        }
    }
}
