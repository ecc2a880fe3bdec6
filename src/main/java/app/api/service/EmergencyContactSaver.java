/*
 * Turns each save call into one signed request and its single response into one listener call.
 * saveEmergencyContact fills a map from prefsStore's session values and the contact's non-empty
 * fields, signs it into an Authorization header, and sends it through a fresh HttpRequestSender
 * that reports back to this object. onResult and onError act only on request code 1, which is the
 * code every send here uses.
 */
package app.api.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.profile.model.EmergencyContact;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.EmergencyContactAddListener;
import app.util.TextFormatter;
import app.util.TextHelper;

/**
 * Adds a new emergency contact.
 */
public class EmergencyContactSaver implements ResponseListener, ApiCallback, ResultCallback {
    public EmergencyContactAddListener callback;
    public Context context;
    /**
     * Created from context in the constructor; it provides the user id, person id, session key and
     * device values placed in every request.
     */
    public PrefsStore prefsStore;

    public EmergencyContactSaver(EmergencyContactAddListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        prefsStore = new PrefsStore(context);
    }

    /**
     * No "id" is sent, since the record does not exist yet. A null contact sends only the
     * session and device fields.
     */
    public void saveEmergencyContact(EmergencyContact contact) {

        String link = TextFormatter.buildUrl(context, ApiEndpoints.baseUrl);
        link += ApiEndpoints.emergencyInfoAddPath;

        // Both callbacks compare against 1, so this value and those checks have to change
        // together.
        int requestCode = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(prefsStore.getUserId()));
        map.put("personid", String.valueOf(prefsStore.getPersonId()));
        map.put("session_key", prefsStore.getSessionKey());
        TextHelper.putDeviceValues(prefsStore, map, "device_key", 2, "device_type");
        // Each field is added only when its checked text is non-empty, so blank values are omitted
        // rather than sent as empty strings.
        if (contact != null) {
            if (!TextUtils.isEmpty(contact.relation))
                map.put("emergencycontactname", String.valueOf(contact.relation));
            if (!TextUtils.isEmpty(contact.name))
                map.put("emgrelationid", String.valueOf(contact.relationId));
            if (!TextUtils.isEmpty(contact.address))
                map.put("emgaddress", String.valueOf(contact.address));
            if (!TextUtils.isEmpty(contact.mobile))
                map.put("emgcontactno", String.valueOf(contact.mobile));
        }

        // Computed after the map is final, so the Authorization header covers exactly the fields
        // that are sent.
        String signature = RequestSigner.sign(map);

        HashMap<String, String> headers = TextHelper.singletonMap("Authorization", signature);
        HttpRequestSender requestSender = new HttpRequestSender();
        // Assigned before send so the reply is routed to onError or onResult here.
        requestSender.callback = this;
        requestSender.send(context, map, link, 1, requestCode, headers);
    }

    @Override
    public void onError(JSONObject obj, int requestId, int statusCode, String responseString) {
        // Failures for any other request code are dropped without a listener call.
        if (requestId == 1) {
            callback.onEmergencyContactAddFailed(context, statusCode, responseString, obj);
        }
    }

    @Override
    public void onResult(JSONObject obj, int requestCode) {
        if (requestCode == 1) {

            try {
                // Defaults to empty when "message" is absent, so the listener is always given a
                // non-null string.
                String message = "";

                if (TextFormatter.hasKey("message", obj))
                    message = obj.getString("message");

                callback.onEmergencyContactAdded(context, message);

            } catch (JSONException e) {
                // Only printed, so onEmergencyContactAdded is not called and the listener hears
                // nothing about this response.
                e.printStackTrace();
            }
        }
    }


}
