/*
 * Builds the form for each OTP call from a user id, the FCM token and a fixed device type, picks
 * the endpoint from the otpFor flow name, signs the form and sends it with this instance as
 * callback. verifyOtp and verifyOtpAndMobile carry the entered code and use submit endpoints,
 * while sendOtp and sendOtpToMobile carry no code and use resend endpoints. The mobile variants
 * differ only in adding the mobile number in the change_user_name flow. That flow also adds
 * session credentials and replaces the caller's user id with the session's.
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
import app.ui.callback.OtpListener;
import app.util.TextHelper;

/**
 * Sends and re-sends OTPs for three flows and reports back through one OtpListener. Requests
 * that submit a code are tagged 1 and resend requests 2; both tags come back here through
 * onResult or onError.
 */
public class OtpSender implements ApiCallback,
        ResultCallback, ResponseListener{
    /**
     * Receives every outcome; showResponse and onError call it without a null check.
     */
    public OtpListener listener;
    public Context context;
    /**
     * Created in the constructor from the same context; read for the FCM token and, in the
     * change_user_name flow, for the user id, session key and person id.
     */
    public PrefsStore session;


    public OtpSender(OtpListener listener, Context context){
        this.listener = listener;
        this.context = context;
        session = new PrefsStore(context);
    }


    // request 1: OTP submitted, request 2: OTP sent again
    @Override
    public void onResult(JSONObject result, int requestId) {
        if (requestId == 1 || requestId == 2) {
            showResponse(result, requestId);
        }
    }

    @Override
    public void onError(JSONObject errorResult, int requestId, int statusCode, String message) {
        // Failures of submit and resend both reach onOtpFailed, with the HTTP status and message.
        if (requestId == 1 || requestId == 2) {
            listener.onOtpFailed(context, statusCode, message);
        }
    }

    /**
     * otpFor selects the submit endpoint by exact, case-sensitive match; a null otpFor throws
     * NullPointerException at contentEquals before anything is sent.
     */
    public void verifyOtp(int userId, String otpCode, String otpFor) {

        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",String.valueOf(userId));
        params.put("otp",otpCode);
        params.put("device_type",String.valueOf(2));
        // The device type is fixed at 2 and the device key is the stored FCM token.
        params.put("device_key",String.valueOf(session.getFcmToken()));
        String url = "";
        if(otpFor.contentEquals("registration")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) +
                    ApiEndpoints.registrationSubmitOtpPath;
        }else if(otpFor.contentEquals("forgot_password")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) +
                    ApiEndpoints.forgotPasswordSubmitOtpPath;
        }else if(otpFor.contentEquals("change_user_name")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) +
                    ApiEndpoints.changeLoginIdSubmitOtpPath;

            // HashMap.put replaces the user_id added above, so in this flow the session's user id
            // is sent and the userId argument has no effect. For example, called with userId 5
            // while the session holds 9, the form carries user_id 9.
            params.put("user_id",String.valueOf(session.getUserId()));
            params.put("session_key",session.getSessionKey());
            params.put("personid",String.valueOf(session.getPersonId()));
        }

        // Signing after the branch means the session_key and personid added for change_user_name
        // are part of the map the signature is computed from.
        String signature = RequestSigner.sign(params);
        HashMap headers = TextHelper.singletonMap("Authorization", signature);


        HttpRequestSender httpRequestSender = new HttpRequestSender();
        httpRequestSender.callback = this;
        // The last number is the request tag. Tag 1 (submit) routes the reply to onOtpVerified.
        httpRequestSender.send(context, params, url,
                1,
                1, headers);

    }

    /**
     * Requests a new code for the flow named by otpFor, matched the same way as in verifyOtp. The
     * mobile argument is only put in the form for change_user_name; the other flows ignore it.
     */
    public void sendOtpToMobile(int userId, String otpFor, String mobile) {

        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",String.valueOf(userId));

        params.put("device_type",String.valueOf(2));
        params.put("device_key",String.valueOf(session.getFcmToken()));
        String url = "";
        if(otpFor.contentEquals("registration")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.registrationResendOtpPath;
        }else if(otpFor.contentEquals("forgot_password")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.forgotPasswordResendOtpPath;
        }else if(otpFor.contentEquals("change_user_name")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.changeLoginIdResendOtpPath;

            // As in verifyOtp, the session user id overwrites the userId argument here.
            params.put("user_id",String.valueOf(session.getUserId()));
            params.put("session_key",session.getSessionKey());
            params.put("personid",String.valueOf(session.getPersonId()));
            params.put("mobile", String.valueOf(mobile));
        }

        String signature = RequestSigner.sign(params);
        HashMap headers = TextHelper.singletonMap("Authorization", signature);

        HttpRequestSender httpRequestSender = new HttpRequestSender();
        httpRequestSender.callback = this;
        // Tag 2 routes the reply to onOtpResent.
        httpRequestSender.send(context, params, url,
                1,
                2, headers);

    }

    /**
     * Same request as verifyOtp, tagged 1 so success reaches onOtpVerified, with the mobile number
     * added only in the change_user_name flow.
     */
    public void verifyOtpAndMobile(int userId, String otpCode, String otpFor, String mobile) {

        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",String.valueOf(userId));
        params.put("otp",otpCode);
        params.put("device_type",String.valueOf(2));
        params.put("device_key",String.valueOf(session.getFcmToken()));
        String url = "";
        if(otpFor.contentEquals("registration")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.registrationSubmitOtpPath;
        }else if(otpFor.contentEquals("forgot_password")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.forgotPasswordSubmitOtpPath;
        }else if(otpFor.contentEquals("change_user_name")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.changeLoginIdSubmitOtpPath;

            params.put("user_id",String.valueOf(session.getUserId()));
            params.put("session_key",session.getSessionKey());
            params.put("personid",String.valueOf(session.getPersonId()));
            params.put("mobile", String.valueOf(mobile));
        }

        String signature = RequestSigner.sign(params);
        HashMap headers = TextHelper.singletonMap("Authorization", signature);


        HttpRequestSender httpRequestSender = new HttpRequestSender();
        httpRequestSender.callback = this;
        httpRequestSender.send(context, params, url,
                1,
                1, headers);

    }

    /**
     * Resend without a mobile number: it uses the same endpoints and tag 2 as sendOtpToMobile, so
     * its reply reaches onOtpResent.
     */
    public void sendOtp(int userId, String otpFor) {

        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",String.valueOf(userId));

        params.put("device_type",String.valueOf(2));
        params.put("device_key",String.valueOf(session.getFcmToken()));
        String url = "";
        if(otpFor.contentEquals("registration")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.registrationResendOtpPath;
        }else if(otpFor.contentEquals("forgot_password")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.forgotPasswordResendOtpPath;
        }else if(otpFor.contentEquals("change_user_name")){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.changeLoginIdResendOtpPath;

            params.put("user_id",String.valueOf(session.getUserId()));
            params.put("session_key",session.getSessionKey());
            params.put("personid",String.valueOf(session.getPersonId()));
        }

        String signature = RequestSigner.sign(params);
        HashMap headers = TextHelper.singletonMap("Authorization", signature);

        HttpRequestSender httpRequestSender = new HttpRequestSender();
        httpRequestSender.callback = this;
        httpRequestSender.send(context, params, url,
                1, 2, headers);

    }

    /**
     * Routes a successful reply by tag: 1 (submit) to onOtpVerified, 2 (resend) to onOtpResent. message stays empty when the
     * key is absent. On JSONException neither listener method is called.
     */
    public final void showResponse(JSONObject result, int requestId){
        try {
            String message = "";
            if (TextFormatter.hasKey("message", result)) {
                message = result.getString("message");
            }

            if (requestId == 1) {
                listener.onOtpVerified(context, message);
            } else if (requestId == 2) {
                listener.onOtpResent(context, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
