/*
 * All three delete methods build the same map of stored session fields, add one record id under a
 * key specific to the record type, sign the map into an Authorization header, and send it through
 * a new HttpRequestSender with this object as its callback. Because the request code and the
 * listener are shared, a response does not reveal which kind of record it concerns. The reply
 * message is passed on unchanged through onDeleted.
 */
package app.api.service;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.profile.model.EmployeeInfo;
import app.profile.model.EmergencyContact;
import app.profile.model.FamilyMemberItem;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.DeleteListener;
import app.util.TextFormatter;
import app.util.TextHelper;

/**
 * Sends delete requests for home members, emergency contacts and home employees for the stored
 * session, and reports to one DeleteListener. Every request here uses request code 1, so both
 * callbacks act only on code 1.
 */
public class HomeMemberRequester implements ResponseListener, ApiCallback, ResultCallback {
    /**
     * Receives onDeleted or onDeleteFailed for all three kinds of delete, with nothing in the call
     * that shows which method started the request.
     */
    public DeleteListener callback;
    public Context context;
    /**
     * Created from context in the constructor; it supplies the user id, person id, session key and
     * device values for every delete.
     */
    public PrefsStore prefsStore;

    public HomeMemberRequester(DeleteListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        prefsStore = new PrefsStore(context);
    }

    /**
     * memberItem must not be null, because its id is read to fill "homememberid" before anything
     * is sent.
     */
    public void deleteHomeMember(int memberId, FamilyMemberItem memberItem) {
        String link = TextFormatter.buildUrl(context, ApiEndpoints.baseUrl);
        link += ApiEndpoints.familyMembersDeletePath;

        int requestCode = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(prefsStore.getUserId()));
        map.put("personid", String.valueOf(prefsStore.getPersonId()));
        map.put("session_key", prefsStore.getSessionKey());
        TextHelper.putDeviceValues(prefsStore, map, "device_key", 2, "device_type");
        map.put("homememberid", String.valueOf(memberItem.id));

        // Signed only after the id has been added, so the Authorization header covers the field
        // that identifies the record.
        String signature = RequestSigner.sign(map);

        HashMap<String, String> headers = TextHelper.singletonMap("Authorization", signature);
        HttpRequestSender requestSender = new HttpRequestSender();
        // Each call creates its own sender, so several deletes can be pending at once, and all of
        // them answer on code 1.
        requestSender.callback = this;
        requestSender.send(context, map, link, 1, requestCode, headers);
    }

    /**
     * contact must not be null; its id is sent under the plain key "id".
     */
    public void deleteEmergencyContact(int memberId, EmergencyContact contact) {

        String link = TextFormatter.buildUrl(context, ApiEndpoints.baseUrl);

        link += ApiEndpoints.emergencyInfoDeletePath;

        int requestCode = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(prefsStore.getUserId()));
        map.put("personid", String.valueOf(prefsStore.getPersonId()));
        map.put("session_key", prefsStore.getSessionKey());
        TextHelper.putDeviceValues(prefsStore, map, "device_key", 2, "device_type");
        map.put("id", String.valueOf(contact.id));

        String signature = RequestSigner.sign(map);

        HashMap<String, String> headers = TextHelper.singletonMap("Authorization", signature);
        HttpRequestSender requestSender = new HttpRequestSender();
        requestSender.callback = this;
        requestSender.send(context, map, link, 1, requestCode, headers);
    }

    /**
     * employeeInfo must not be null; the value sent under "homeempid" is its homeEmpId, not an id
     * field.
     */
    public void deleteHomeEmployee(int memberId, EmployeeInfo employeeInfo) {

        String link = TextFormatter.buildUrl(context, ApiEndpoints.baseUrl);

        link += ApiEndpoints.homeEmployeeDeletePath;

        int requestCode = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(prefsStore.getUserId()));
        map.put("personid", String.valueOf(prefsStore.getPersonId()));
        map.put("session_key", prefsStore.getSessionKey());
        TextHelper.putDeviceValues(prefsStore, map, "device_key", 2, "device_type");
        map.put("homeempid", String.valueOf(employeeInfo.homeEmpId));

        String signature = RequestSigner.sign(map);

        HashMap<String, String> headers = TextHelper.singletonMap("Authorization", signature);
        HttpRequestSender requestSender = new HttpRequestSender();
        requestSender.callback = this;
        // Sent with the same request code 1 as the other deletes, so this reply reaches the same
        // two callbacks.
        requestSender.send(context, map, link, 1, requestCode, headers);
    }

    @Override
    public void onError(JSONObject obj, int requestId, int statusCode, String responseString) {
        if (requestId == 1) {
            callback.onDeleteFailed(context, statusCode, responseString, obj);
        }
    }

    @Override
    public void onResult(JSONObject obj, int requestCode) {
        if (requestCode == 1) {

            try {
                String message = "";

                // Falls back to an empty message when the key is absent, so onDeleted still gets a
                // non-null string.
                if (TextFormatter.hasKey("message", obj))
                    message = obj.getString("message");

                callback.onDeleted(context, message);

            } catch (JSONException e) {
                // Only printed, so the listener gets no call for this response.
                e.printStackTrace();
            }
        }
    }


}
