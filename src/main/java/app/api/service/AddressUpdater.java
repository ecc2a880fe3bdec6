/*
 * Submits one previous-home address for the signed-in user and reports the outcome to a
 * PreviousHomeListener. addPreviousHome builds a form from session identifiers plus whichever
 * address fields are filled, signs it, and posts it through HttpRequestSender with this object as
 * callback and request tag 1. The sender later calls onResult or onError with that tag. Only tag 1
 * is handled, so replies with any other tag are ignored.
 */
package app.api.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextFormatter;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.profile.model.AddressInfo;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.PreviousHomeListener;
import app.util.TextHelper;

public class AddressUpdater implements ResponseListener,
        ApiCallback, ResultCallback{

    /**
     * Target of both outcome callbacks; onResult and onError call it without checking for null.
     */
    public PreviousHomeListener listener;
    public Context context;
    /**
     * Session store built from the same context in the constructor; it supplies the user id,
     * person id, session key and device values for each request.
     */
    public PrefsStore session;


    public AddressUpdater(PreviousHomeListener listener, Context context){
        this.listener = listener;
        this.context = context;
        session = new PrefsStore(context);
    }

    @Override
    public void onError(JSONObject errorResult, int requestId, int statusCode, String message) {
        // Failures go to onPreviousHomeAddFailed together with the raw error body.
        if (requestId == 1) {
            listener.onPreviousHomeAddFailed(context, statusCode, message, errorResult);
        }
    }

    @Override
    public void onResult(JSONObject result, int requestId) {
        if (requestId == 1) {
            String message = "";
            // A JSONException while reading the message is only printed, so neither listener
            // method is called for that reply.
            try {
                if(TextFormatter.hasKey("message", result)){
                    message = result.getString("message");
                }

                // A successful reply is reported through onPreviousHomeAdded with the server message,
                // which is empty if absent.
                listener.onPreviousHomeAdded(context, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * With a null addressInfo only the session and device fields are sent. Each address field is
     * added only when its text is non-empty, so empty strings are not posted for fields the user
     * left blank.
     */
    public void addPreviousHome(AddressInfo addressInfo){

        String url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.addPreviousOldHomePath;
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(session.getUserId()));
        params.put("personid", String.valueOf(session.getPersonId()));
        params.put("session_key", session.getSessionKey());
        TextHelper.putDeviceValues(session, params, "device_key", 2, "device_type");

        if(addressInfo!=null) {
            if (!TextUtils.isEmpty(addressInfo.getLevel())) {
                params.put("level", String.valueOf(addressInfo.getLevel()));
            }
            // thana and area are gated on the name text but send the matching
            // id, so an id set without its name is dropped.
            if (!TextUtils.isEmpty(addressInfo.thana)) {
                params.put("thanaid", String.valueOf(addressInfo.thanaId));
            }

            if (!TextUtils.isEmpty(addressInfo.area)) {
                params.put("areaid", String.valueOf(addressInfo.areaId));
            }
            if (!TextUtils.isEmpty(addressInfo.getHomeNo())) {
                params.put("homeno", String.valueOf(addressInfo.getHomeNo()));
            }
            if (!TextUtils.isEmpty(addressInfo.getRoad())) {
                params.put("road", String.valueOf(addressInfo.getRoad()));
            }
            if (!TextUtils.isEmpty(addressInfo.getPostalCode())) {
                params.put("postalcode", String.valueOf(addressInfo.getPostalCode()));
            }
            if (!TextUtils.isEmpty(addressInfo.getHomeOwnerName())) {
                params.put("homeownername", String.valueOf(addressInfo.getHomeOwnerName()));
            }
            if (!TextUtils.isEmpty(addressInfo.getHomeOwnerMobileNo())) {
                params.put("homeownermobileno", String.valueOf(addressInfo.getHomeOwnerMobileNo()));
            }
            if (!TextUtils.isEmpty(addressInfo.getLivingFromDate())) {
                params.put("livingfromdate", String.valueOf(addressInfo.getLivingFromDate()));
            }

            // 0 is treated as unset and reasonforleaving_id is omitted; any other value, negative
            // included, is sent.
            if (addressInfo.reasonId != 0) {
                params.put("reasonforleaving_id", String.valueOf(addressInfo.reasonId));
            }
        }

        // Signing happens after every field is in the map, so the signature is computed from the
        // complete set of posted parameters.
        String signature = RequestSigner.sign(params);
        Map<String,String> headers = new HashMap<String, String>();
        headers.put("Authorization",signature);

        HttpRequestSender httpRequestSender = new HttpRequestSender();
        // Registering this object as callback routes the reply back to onResult or onError on this
        // instance.
        httpRequestSender.callback = this;
        httpRequestSender.send(context, params, url,
                1, 1, headers);
    }
}
