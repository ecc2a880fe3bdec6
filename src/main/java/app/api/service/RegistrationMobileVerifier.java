/*
 * Sends the mobile number and device fields to the OTP endpoint with a signature header. The reply
 * comes back through this object's own onResult or onError, and both act only on request id 1. On
 * success the returned user id is stored in PrefsStore before the listener is told. On failure the
 * status and message go straight to the listener. The listener, context and store are set once in
 * the constructor and shared by all three methods.
 */
package app.api.service;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextFormatter;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.RegistrationOtpListener;
import app.util.TextHelper;

/**
 * Starts registration by asking the server to send an OTP to a mobile number. No session fields
 * are sent.
 */
public class RegistrationMobileVerifier implements ApiCallback, ResultCallback,
        ResponseListener{

    public RegistrationOtpListener listener;
    public Context context;
    public PrefsStore session;


    public RegistrationMobileVerifier(RegistrationOtpListener listener, Context context){
        this.listener = listener;
        this.context = context;
        session = new PrefsStore(context);
    }

    @Override
    public void onError(JSONObject errorResult, int requestId, int statusCode, String message) {
        // Any other request id is dropped without telling the listener.
        if (requestId == 1) {
            listener.onOtpSendFailed(context, statusCode, message);
        }
    }

    @Override
    public void onResult(JSONObject result, int requestId) {
        if (requestId == 1) {
            // The message stays empty when the reply has no message key, and onOtpSent still runs.
            String message = "";
            try {
                if(TextFormatter.hasKey("message", result)){
                    message = result.getString("message");
                }
                // When data is present, user_id is required. getInt throws if it is missing or not
                // numeric, and onOtpSent is then skipped. The id is saved as a string.
                if(TextFormatter.hasKey("data", result)){
                    int userId = result.getJSONObject("data").getInt("user_id");
                    session.setUserId(String.valueOf(userId));
                }
                listener.onOtpSent(context, message);
            } catch (JSONException e) {
                // On a JSON error the listener hears neither onOtpSent nor onOtpSendFailed.
                e.printStackTrace();
            }
        }
    }



    public void requestOtp(String mobile){

        // The URL is the base URL resolved through the context, followed by the registration
        // send-OTP path.
        String url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.registrationSendOtpPath;
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("device_type", String.valueOf(2));
        params.put("device_key", String.valueOf(session.getFcmToken()));

        // Signed over mobile and the device fields only.
        HashMap headers = TextHelper.singletonMap("Authorization", RequestSigner.sign(params));

        HttpRequestSender httpRequestSender = new HttpRequestSender();
        // Makes this object the callback for the reply.
        httpRequestSender.callback = this;

        httpRequestSender.send(context, params, url,
                1, 1, headers);
    }
}
