/*
 * Fetches the signed-in person's emergency contacts and hands them to an
 * EmergencyContactListListener. requestEmergencyContacts puts the session, device and person
 * values into the query string and signs the same map into an Authorization header. It then sends
 * an empty body with this object as the sender's callback. The reply comes back through onResult
 * or onError, and both handle only request type 1. A parse failure in onResult is rerouted into
 * onError, so the listener hears about it as a failure with an empty list.
 */
package app.api.service;

import android.content.Context;

import com.cims.dmp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextHelper;
import app.ui.callback.ApiCallback;
import app.ui.callback.EmergencyContactListListener;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.profile.model.EmergencyContact;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.storage.PrefsStore;
import app.util.TextFormatter;

public class EmergencyContactLoader implements ResponseListener, ApiCallback, ResultCallback {

    /**
     * Set by the constructor; onResult and onError call it without a null check, so it must be
     * non-null when a reply arrives.
     */
    public EmergencyContactListListener callback;

    /**
     * Opened in the constructor from the same context. Each request reads the user id, session key
     * and person id from it.
     */
    public PrefsStore session;
    public Context context;

    @Override
    public void onResult(JSONObject response, int requestType) {
        switch (requestType) {
            case 1:
                // contacts response
                try {
                    String message = "";

                    // A reply without message is still accepted, and the listener gets an empty
                    // string.
                    if (TextFormatter.hasKey("message", response)) {
                        message = response.getString("message");
                    }

                    List<EmergencyContact> contactList = new ArrayList<>();

                    // A reply without data still reaches onEmergencyContactsLoaded, with an empty list. Any
                    // JSONException, such as a relation object without title or a non-integer id,
                    // drops the whole list and is reported through onError instead of onEmergencyContactsLoaded.
                    if (TextFormatter.hasKey("data", response)) {
                        JSONArray contactArray = response.getJSONArray("data");

                        for (int i = 0; i < contactArray.length(); i++) {
                            JSONObject contactObj = contactArray.getJSONObject(i);

                            EmergencyContact contact = new EmergencyContact();

                            // Every field starts at 0 or empty text, so an item missing any of
                            // these keys still becomes a contact with those defaults.
                            int id = 0;
                            int relationId = 0;
                            String relation = "";
                            String relationTitle = "";
                            String address = "";
                            String mobile = "";

                            if (TextFormatter.hasKey("id", contactObj)) {
                                id = contactObj.getInt("id");
                            }

                            if (TextFormatter.hasKey("emgrelationid", contactObj)) {
                                relationId = contactObj.getInt("emgrelationid");
                            }

                            if (TextFormatter.hasKey("emergencycontactname", contactObj)) {
                                relation = contactObj.getString("emergencycontactname");
                            }

                            if (TextFormatter.hasKey("emgaddress", contactObj)) {
                                address = contactObj.getString("emgaddress");
                            }

                            if (TextFormatter.hasKey("emgcontactno", contactObj)) {
                                mobile = contactObj.getString("emgcontactno");
                            }

                            if (TextFormatter.hasKey("relation", contactObj)) {
                                JSONObject obj = contactObj.getJSONObject("relation");

                                relationTitle = obj.getString("title");
                            }

                            contact.setId(id);
                            contact.relationId = relationId;
                            // The contact's relation field receives emergencycontactname, and its
                            // name field receives the nested relation title. For example,
                            // {emergencycontactname: "A", relation: {title: "B"}} gives relation
                            // "A" and name "B".
                            contact.relation = relation;
                            contact.mobile = mobile;
                            contact.name = relationTitle;
                            contact.address = address;

                            contactList.add(contact);
                        }
                    }

                    // Reached only after every item parsed. The list keeps the order of the data
                    // array.
                    callback.onEmergencyContactsLoaded(context, message, contactList);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reuses the ordinary failure path with a null response, code 500 and the
                    // localized connection error text, so the listener's failure method must cope
                    // with a null response.
                    onError(null, 1, 500, TextFormatter.getString(context, R.string.connection_error));
                }

                break;
        }
    }

    /**
     * Entered both from the sender and from onResult's parse failures. The listener always
     * receives a new empty list here, never null.
     */
    @Override
    public void onError(JSONObject response, int requestType, int code, String message) {
        switch (requestType) {
            case 1:
                // contacts response

                ArrayList<EmergencyContact> contactList = new ArrayList<>();

                callback.onEmergencyContactsLoadFailed(context, code, message, contactList, response);

                break;
        }
    }

    /**
     * Needs a constructed instance so that session and context are set. The query string and the
     * signature are both built from the one params map, so the token covers exactly the values
     * that travel in the URL.
     */
    public void requestEmergencyContacts() {

        HashMap<String, String> params = new HashMap<String, String>();

        // request parameters
        params.put("user_id", String.valueOf(session.getUserId()));
        params.put("session_key", session.getSessionKey());
        TextHelper.putDeviceValues(session, params, "device_key", 2, "device_type");
        params.put("personid", String.valueOf(session.getPersonId()));

        String queryParams = RequestSigner.toQueryString(params);

        // request url
        String host = TextFormatter.resolveUrl(context, ApiEndpoints.baseUrl);
        // The URL is the resolved host, then the endpoint path, then "?" and the encoded query,
        // joined with no further separator.
        String url = host + ApiEndpoints.emergencyInfoGetPath + "?" + queryParams;

        String requestToken = RequestSigner.sign(params);

        Map<String, String> header = TextHelper.singletonMap("Authorization", requestToken);

        // the parameters travel in the query string, so the request body stays empty
        HashMap<String, String> bodyParams = new HashMap<String, String>();

        HttpRequestSender requestSender = new HttpRequestSender();
        requestSender.callback = this;
        // The trailing 1 matches the only case label that onResult and onError handle, so any
        // other value would reach neither listener method.
        requestSender.send(context, bodyParams, url,
                2, 1, header);

    }

    /**
     * Stores the listener and context, then opens the PrefsStore that requestEmergencyContacts
     * reads from.
     */
    public EmergencyContactLoader(EmergencyContactListListener callback, Context context) {
        this.callback = callback;
        this.context = context;

        session = new PrefsStore(context);
    }
}
