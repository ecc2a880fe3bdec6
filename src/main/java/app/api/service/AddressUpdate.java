package app.api.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.profile.model.HomeInfo;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.FailureListener;
import app.util.TextFormatter;

/**
 * Sends an edited home address for the signed-in person and reports the server's answer to the
 * FailureListener.
 */
public class AddressUpdate implements ApiCallback, ResultCallback, ResponseListener {
    public FailureListener callback;
    public Context context;
    public PrefsStore session;

    /**
     * The "message" field is optional and defaults to an empty string. Only request code 1 is
     * passed to onFailed, and a JSON error is printed and swallowed, so the listener then hears
     * nothing.
     */
    public final void handleMessage(JSONObject jSONObject, int i) {
        try {
            String str = "";
            if (TextFormatter.hasKey("message", jSONObject)) {
                str = jSONObject.getString("message");
            }
            if (i == 1) {
                this.callback.onFailed(this.context, str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(JSONObject jSONObject, int i) {
        if (i == 1 || i == 2) {
            handleMessage(jSONObject, i);
        }
    }

    @Override
    public void onError(JSONObject jSONObject, int i, int i2, String str) {
        // Only failures tagged 1 reach the listener. An exception thrown by the listener is
        // printed, not rethrown.
        if (i == 1) {
            try {
                this.callback.onStatus(this.context, i2, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills and returns the same map. A null homeInfo leaves it unchanged, and empty strings or
     * zero ids are left out. homeid is the one field added even when empty.
     */
    public final Map<String, String> putAddressParams(Map<String, String> map, HomeInfo homeInfo) {
        if (homeInfo != null) {
            if (!TextUtils.isEmpty(homeInfo.level)) {
                map.put("level", String.valueOf(homeInfo.level));
            }
            if (!TextUtils.isEmpty(homeInfo.road)) {
                map.put("road", String.valueOf(homeInfo.road));
            }
            if (!TextUtils.isEmpty(homeInfo.postalCode)) {
                map.put("postalcode", String.valueOf(homeInfo.postalCode));
            }
            if (!TextUtils.isEmpty(homeInfo.livingFrom)) {
                map.put("livingfromdate", String.valueOf(homeInfo.livingFrom));
            }
            map.put("homeid", String.valueOf(homeInfo.homeId));
            if (!TextUtils.isEmpty(homeInfo.homeNo)) {
                map.put("homeno", String.valueOf(homeInfo.homeNo));
            }
            int i = homeInfo.thanaId;
            if (i != 0) {
                map.put("thanaid", String.valueOf(i));
            }
            int i2 = homeInfo.areaId;
            if (i2 != 0) {
                map.put("areaid", String.valueOf(i2));
            }
            int i3 = homeInfo.reasonId;
            if (i3 != 0) {
                map.put("reasonforleaving_id", String.valueOf(i3));
            }
        }
        return map;
    }

    public void submitAddress(HomeInfo homeInfo) {
        try {
            String str = TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + ApiEndpoints.editHomePath;
            HashMap hashMap = new HashMap();
            hashMap.put("user_id", String.valueOf(this.session.getUserId()));
            hashMap.put("personid", String.valueOf(this.session.getPersonId()));
            hashMap.put("session_key", this.session.getSessionKey());
            hashMap.put("device_key", String.valueOf(this.session.getFcmToken()));
            hashMap.put("device_type", String.valueOf(2));
            // Address fields must be added before signing so the Authorization value covers them.
            putAddressParams(hashMap, homeInfo);
            String sign = RequestSigner.sign(hashMap);
            HashMap hashMap2 = new HashMap();
            hashMap2.put("Authorization", sign);
            HttpRequestSender httpRequestSender = new HttpRequestSender();
            httpRequestSender.callback = this;
            // The callbacks only act on code 1.
            httpRequestSender.send(this.context, hashMap, str, 1, 1, hashMap2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AddressUpdate(FailureListener failureListener, Context context2) {
        this.callback = failureListener;
        this.context = context2;
        this.session = new PrefsStore(context2);
    }
}
