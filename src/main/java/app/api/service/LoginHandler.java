/*
 * Logs a person in with a mobile number and password, stores the returned account data in
 * PrefsStore and then reports to a LoginListener. login sends the credentials with the device
 * fields, signed into an Authorization header, through a new HttpRequestSender that calls back
 * into this object. onResult reads the "data" object, writes its values into the session and calls
 * onLoggedIn. onError forwards the failure. Both act only on request code 1.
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
import app.ui.callback.LoginListener;
import app.util.TextFormatter;

public class LoginHandler implements ResponseListener, ApiCallback, ResultCallback {
    public LoginListener callback;
    public Context context;
    public PrefsStore session;

    @Override
    public void onResult(JSONObject response, int requestCode) {
        if (requestCode == 1) {
            try {
                // Defaults apply only to keys that are missing: user id -1, person id 0, profile
                // status -1, strings "", and verified and residential status 0.
                int profStatus = -1;
                String userName = "";
                String message = TextFormatter.hasKey("message", response) ? response.getString("message") : "";
                if (TextFormatter.hasKey("data", response)) {
                    JSONObject data = response.getJSONObject("data");
                    int userId = TextFormatter.hasKey("user_id", data) ? data.getInt("user_id") : -1;
                    if (TextFormatter.hasKey("prof_status", data)) {
                        profStatus = data.getInt("prof_status");
                    }
                    int personId = TextFormatter.hasKey("personid", data) ? data.getInt("personid") : 0;
                    String sessionKey = TextFormatter.hasKey("session_key", data) ? data.getString("session_key") : "";
                    String fullName = TextFormatter.hasKey("fullName", data) ? data.getString("fullName") : "";
                    String image = TextFormatter.hasKey("image", data) ? data.getString("image") : "";
                    int verifiedStatus = TextFormatter.hasKey("verified_status", data) ? data.getInt("verified_status") : 0;
                    int residentialStatusId = TextFormatter.hasKey("residencialstatusid", data) ? data.getInt("residencialstatusid") : 0;
                    if (TextFormatter.hasKey("username", data)) {
                        userName = data.getString("username");
                    }
                    // Writes start only after every key has been read. A JSON type error in any
                    // field therefore leaves the session unchanged, and onLoggedIn is not called.
                    // Each value is stored as a string, so a missing user id is saved as "-1".
                    this.session.setSessionKey(String.valueOf(sessionKey));
                    this.session.setUserId(String.valueOf(userId));
                    this.session.setProfStatus(String.valueOf(profStatus));
                    this.session.setPersonId(String.valueOf(personId));
                    this.session.setPersonImage(image);
                    this.session.setFName(fullName);
                    // The residential status id is what gets stored as the user type.
                    this.session.setUserType(String.valueOf(residentialStatusId));
                    this.session.setUName(userName);
                    if (verifiedStatus == 1) {
                        this.session.setVerifiedProfile(true);
                    } else {
                        this.session.setVerifiedProfile(false);
                    }
                    // Only profile status 3 turns the landing page off. Every other value,
                    // including the default -1, turns it on.
                    if (profStatus == 3) {
                        this.session.setLandingPage(false);
                    } else {
                        this.session.setLandingPage(true);
                    }
                }
                // Called even when the response has no "data"; in that case nothing has been
                // written to the session.
                this.callback.onLoggedIn(this.context, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(JSONObject response, int requestCode, int errorCode, String message) {
        if (requestCode == 1) {
            this.callback.onLoginFailed(this.context, errorCode, message);
        }
    }

    /**
     * No user id or session key is sent, unlike the other requests; those session values are
     * written only when this call succeeds.
     */
    public void login(String mobile, String password) {
        String url = TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + ApiEndpoints.loginPath;
        HashMap params = new HashMap();
        params.put("password", String.valueOf(password));
        params.put("mobile", String.valueOf(mobile));
        params.put("device_type", String.valueOf(2));
        params.put("device_key", String.valueOf(this.session.getFcmToken()));
        HashMap headers = TextHelper.singletonMap("Authorization", RequestSigner.sign(params));
        HttpRequestSender requestSender = new HttpRequestSender();
        requestSender.callback = this;
        requestSender.send(this.context, params, url, 1, 1, headers);
    }

    public LoginHandler(LoginListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.session = new PrefsStore(context);
    }
}
