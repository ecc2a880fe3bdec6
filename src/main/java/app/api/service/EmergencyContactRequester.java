/*
 * Builds one signed request per call and turns its single response into one listener call.
 * updateEmergencyContact gathers session values from prefsStore and the contact's fields into a
 * map, signs the map into an Authorization header, and passes both to a new HttpRequestSender
 * whose callback is this object. The sender later answers through onResult or onError, and both
 * ignore any request code other than the one used here.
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
import app.ui.callback.EmergencyContactUpdateListener;
import app.util.TextFormatter;
import app.util.TextHelper;

/**
 * Updates an existing emergency contact, identified by "id", and reports through an EmergencyContactUpdateListener
 * on request code 1.
 */
public class EmergencyContactRequester implements ResponseListener, ApiCallback, ResultCallback {
    /**
     * Gets exactly one success or failure call for each handled response, so it has to be set
     * before a response arrives.
     */
    public EmergencyContactUpdateListener callback;
    public Context context;
    /**
     * Created from context in the constructor; it supplies the user id, person id, session key and
     * device values for every request.
     */
    public PrefsStore prefsStore;

    public EmergencyContactRequester(EmergencyContactUpdateListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        prefsStore = new PrefsStore(context);
    }

    /**
     * If contact is null, the request carries only the session and device fields.
     */
    public void updateEmergencyContact(int memberId, EmergencyContact contact) {

        String link = TextFormatter.buildUrl(context, ApiEndpoints.baseUrl);

        link += ApiEndpoints.emergencyInfoUpdatePath;

        // onError and onResult both compare against 1, so changing this value means changing both
        // checks as well.
        int requestCode = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(prefsStore.getUserId()));
        map.put("personid", String.valueOf(prefsStore.getPersonId()));
        map.put("session_key", prefsStore.getSessionKey());
        TextHelper.putDeviceValues(prefsStore, map, "device_key", 2, "device_type");
        // The contact's id is always added with no check, while each other field goes in only when
        // its checked text is non-empty, so blank values are left out rather than sent as empty
        // strings.
        if (contact != null) {
            map.put("id", String.valueOf(contact.id));
            if (!TextUtils.isEmpty(contact.relation))
                map.put("emergencycontactname", String.valueOf(contact.relation));
            if (!TextUtils.isEmpty(contact.name))
                map.put("emgrelationid", String.valueOf(contact.relationId));
            if (!TextUtils.isEmpty(contact.address))
                map.put("emgaddress", String.valueOf(contact.address));
            if (!TextUtils.isEmpty(contact.mobile))
                map.put("emgcontactno", String.valueOf(contact.mobile));
        }

        // Signed only after the map is complete, so the Authorization header is computed from the
        // same fields that are sent.
        String signature = RequestSigner.sign(map);

        HashMap<String, String> headers = TextHelper.singletonMap("Authorization", signature);
        HttpRequestSender requestSender = new HttpRequestSender();
        // Set before send so the response comes back to onError or onResult in this object.
        requestSender.callback = this;
        requestSender.send(context, map, link, 1, requestCode, headers);
    }

    @Override
    public void onError(JSONObject obj, int requestId, int statusCode, String responseString) {
        if (requestId == 1) {
            callback.onEmergencyContactUpdateFailed(context, statusCode, responseString, obj);
        }
    }

    @Override
    public void onResult(JSONObject obj, int requestCode) {
        if (requestCode == 1) {

            try {
                // Stays empty when the response has no "message" key, so the listener still
                // receives a non-null string.
                String message = "";

                if (TextFormatter.hasKey("message", obj))
                    message = obj.getString("message");

                callback.onEmergencyContactUpdated(context, message);

            } catch (JSONException e) {
                // A parse failure is only printed, and the listener gets neither a success call
                // nor a failure call.
                e.printStackTrace();
            }
        }
    }


}
