/*
 * Asks the server to send a password-reset one-time code to a mobile number and reports the
 * outcome to a ForgotPasswordOtpListener. requestOtp signs the mobile number and device values
 * into an Authorization header and sends them in the body, with this object as callback. On
 * success, onResult stores the returned user id in PrefsStore before it notifies the listener.
 * onError forwards only the code and the message.
 */
package app.api.service;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextHelper;
import app.ui.callback.ApiCallback;
import app.ui.callback.ForgotPasswordOtpListener;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.storage.PrefsStore;
import app.util.TextFormatter;

public class MobileVerifier implements ApiCallback, ResultCallback, ResponseListener {

    public ForgotPasswordOtpListener callback;

    public PrefsStore session;
    public Context context;

    @Override
    public void onResult(JSONObject response, int requestType) {
        switch (requestType) {
            case 1:
                try {
                    String message = "";

                    if (TextFormatter.hasKey("message", response)) {
                        message = response.getString("message");
                    }

                    if (TextFormatter.hasKey("data", response)) {
                        JSONObject data = response.getJSONObject("data");

                        // user_id must sit inside data and convert to an int. If it is missing,
                        // getInt throws, the trace is printed, and neither onOtpSent nor
                        // onOtpSendFailed runs.
                        int id = data.getInt("user_id");

                        // Saved before onOtpSent, so the listener can already read it from
                        // PrefsStore. It is stored as text, for example 42 becomes "42".
                        session.setUserId(String.valueOf(id));
                    }

                    // A successful reply is delivered through onOtpSent, carrying the reply's
                    // message.
                    callback.onOtpSent(context, message);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onError(JSONObject response, int requestType, int code, String message) {
        switch (requestType) {
            case 1:

                // Unlike the other loaders, this one does not pass the raw response on.
                callback.onOtpSendFailed(context, code, message);

                break;
        }
    }

    /**
     * Uses no stored login: only the mobile number and the device values are sent and signed. The
     * mobile argument is placed as given.
     */
    public void requestOtp(String mobile) {
        String host = TextFormatter.resolveUrl(context, ApiEndpoints.baseUrl);
        String url = host + ApiEndpoints.forgotPasswordSendOtpPath;

        final HashMap<String, String> params = new HashMap<String, String>();

        // request parameters
        params.put("mobile", mobile);
        params.put("device_type", String.valueOf(2));
        params.put("device_key", String.valueOf(session.getFcmToken()));

        String requestToken = RequestSigner.sign(params);

        Map<String, String> header = TextHelper.singletonMap("Authorization", requestToken);

        HttpRequestSender requestSender = new HttpRequestSender();
        requestSender.callback = this;
        requestSender.send(context, params, url,
                1, 1, header);
    }

    public MobileVerifier(ForgotPasswordOtpListener callback, Context context) {
        this.callback = callback;
        this.context = context;

        session = new PrefsStore(context);
    }
}
