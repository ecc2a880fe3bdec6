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

/**
 * Asks the server to end the stored session. The local PrefsStore values are not cleared here.
 */
public class LogoutHandler implements ResponseListener, ApiCallback, ResultCallback {
    public LogoutListener callback;
    public Context context;
    public PrefsStore session;

    @Override
    public void onResult(JSONObject jSONObject, int i) {
        if (i == 1) {
            try {
                // The "message" field defaults to "" when absent.
                String str = "";
                if (TextFormatter.hasKey("message", jSONObject)) {
                    str = jSONObject.getString("message");
                }
                this.callback.onLoggedOut(this.context, str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(JSONObject jSONObject, int i, int i2, String str) {
        if (i == 1) {
            this.callback.onLogoutFailed(this.context, i2, str);
        }
    }

    public void requestLogout() {
        String str = TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + ApiEndpoints.logoutPath;
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", String.valueOf(this.session.getUserId()));
        hashMap.put("session_key", this.session.getSessionKey());
        TextHelper.putDeviceValues(this.session, hashMap, "device_key", 2, "device_type");
        hashMap.put("personid", String.valueOf(this.session.getPersonId()));
        // The signature covers the same identity fields that go in the request body.
        HashMap singletonMap = TextHelper.singletonMap((Object) "Authorization", (Object) RequestSigner.sign(hashMap));
        HttpRequestSender httpRequestSender = new HttpRequestSender();
        httpRequestSender.callback = this;
        httpRequestSender.send(this.context, hashMap, str, 1, 1, singletonMap);
    }

    public LogoutHandler(LogoutListener connectionListener, Context context2) {
        this.callback = connectionListener;
        this.context = context2;
        this.session = new PrefsStore(context2);
    }
}
