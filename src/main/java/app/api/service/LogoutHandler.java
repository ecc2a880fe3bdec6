/*
 * Ends the signed-in session on the server and reports the result to a LogoutListener.
 * requestLogout sends the user id, session key, device values and person id from PrefsStore,
 * signed into an Authorization header. The reply returns through onResult or onError, both acting
 * only on request code 1.
 */
package app.api.service;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextHelper;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.LogoutListener;
import app.util.TextFormatter;

public class LogoutHandler implements ResponseListener, ApiCallback, ResultCallback {
    public LogoutListener callback;
    public Context context;
    public PrefsStore session;

    @Override
    public void onResult(JSONObject response, int requestCode) {
        // Only the message is passed on; this handler leaves the values held in PrefsStore as they
        // are.
        if (requestCode == 1) {
            try {
                String message = "";
                if (TextFormatter.hasKey("message", response)) {
                    message = response.getString("message");
                }
                this.callback.onLoggedOut(this.context, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(JSONObject response, int requestCode, int errorCode, String message) {
        if (requestCode == 1) {
            this.callback.onLogoutFailed(this.context, errorCode, message);
        }
    }

    public void requestLogout() {
        String url = TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + ApiEndpoints.logoutPath;
        HashMap params = new HashMap();
        params.put("user_id", String.valueOf(this.session.getUserId()));
        params.put("session_key", this.session.getSessionKey());
        TextHelper.putDeviceValues(this.session, params, "device_key", 2, "device_type");
        // All fields are in params before RequestSigner.sign runs, so the signature is computed
        // over the full set sent as the body.
        params.put("personid", String.valueOf(this.session.getPersonId()));
        HashMap headers = TextHelper.singletonMap("Authorization", RequestSigner.sign(params));
        HttpRequestSender requestSender = new HttpRequestSender();
        requestSender.callback = this;
        requestSender.send(this.context, params, url, 1, 1, headers);
    }

    public LogoutHandler(LogoutListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.session = new PrefsStore(context);
    }
}
