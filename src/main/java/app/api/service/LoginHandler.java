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

/**
 * Logs in with mobile number and password and stores the returned session details in PrefsStore.
 */
public class LoginHandler implements ResponseListener, ApiCallback, ResultCallback {
    public LoginListener callback;
    public Context context;
    public PrefsStore session;

    @Override
    public void onResult(JSONObject jSONObject, int i) {
        if (i == 1) {
            try {
                // Defaults when keys are absent: user id and profile status -1, person id 0,
                // strings "".
                int i2 = -1;
                String str = "";
                String string = TextFormatter.hasKey("message", jSONObject) ? jSONObject.getString("message") : str;
                if (TextFormatter.hasKey("data", jSONObject)) {
                    JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                    int i3 = TextFormatter.hasKey("user_id", jSONObject2) ? jSONObject2.getInt("user_id") : -1;
                    if (TextFormatter.hasKey("prof_status", jSONObject2)) {
                        i2 = jSONObject2.getInt("prof_status");
                    }
                    int i4 = TextFormatter.hasKey("personid", jSONObject2) ? jSONObject2.getInt("personid") : 0;
                    String string2 = TextFormatter.hasKey("session_key", jSONObject2) ? jSONObject2.getString("session_key") : str;
                    String string3 = TextFormatter.hasKey("fullName", jSONObject2) ? jSONObject2.getString("fullName") : str;
                    String string4 = TextFormatter.hasKey("image", jSONObject2) ? jSONObject2.getString("image") : str;
                    int i5 = TextFormatter.hasKey("verified_status", jSONObject2) ? jSONObject2.getInt("verified_status") : 0;
                    int i6 = TextFormatter.hasKey("residencialstatusid", jSONObject2) ? jSONObject2.getInt("residencialstatusid") : 0;
                    if (TextFormatter.hasKey("username", jSONObject2)) {
                        str = jSONObject2.getString("username");
                    }
                    // Every session field is overwritten, so a key missing from the reply replaces
                    // the earlier stored value with its default. Ids are stored as text, so user
                    // id 42 becomes "42".
                    this.session.setSessionKey(String.valueOf(string2));
                    this.session.setUserId(String.valueOf(i3));
                    this.session.setProfStatus(String.valueOf(i2));
                    this.session.setPersonId(String.valueOf(i4));
                    this.session.setPersonImage(string4);
                    this.session.setFName(string3);
                    this.session.setUserType(String.valueOf(i6));
                    this.session.setUName(str);
                    if (i5 == 1) {
                        this.session.setVerifiedProfile(true);
                    } else {
                        this.session.setVerifiedProfile(false);
                    }
                    // Profile status 3 turns the landing page off. Any other value, including a
                    // missing -1, turns it on.
                    if (i2 == 3) {
                        this.session.setLandingPage(false);
                    } else {
                        this.session.setLandingPage(true);
                    }
                }
                // Called even without "data", in which case the session is left untouched.
                this.callback.onLoggedIn(this.context, string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(JSONObject jSONObject, int i, int i2, String str) {
        if (i == 1) {
            this.callback.onLoginFailed(this.context, i2, str);
        }
    }

    public void login(String str, String str2) {
        String str3 = TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + ApiEndpoints.loginPath;
        HashMap hashMap = new HashMap();
        // String.valueOf turns a null argument into the text "null", which is then both sent and
        // signed.
        hashMap.put("password", String.valueOf(str2));
        hashMap.put("mobile", String.valueOf(str));
        hashMap.put("device_type", String.valueOf(2));
        hashMap.put("device_key", String.valueOf(this.session.getFcmToken()));
        HashMap singletonMap = TextHelper.singletonMap((Object) "Authorization", (Object) RequestSigner.sign(hashMap));
        HttpRequestSender httpRequestSender = new HttpRequestSender();
        httpRequestSender.callback = this;
        httpRequestSender.send(this.context, hashMap, str3, 1, 1, singletonMap);
    }

    public LoginHandler(LoginListener codeListener, Context context2) {
        this.callback = codeListener;
        this.context = context2;
        this.session = new PrefsStore(context2);
    }
}
