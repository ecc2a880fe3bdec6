/*
 * Sends an edited home address to the server and reports the outcome to a HomeEditListener.
 * submitAddress builds a parameter map from the session values in PrefsStore and the non-empty
 * fields of a HomeInfo. It signs that map into an Authorization header and hands it to a new
 * HttpRequestSender, with this object as the callback. The reply returns through onResult or
 * onError. Both act only on request code 1 and pass the server's message or error, with the stored
 * Context, to the listener.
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
import app.profile.model.HomeInfo;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.HomeEditListener;
import app.util.TextFormatter;

/**
 * Sends an edited home address for the signed-in person and reports the server's answer to the
 * HomeEditListener.
 */
public class AddressUpdate implements ApiCallback, ResultCallback, ResponseListener {
    /**
     * Receives every outcome. handleMessage and onError call it directly, so it must be set before
     * a reply arrives.
     */
    public HomeEditListener callback;
    public Context context;
    /**
     * Created in the constructor from the same Context that is later passed to the listener.
     * submitAddress reads the user id, person id, session key and token from it.
     */
    public PrefsStore session;

    /**
     * The "message" field is optional and defaults to an empty string. Only request code 1 is
     * passed to onHomeEdited, and a JSON error is printed and swallowed, so the listener then hears
     * nothing.
     */
    public final void handleMessage(JSONObject response, int requestCode) {
        try {
            String message = "";
            if (TextFormatter.hasKey("message", response)) {
                message = response.getString("message");
            }
            if (requestCode == 1) {
                this.callback.onHomeEdited(this.context, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(JSONObject response, int requestCode) {
        // Codes 1 and 2 both reach handleMessage, but only code 1 produces a listener call there,
        // so a code-2 result ends without any callback.
        if (requestCode == 1 || requestCode == 2) {
            handleMessage(response, requestCode);
        }
    }

    @Override
    public void onError(JSONObject response, int requestCode, int errorCode, String message) {
        // Any other request code is ignored. An exception thrown by the listener is printed and
        // not passed back to the sender.
        if (requestCode == 1) {
            try {
                this.callback.onHomeEditFailed(this.context, errorCode, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the address into map in place and returns that same map. Text fields are added only
     * when non-empty, and numeric ids only when non-zero, so 0 means "not chosen". For example,
     * thanaId 0 with areaId 7 adds "areaid"="7" and no "thanaid". homeid is the one field added
     * unconditionally. A null homeInfo leaves map unchanged.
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
            if (homeInfo.thanaId != 0) {
                map.put("thanaid", String.valueOf(homeInfo.thanaId));
            }
            if (homeInfo.areaId != 0) {
                map.put("areaid", String.valueOf(homeInfo.areaId));
            }
            if (homeInfo.reasonId != 0) {
                map.put("reasonforleaving_id", String.valueOf(homeInfo.reasonId));
            }
        }
        return map;
    }

    public void submitAddress(HomeInfo homeInfo) {
        try {
            // All steps sit inside the try. A failure while building the URL, reading the session
            // or signing is only printed, and the listener is never told.
            String url = TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + ApiEndpoints.editHomePath;
            HashMap params = new HashMap();
            params.put("user_id", String.valueOf(this.session.getUserId()));
            params.put("personid", String.valueOf(this.session.getPersonId()));
            params.put("session_key", this.session.getSessionKey());
            params.put("device_key", String.valueOf(this.session.getFcmToken()));
            params.put("device_type", String.valueOf(2));
            // The address fields go in before RequestSigner.sign is called, so the signature is
            // computed over the session and address fields together.
            putAddressParams(params, homeInfo);
            String sign = RequestSigner.sign(params);
            HashMap headers = new HashMap();
            headers.put("Authorization", sign);
            HttpRequestSender requestSender = new HttpRequestSender();
            requestSender.callback = this;
            // Sent with 1 in both numeric arguments. The reply comes back through onResult or
            // onError on this object.
            requestSender.send(this.context, params, url, 1, 1, headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AddressUpdate(HomeEditListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.session = new PrefsStore(context);
    }
}
