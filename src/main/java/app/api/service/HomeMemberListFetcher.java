/*
 * Fetches the home-member list by sending every field in the URL query string with an empty body,
 * signed into an Authorization header, through an HttpRequestSender that calls back into this
 * object. onResult maps each element of the "data" array to a FamilyMemberItem that carries only
 * an id and a name, and passes the list to the listener with the server's message. onError reports
 * failures with an empty list, so the listener always receives a list.
 */
package app.api.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.profile.model.FamilyMemberItem;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.FamilyMemberListListener;
import app.util.TextFormatter;
import app.util.TextHelper;

/**
 * Loads the home-member list for the stored user and person and reports it through a FamilyMemberListListener
 * on request code 1.
 */
public class HomeMemberListFetcher implements ResponseListener, ApiCallback, ResultCallback {
    public FamilyMemberListListener callback;
    public Context context;
    public PrefsStore prefsStore;

    public HomeMemberListFetcher(FamilyMemberListListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        prefsStore = new PrefsStore(context);
    }

    public void fetchHomeMemberList(String userId, String personalId) {

        // user_id and personid are both read from prefsStore, together with the session key and
        // the device values.
        HashMap<String, String> filter = new HashMap<>();
        filter.put("user_id", String.valueOf(prefsStore.getUserId()));
        filter.put("session_key", prefsStore.getSessionKey());
        TextHelper.putDeviceValues(prefsStore, filter, "device_key", 2, "device_type");
        filter.put("personid", String.valueOf(prefsStore.getPersonId()));

        // The query string and the signature are built from the same filter map, so the URL and
        // the Authorization header match; anything added to filter later is in neither.
        String commonParameters = RequestSigner.toQueryString(filter);
        String link = TextFormatter.buildUrl(context, ApiEndpoints.baseUrl);
        link += ApiEndpoints.familyMembersListPath + "?" + commonParameters;

        String sign = RequestSigner.sign(filter);
        HashMap<String, String> headers = TextHelper.singletonMap("Authorization", sign);
        // The body stays empty because all parameters are in the query string; 2 is passed to send
        // where the body-carrying requests in these classes pass 1.
        HashMap<String, String> map = new HashMap<>();
        HttpRequestSender requestSender = new HttpRequestSender();
        requestSender.callback = this;
        requestSender.send(context, map, link, 2, 1, headers);
    }

    @Override
    public void onError(JSONObject obj, int requestId, int statusCode, String responseString) {
        if (requestId == 1) {
            // An empty list is sent with the failure, so listeners can treat it the same way as an
            // empty result rather than checking for null.
            List<FamilyMemberItem> memberList = new ArrayList<>();
            callback.onFamilyMembersLoadFailed(context, statusCode, responseString, memberList, obj);
        }
    }

    @Override
    public void onResult(JSONObject obj, int requestCode) {
        if (requestCode == 1) {

            try {
                String message = "";
                if (TextFormatter.hasKey("message", obj))
                    message = obj.getString("message");
                // Starts empty, so a response without "data", or with an empty array, reaches the
                // listener as an empty list plus the message.
                List<FamilyMemberItem> members = new ArrayList<>();
                if (TextFormatter.hasKey("data", obj)) {
                    JSONArray data = obj.getJSONArray("data");

                    // Items keep the array order, and each key that is missing falls back to 0 or
                    // ""; for example, [{"homememberid":3,"fullname":"X"},{}] gives two members,
                    // and the second one has id 0 and name "".
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        int memberId = 0;
                        String name = "";
                        if (TextFormatter.hasKey("homememberid", item))
                            memberId = item.getInt("homememberid");
                        if (TextFormatter.hasKey("fullname", item))
                            name = item.getString("fullname");

                        FamilyMemberItem member = new FamilyMemberItem();
                        member.id = memberId;
                        member.name = name;
                        members.add(member);
                    }

                }
                callback.onFamilyMembersLoaded(context, message, members);

            } catch (JSONException e) {
                // The exception is only printed, so neither onFamilyMembersLoaded nor
                // onFamilyMembersLoadFailed is called for this response.
                e.printStackTrace();
            }
        }
    }


}
