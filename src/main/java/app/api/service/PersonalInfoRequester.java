/*
 * Sends a general-info update and, on success, refreshes the stored full name before telling the
 * listener. updatePersonalInfo puts session values from prefsStore and every non-empty field of
 * personalInfo into a map, signs it into an Authorization header, and sends it through a new
 * HttpRequestSender with this object as its callback. onResult reads "message" and, when the reply
 * has "data", writes its "fullName" into prefsStore and then calls onGeneralInfoUpdated. onError
 * passes failures straight to the listener, and both callbacks act only on request code 1.
 */
package app.api.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.profile.model.PersonalInfo;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.GeneralInfoUpdateListener;
import app.util.TextFormatter;
import app.util.TextHelper;

public class PersonalInfoRequester implements ResponseListener, ApiCallback, ResultCallback {
    /**
     * Receives one of onGeneralInfoUpdated or onGeneralInfoUpdateFailed for each handled response
     * with code 1.
     */
    public GeneralInfoUpdateListener callback;
    public Context context;
    public PrefsStore prefsStore;

    public PersonalInfoRequester(GeneralInfoUpdateListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        prefsStore = new PrefsStore(context);
    }

    /**
     * userId is sent exactly as passed in, while the person id, session key and device values come
     * from prefsStore.
     */
    public void updatePersonalInfo(int userId, PersonalInfo personalInfo) {

        String link = TextFormatter.buildUrl(context, ApiEndpoints.baseUrl);

        link += ApiEndpoints.generalInfoUpdatePath;

        int requestCode = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("personid", prefsStore.getPersonId());
        map.put("session_key", prefsStore.getSessionKey());
        TextHelper.putDeviceValues(prefsStore, map, "device_key", 2, "device_type");
        // With a null personalInfo only the session and device fields are sent; otherwise each
        // text field is added only when it is non-empty.
        if (personalInfo != null) {
            if (!TextUtils.isEmpty(personalInfo.fullName))
                map.put("fullname", String.valueOf(personalInfo.fullName));
            if (!TextUtils.isEmpty(personalInfo.fatherName))
                map.put("fathername", String.valueOf(personalInfo.fatherName));
            if (!TextUtils.isEmpty(personalInfo.motherName))
                map.put("mothername", String.valueOf(personalInfo.motherName));
            // The birth date is passed through TextFormatter.formatDate, so the server receives
            // that method's output rather than the text held in personalInfo.
            if (!TextUtils.isEmpty(personalInfo.birthDate))
                map.put("dateofbirth", String.valueOf(TextFormatter.formatDate(personalInfo.birthDate)));
            // For lookup-backed fields (nationality, religion, gender, marital status, profession,
            // education), the display text decides whether the field is sent, and the matching id
            // is the value that is sent; an id whose text is empty is left out.
            if (!TextUtils.isEmpty(personalInfo.nationality))
                map.put("nationality", String.valueOf(personalInfo.nationalityId));
            if (!TextUtils.isEmpty(personalInfo.permanentAddress))
                map.put("parmanentaddress", String.valueOf(personalInfo.permanentAddress));
            if (!TextUtils.isEmpty(personalInfo.nationalId))
                map.put("nationalid", String.valueOf(personalInfo.nationalId));
            if (!TextUtils.isEmpty(personalInfo.birthCertificateId))
                map.put("birthcertificateid", String.valueOf(personalInfo.birthCertificateId));
            if (!TextUtils.isEmpty(personalInfo.passportNo))
                map.put("passportno", String.valueOf(personalInfo.passportNo));
            if (!TextUtils.isEmpty(personalInfo.officeAddress))
                map.put("serviceplace", String.valueOf(personalInfo.officeAddress));
            if (!TextUtils.isEmpty(personalInfo.getReligion()))
                map.put("religionid", String.valueOf(personalInfo.religionId));
            if (!TextUtils.isEmpty(personalInfo.getGender()))
                map.put("gender", String.valueOf(personalInfo.genderId));
            if (!TextUtils.isEmpty(personalInfo.getMaritalStatus()))
                map.put("meritialstatusid", String.valueOf(personalInfo.maritalStatusId));
            if (!TextUtils.isEmpty(personalInfo.occupation))
                map.put("professionid", String.valueOf(personalInfo.occupationId));
            if (!TextUtils.isEmpty(personalInfo.educationalQualification))
                map.put("educationalstatusid", String.valueOf(personalInfo.educationId));
            if (!TextUtils.isEmpty(personalInfo.mobileNumber))
                map.put("mobileno", String.valueOf(personalInfo.mobileNumber));
            if (!TextUtils.isEmpty(personalInfo.email))
                map.put("emailid", String.valueOf(personalInfo.email));
            // These two ids have no emptiness check, so whatever values they hold, including
            // defaults, are sent whenever personalInfo is given.
            map.put("pardistid", String.valueOf(personalInfo.districtId));
            map.put("parthanaid", String.valueOf(personalInfo.thanaId));
        }

        // Computed after the map is complete, so the header covers every field that is sent.
        String sign = RequestSigner.sign(map);

        // A single-entry header map holding only the signature.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", sign);
        HttpRequestSender requestSender = new HttpRequestSender();
        requestSender.callback = this;
        requestSender.send(context, map, link, 1, requestCode, headers);
    }

    @Override
    public void onError(JSONObject obj, int requestId, int statusCode, String responseString) {
        if (requestId == 1) {
            callback.onGeneralInfoUpdateFailed(context, statusCode, responseString, obj);
        }
    }

    @Override
    public void onResult(JSONObject obj, int requestCode) {
        // Replies with any other request code are ignored.
        if (requestCode == 1) {

            try {
                String message = "";
                if (TextFormatter.hasKey("message", obj))
                    message = obj.getString("message");
                // The key read here is camel-case "fullName"; if "data" lacks it, an empty string
                // is stored in its place.
                if (TextFormatter.hasKey("data", obj)) {
                    JSONObject data = obj.getJSONObject("data");
                    String fullname = "";
                    if (TextFormatter.hasKey("fullName", data))
                        fullname = data.getString("fullName");
                    // Written before the listener call, so code reacting to onGeneralInfoUpdated
                    // already reads the new name from prefsStore.
                    prefsStore.setFName(fullname);
                }
                callback.onGeneralInfoUpdated(context, message);

            } catch (JSONException e) {
                // Only printed, so the listener is not called, and the stored name keeps whatever
                // value it had if the error came before setFName.
                e.printStackTrace();
            }
        }
    }


}
