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
import app.profile.model.HomeChangeRequest;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.StateListener;
import app.util.TextFormatter;

/**
 * Submits either a home change or an additional home with the same parameter set, and sends the
 * server's reply to the StateListener.
 */
public class HomeChangeHandler implements ApiCallback, ResultCallback, ResponseListener {
    public StateListener callback;
    public Context context;
    public PrefsStore session;

    /**
     * Code 1 goes to onNotice and code 2 to onAlert. Other codes are ignored.
     */
    public final void handleMessage(JSONObject jSONObject, int i) {
        try {
            String str = "";
            if (TextFormatter.hasKey("message", jSONObject)) {
                str = jSONObject.getString("message");
            }
            if (i == 1) {
                this.callback.onNotice(this.context, str);
            } else if (i == 2) {
                this.callback.onAlert(this.context, str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills and returns the same map, and a null request leaves it unchanged. Unlike
     * putAddressParams, homeid is left out when empty, and a residential status of 0 is not sent.
     */
    public final Map<String, String> putHomeChangeParams(Map<String, String> map, HomeChangeRequest homeChangeRequest) {
        if (homeChangeRequest != null) {
            if (!TextUtils.isEmpty(homeChangeRequest.level)) {
                map.put("level", String.valueOf(homeChangeRequest.level));
            }
            if (!TextUtils.isEmpty(homeChangeRequest.road)) {
                map.put("road", String.valueOf(homeChangeRequest.road));
            }
            if (!TextUtils.isEmpty(homeChangeRequest.postalCode)) {
                map.put("postalcode", String.valueOf(homeChangeRequest.postalCode));
            }
            if (!TextUtils.isEmpty(homeChangeRequest.livingFromDate)) {
                map.put("livingfromdate", String.valueOf(homeChangeRequest.livingFromDate));
            }
            if (!TextUtils.isEmpty(homeChangeRequest.homeId)) {
                map.put("homeid", String.valueOf(homeChangeRequest.homeId));
            }
            if (!TextUtils.isEmpty(homeChangeRequest.homeNo)) {
                map.put("homeno", String.valueOf(homeChangeRequest.homeNo));
            }
            int i = homeChangeRequest.thanaId;
            if (i != 0) {
                map.put("thanaid", String.valueOf(i));
            }
            int i2 = homeChangeRequest.areaId;
            if (i2 != 0) {
                map.put("areaid", String.valueOf(i2));
            }
            int i3 = homeChangeRequest.residentialStatusId;
            if (i3 != 0) {
                map.put("residencialstatusid", String.valueOf(i3));
            }
            // owner details are only sent when the person is not the owner
            if (homeChangeRequest.residentialStatusId != 1) {
                if (!TextUtils.isEmpty(homeChangeRequest.homeOwnerName)) {
                    map.put("homeownername", String.valueOf(homeChangeRequest.homeOwnerName));
                }
                if (!TextUtils.isEmpty(homeChangeRequest.homeOwnerMobileNo)) {
                    map.put("homeownermobileno", String.valueOf(homeChangeRequest.homeOwnerMobileNo));
                }
            }
            int i4 = homeChangeRequest.reasonForLeavingId;
            if (i4 != 0) {
                map.put("reasonforleaving_id", String.valueOf(i4));
            }
        }
        return map;
    }

    @Override
    public void onResult(JSONObject jSONObject, int i) {
        if (i == 1 || i == 2) {
            handleMessage(jSONObject, i);
        }
    }

    /**
     * Only "HomeChange" and "MultipleHomeAdd" send anything, and any other value produces no
     * request and no callback. A null mode throws a NullPointerException before either try block.
     * The two branches differ only in the endpoint path.
     */
    public void submitHomeChange(HomeChangeRequest homeChangeRequest, String str) {
        String str2 = ApiEndpoints.addMoreHomePath;
        String str3 = ApiEndpoints.changeHomePath;
        if (str.equals("HomeChange")) {
            try {
                String str4 = TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + str3;
                HashMap hashMap = new HashMap();
                hashMap.put("user_id", String.valueOf(this.session.getUserId()));
                hashMap.put("personid", String.valueOf(this.session.getPersonId()));
                hashMap.put("session_key", this.session.getSessionKey());
                hashMap.put("device_key", String.valueOf(this.session.getFcmToken()));
                hashMap.put("device_type", String.valueOf(2));
                // The home fields must be in the map before signing so the signature covers them.
                putHomeChangeParams(hashMap, homeChangeRequest);
                String sign = RequestSigner.sign(hashMap);
                HashMap hashMap2 = new HashMap();
                hashMap2.put("Authorization", sign);
                HttpRequestSender httpRequestSender = new HttpRequestSender();
                httpRequestSender.callback = this;
                httpRequestSender.send(this.context, hashMap, str4, 1, 1, hashMap2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (str.equals("MultipleHomeAdd")) {
            try {
                String str5 = TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + str2;
                HashMap hashMap3 = new HashMap();
                hashMap3.put("user_id", String.valueOf(this.session.getUserId()));
                hashMap3.put("personid", String.valueOf(this.session.getPersonId()));
                hashMap3.put("session_key", this.session.getSessionKey());
                hashMap3.put("device_key", String.valueOf(this.session.getFcmToken()));
                hashMap3.put("device_type", String.valueOf(2));
                putHomeChangeParams(hashMap3, homeChangeRequest);
                String sign2 = RequestSigner.sign(hashMap3);
                HashMap hashMap4 = new HashMap();
                hashMap4.put("Authorization", sign2);
                HttpRequestSender httpRequestSender2 = new HttpRequestSender();
                httpRequestSender2.callback = this;
                httpRequestSender2.send(this.context, hashMap3, str5, 1, 1, hashMap4);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onError(JSONObject jSONObject, int i, int i2, String str) {
        // Code 1 goes to onClosed and code 2 to onOpened. An exception thrown by the listener is
        // printed and not rethrown.
        if (i != 1) {
            if (i == 2) {
                try {
                    this.callback.onOpened(this.context, i2, str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                this.callback.onClosed(this.context, i2, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public HomeChangeHandler(StateListener stateListener, Context context2) {
        this.callback = stateListener;
        this.context = context2;
        this.session = new PrefsStore(context2);
    }
}
