/*
 * Submits a home change or an extra home for the signed-in person and routes the server's reply to
 * a HomeSubmitListener. submitHomeChange picks the endpoint from the mode string. It fills a map
 * with session values from PrefsStore and with the request's fields through putHomeChangeParams.
 * It then signs the map into an Authorization header and sends it with a fresh HttpRequestSender
 * that calls back into this object. onResult passes request codes 1 and 2 to handleMessage, and
 * onError routes the same two codes to separate listener methods; other codes are ignored on both
 * paths.
 */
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
import app.ui.callback.HomeSubmitListener;
import app.util.TextFormatter;

/**
 * Submits either a home change or an additional home with the same parameter set, and sends the
 * server's reply to the HomeSubmitListener.
 */
public class HomeChangeHandler implements ApiCallback, ResultCallback, ResponseListener {
    /**
     * Receives all outcomes. handleMessage and onError call it directly, so it has to be set
     * before any reply is delivered.
     */
    public HomeSubmitListener callback;
    public Context context;
    /**
     * Built from the constructor's Context. submitHomeChange reads the user id, person id, session
     * key and token from it.
     */
    public PrefsStore session;

    /**
     * Code 1 goes to onHomeSubmitted and code 2 to onAlert. Other codes are ignored.
     */
    public final void handleMessage(JSONObject response, int requestCode) {
        try {
            String message = "";
            if (TextFormatter.hasKey("message", response)) {
                message = response.getString("message");
            }
            if (requestCode == 1) {
                this.callback.onHomeSubmitted(this.context, message);
            } else if (requestCode == 2) {
                this.callback.onAlert(this.context, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills map in place and returns it. Text fields go in only when non-empty, and ids only when
     * non-zero. residentialStatusId is checked twice: once to decide whether to send it, and once
     * against 1 for the owner fields. Example: status 2 with an owner name adds
     * "residencialstatusid"="2" and "homeownername". Status 0 omits the status key yet still sends
     * the owner fields, because 0 is not 1. A null request leaves map as given.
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
            if (homeChangeRequest.thanaId != 0) {
                map.put("thanaid", String.valueOf(homeChangeRequest.thanaId));
            }
            if (homeChangeRequest.areaId != 0) {
                map.put("areaid", String.valueOf(homeChangeRequest.areaId));
            }
            if (homeChangeRequest.residentialStatusId != 0) {
                map.put("residencialstatusid", String.valueOf(homeChangeRequest.residentialStatusId));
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
            if (homeChangeRequest.reasonForLeavingId != 0) {
                map.put("reasonforleaving_id", String.valueOf(homeChangeRequest.reasonForLeavingId));
            }
        }
        return map;
    }

    @Override
    public void onResult(JSONObject response, int requestCode) {
        // Only codes 1 and 2 are forwarded. The response object is passed through untouched so
        // handleMessage can read its optional message.
        if (requestCode == 1 || requestCode == 2) {
            handleMessage(response, requestCode);
        }
    }

    /**
     * mode must be exactly "HomeChange" or "MultipleHomeAdd". The two branches build the same
     * signed map and differ only in the endpoint path. Any other string sends nothing, and no
     * listener method is called. A null mode throws NullPointerException from mode.equals, which
     * sits outside the try blocks and so reaches the caller.
     */
    public void submitHomeChange(HomeChangeRequest homeChangeRequest, String mode) {
        if (mode.equals("HomeChange")) {
            try {
                String url = TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + ApiEndpoints.changeHomePath;
                HashMap params = new HashMap();
                params.put("user_id", String.valueOf(this.session.getUserId()));
                params.put("personid", String.valueOf(this.session.getPersonId()));
                params.put("session_key", this.session.getSessionKey());
                params.put("device_key", String.valueOf(this.session.getFcmToken()));
                params.put("device_type", String.valueOf(2));
                // Request fields are added before RequestSigner.sign, so the signature covers them
                // together with the session fields.
                putHomeChangeParams(params, homeChangeRequest);
                String sign = RequestSigner.sign(params);
                HashMap headers = new HashMap();
                headers.put("Authorization", sign);
                HttpRequestSender requestSender = new HttpRequestSender();
                requestSender.callback = this;
                // Both branches send with 1 in the two numeric arguments, so replies from either
                // endpoint come back through the same onResult and onError paths.
                requestSender.send(this.context, params, url, 1, 1, headers);
            } catch (Exception e) {
                // Failures while building or sending are only printed. The listener hears nothing
                // in that case.
                e.printStackTrace();
            }
        } else if (mode.equals("MultipleHomeAdd")) {
            try {
                String url = TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + ApiEndpoints.addMoreHomePath;
                HashMap params = new HashMap();
                params.put("user_id", String.valueOf(this.session.getUserId()));
                params.put("personid", String.valueOf(this.session.getPersonId()));
                params.put("session_key", this.session.getSessionKey());
                params.put("device_key", String.valueOf(this.session.getFcmToken()));
                params.put("device_type", String.valueOf(2));
                // Same parameter set as the HomeChange branch; only the URL built above differs.
                putHomeChangeParams(params, homeChangeRequest);
                String sign = RequestSigner.sign(params);
                HashMap headers = new HashMap();
                headers.put("Authorization", sign);
                HttpRequestSender requestSender = new HttpRequestSender();
                requestSender.callback = this;
                requestSender.send(this.context, params, url, 1, 1, headers);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(JSONObject response, int requestCode, int errorCode, String message) {
        // Code 1 goes to onHomeSubmitFailed and code 2 to onOpened. An exception thrown by the listener is
        // printed and not rethrown.
        if (requestCode != 1) {
            if (requestCode == 2) {
                try {
                    this.callback.onOpened(this.context, errorCode, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                this.callback.onHomeSubmitFailed(this.context, errorCode, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The session store is built from the same Context that is later passed to every listener
     * call.
     */
    public HomeChangeHandler(HomeSubmitListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.session = new PrefsStore(context);
    }
}
