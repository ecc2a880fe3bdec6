/*
 * Fetches one home member by putting every request field into the URL query string, signs the same
 * fields into an Authorization header, and sends an empty body through an HttpRequestSender that
 * calls back into this object. onResult reads the "data" object into a single FamilyMemberItem,
 * giving each missing key a default of 0 or "", and passes it to the listener with the server's
 * message. A JSONException while reading is routed into onError, so for each handled response the
 * listener gets either onFamilyMemberLoaded or onFamilyMemberLoadFailed.
 */
package app.api.service;

import android.content.Context;

import com.cims.dmp.R;

import java.util.HashMap;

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
import app.ui.callback.FamilyMemberDetailListener;
import app.util.TextFormatter;
import app.util.TextHelper;

/**
 * Loads one home member's details and reports them through a FamilyMemberDetailListener on request code 1.
 */
public class HomeMemberDetailFetcher implements ResponseListener, ApiCallback, ResultCallback {
    public FamilyMemberDetailListener callback;
    public Context context;
    public PrefsStore prefsStore;

    public HomeMemberDetailFetcher(FamilyMemberDetailListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        prefsStore = new PrefsStore(context);
    }

    /**
     * userId is sent as given, while the session key, device values and person id come from
     * prefsStore, and memberId selects the member through "homememberid".
     */
    public void fetchHomeMemberDetail(String userId, String memberId) {

        HashMap<String, String> filter = new HashMap<>();
        filter.put("user_id", userId);
        filter.put("session_key", prefsStore.getSessionKey());
        TextHelper.putDeviceValues(prefsStore, filter, "device_key", 2, "device_type");
        filter.put("personid", String.valueOf(prefsStore.getPersonId()));
        filter.put("homememberid", memberId);

        // The same filter map is both turned into the query string and signed, so the URL and the
        // Authorization header carry the same fields; a field put into filter after these two
        // calls would appear in neither.
        String commonParameters = RequestSigner.toQueryString(filter);
        String link = TextFormatter.buildUrl(context, ApiEndpoints.baseUrl);
        link += ApiEndpoints.familyMembersViewPath + "?" + commonParameters;

        String sign = RequestSigner.sign(filter);
        HashMap<String, String> headers = TextHelper.singletonMap("Authorization", sign);
        // Left empty because every parameter already travels in the query string; note that send
        // gets 2 here, where the requests in these classes that put their fields in the body pass
        // 1.
        HashMap<String, String> map = new HashMap<>();
        HttpRequestSender requestSender = new HttpRequestSender();
        requestSender.callback = this;
        // The fifth argument, 1, is the request code that onError and onResult check.
        requestSender.send(context, map, link, 2, 1, headers);
    }

    @Override
    public void onError(JSONObject obj, int requestId, int statusCode, String responseString) {
        // Also reached from the catch in onResult, where obj is null and statusCode is 500, so
        // implementations of onFamilyMemberLoadFailed must accept a null response object.
        if (requestId == 1) {
            callback.onFamilyMemberLoadFailed(context, statusCode, responseString, obj);
        }
    }

    @Override
    public void onResult(JSONObject obj, int requestCode) {
        if (requestCode == 1) {

            try {
                String message = "";
                if (TextFormatter.hasKey("message", obj))
                    message = obj.getString("message");

                // Created before the "data" check, so a response without "data" still gives the
                // listener a member whose fields keep FamilyMemberItem's defaults.
                FamilyMemberItem member = new FamilyMemberItem();
                if (TextFormatter.hasKey("data", obj)) {
                    JSONObject data = obj.getJSONObject("data");
                    // Each local starts at 0 or "" and is overwritten only when its key is
                    // present; for example, data {"homememberid":7,"fullname":"X"} yields id 7 and
                    // name "X", gender 0 and relationId 0, with every other string left empty.
                    int memberId = 0;
                    String name = "";
                    int gender = 0;
                    String dateOfBirth = "";
                    String nationalId = "";
                    String birthCertificateId = "";
                    String mobile = "";
                    String image = "";
                    String relation = "";
                    int relationId = 0;
                    String professionName = "";
                    int professionId = 0;

                    if (TextFormatter.hasKey("homememberid", data))
                        memberId = data.getInt("homememberid");
                    if (TextFormatter.hasKey("fullname", data))
                        name = data.getString("fullname");
                    if (TextFormatter.hasKey("gender", data))
                        gender = data.getInt("gender");
                    if (TextFormatter.hasKey("dateofbirth", data))
                        dateOfBirth = data.getString("dateofbirth");
                    if (TextFormatter.hasKey("nationalid", data))
                        nationalId = data.getString("nationalid");
                    if (TextFormatter.hasKey("birthcertificateid", data))
                        birthCertificateId = data.getString("birthcertificateid");
                    if (TextFormatter.hasKey("mobileno", data))
                        mobile = data.getString("mobileno");
                    if (TextFormatter.hasKey("image", data))
                        image = data.getString("image");
                    // "relation" and "profession" are nested objects whose inner keys are read
                    // without hasKey. A missing "title", "id" or "professionid" throws, and the
                    // listener then hears of it through onError. The profession id key differs
                    // from the relation id key.
                    if (TextFormatter.hasKey("relation", data)) {
                        JSONObject relationObject = data.getJSONObject("relation");
                        relation = relationObject.getString("title");
                        relationId = relationObject.getInt("id");
                    }
                    if (TextFormatter.hasKey("profession", data)) {
                        JSONObject professionObject = data.getJSONObject("profession");
                        professionName = professionObject.getString("title");
                        professionId = professionObject.getInt("professionid");
                    }

                    // Model fields do not match the JSON key names: "dateofbirth" goes to
                    // birthDate, "mobileno" to mobileNo, and the profession title to occupation.
                    member.id = memberId;
                    member.name = name;
                    member.birthCertificateId = birthCertificateId;
                    member.birthDate = dateOfBirth;
                    member.nationalId = nationalId;
                    member.image = image;
                    member.mobileNo = mobile;
                    member.gender = gender;
                    member.relationId = relationId;
                    member.relation = relation;
                    member.professionId = professionId;
                    member.occupation = professionName;
                }

                // Runs only after the whole parse has succeeded, so the listener never receives a
                // partly filled member together with a success call.
                callback.onFamilyMemberLoaded(context, message, member);

            } catch (JSONException e) {
                e.printStackTrace();
                // The listener receives status 500 and the localized connection_error text instead
                // of the exception, under the same request code 1 so that onError's check passes.
                onError(null, 1, 500, TextFormatter.getString(context, R.string.connection_error));
            }
        }
    }


}
