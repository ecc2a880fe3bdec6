/*
 * Sends two signed account requests, a password change and a password submission for registration
 * or forgot-password, and routes the server reply back to a PasswordSaveListener. Each request
 * method fills a string map from its arguments plus values read from PrefsStore. It signs that map
 * into an Authorization header and hands both to a fresh HttpRequestSender with this presenter as
 * callback. Replies arrive through onResult or onError. In onResult, case 1 also stores the
 * session key returned under data, while case 2 only relays the message.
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
import app.ui.callback.PasswordSaveListener;

import app.util.TextFormatter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPresenter implements ApiCallback, ResultCallback, ResponseListener {

    public PasswordSaveListener view;
    public Context context;
    public PrefsStore storage;

    public AccountPresenter(PasswordSaveListener view, Context context) {
        this.view = view;
        this.context = context;
        this.storage = new PrefsStore(context);
    }

    /**
     * Unlike sendVerificationCode, this call also sends session_key and personid from storage. The
     * Authorization value is computed from the finished map, so any field put after sign would not
     * be covered by it.
     */
    public void changePassword(String userId, String oldPassword, String newPassword) {
        String url = TextFormatter.resolveUrl(context, ApiEndpoints.baseUrl) + ApiEndpoints.changePasswordPath;

        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("old_password", oldPassword);
        map.put("new_password", newPassword);
        map.put("device_type", String.valueOf(2));
        map.put("device_key", String.valueOf(storage.getFcmToken()));
        map.put("session_key", storage.getSessionKey());
        map.put("personid", storage.getPersonId());

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestSigner.sign(map));

        // A new sender is made per call. The fifth send argument is 2 here and 1 in
        // sendVerificationCode, the same numbers onResult and onError switch on.
        HttpRequestSender restClient = new HttpRequestSender();
        restClient.callback = this;
        restClient.send(context, map, url, 1, 2, headers);
    }

    public void sendVerificationCode(String userId, String password, String actionId) {
        String url = "";
        // actionId must be non-null, since contentEquals is called on it. Any value other than the
        // two checked leaves url as the empty string, and the request is still sent.
        if (actionId.contentEquals("registration")) {
            url = TextFormatter.resolveUrl(context, ApiEndpoints.baseUrl) + ApiEndpoints.registrationInsertPasswordPath;
        } else if (actionId.contentEquals("forgot_password")) {
            url = TextFormatter.resolveUrl(context, ApiEndpoints.baseUrl) + ApiEndpoints.forgotPasswordInsertPasswordPath;
        }

        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("password", password);
        map.put("device_type", String.valueOf(2));
        map.put("device_key", String.valueOf(storage.getFcmToken()));

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestSigner.sign(map));

        HttpRequestSender restClient = new HttpRequestSender();
        restClient.callback = this;
        restClient.send(context, map, url, 1, 1, headers);
    }

    @Override
    public void onResult(JSONObject response, int action) {
        // In case 1, a data object that is present but lacks session_key stores an empty session
        // key, replacing the old one. A JSONException is only printed, so the view hears nothing
        // in that case.
        switch (action) {
            case 1:
                try {
                    String message = "";
                    if (TextFormatter.hasKey("message", response)) {
                        message = response.getString("message");
                    }

                    if (TextFormatter.hasKey("data", response)) {
                        JSONObject dataObject = response.getJSONObject("data");
                        String sessionKey = "";
                        if (TextFormatter.hasKey("session_key", dataObject)) {
                            sessionKey = dataObject.getString("session_key");
                        }
                        storage.setSessionKey(String.valueOf(sessionKey));
                    }
                    view.onPasswordSaved(context, message);
                } catch (JSONException err) {
                    err.printStackTrace();
                }
                break;

            case 2:
                try {
                    String message = "";
                    if (TextFormatter.hasKey("message", response)) {
                        message = response.getString("message");
                    }
                    view.onPasswordSaved(context, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(JSONObject response, int taskId, int responseStatus, String message) {
        // Both task codes go to the same failure callback, together with the raw response; any
        // other code is ignored.
        switch (taskId) {
            case 1:
            case 2:
                view.onPasswordSaveFailed(context, responseStatus, message, response);
                break;
        }
    }
}
