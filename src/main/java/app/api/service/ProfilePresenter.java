/*
 * Submits a user's home address, personal details and, optionally, home owner details as one
 * signed request, then saves the identity values the server returns. submitProfile starts from the
 * session fields, adds only the non-empty parts of each model object, signs the map and sends it
 * with this presenter as callback. On success, onResult writes the person id, profile status,
 * image and user name into PrefsStore before telling the GeneralInfoSubmitListener. onError passes
 * the failure through together with the raw response.
 */
package app.api.service;

import android.content.Context;
import android.text.TextUtils;

import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.profile.model.HomeInfo;
import app.profile.model.HomeOwnerInfo;
import app.profile.model.PersonalInfo;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.GeneralInfoSubmitListener;

import app.util.TextFormatter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePresenter implements ResponseListener, ApiCallback, ResultCallback {

    public PrefsStore storage;
    public GeneralInfoSubmitListener view;
    public Context context;

    public ProfilePresenter(GeneralInfoSubmitListener requestListener, Context context) {
        this.view = requestListener;
        this.context = context;
        storage = new PrefsStore(context);
    }

    /**
     * userId is taken from the argument rather than from storage, and no personid is sent. Any of
     * the three model objects may be null, in which case its fields are left out.
     */
    public void submitProfile(int userId, HomeInfo homeInfo, PersonalInfo personalInfo, HomeOwnerInfo homeOwnerInfo, boolean isCurrentOwner) {
        String url = TextFormatter.resolveUrl(context, ApiEndpoints.baseUrl) + ApiEndpoints.generalInformationSubmissionPath;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("session_key", storage.getSessionKey());
        map.put("device_key", String.valueOf(storage.getFcmToken()));
        map.put("device_type", String.valueOf(2));

        if (homeInfo != null) {
            // TextUtils.isEmpty is true for null and for an empty string, so a blank field adds no
            // key at all rather than an empty value.
            if (!TextUtils.isEmpty(homeInfo.level)) {
                map.put("level", String.valueOf(homeInfo.level));
            }

            if (!TextUtils.isEmpty(homeInfo.homeNo)) {
                map.put("homeno", String.valueOf(homeInfo.homeNo));
            }

            if (!TextUtils.isEmpty(homeInfo.road)) {
                map.put("road", String.valueOf(homeInfo.road));
            }

            if (!TextUtils.isEmpty(homeInfo.postalCode)) {
                map.put("postalcode", String.valueOf(homeInfo.postalCode));
            }

            // These two ids are sent whenever homeInfo is present, including 0, since ints get no
            // empty check.
            map.put("thanaid", String.valueOf(homeInfo.thanaId));
            map.put("areaid", String.valueOf(homeInfo.areaId));
        }

        // Owner fields are added only when isCurrentOwner is true.
        if (isCurrentOwner) {
            // A null homeOwnerInfo sends no owner fields even when the flag is set.
            if (homeOwnerInfo != null) {
                if (!TextUtils.isEmpty(homeOwnerInfo.getHomeOwnerName())) {
                    map.put("homeownername", String.valueOf(homeOwnerInfo.getHomeOwnerName()));
                }

                if (!TextUtils.isEmpty(homeOwnerInfo.getHomeOwnerMobileNo())) {
                    map.put("homeownermobileno", String.valueOf(homeOwnerInfo.getHomeOwnerMobileNo()));
                }

                if (!TextUtils.isEmpty(homeOwnerInfo.getLivingFromDate())) {
                    // Both dates go through TextFormatter.formatDate before sending; the empty
                    // check runs on the raw text.
                    String livingFromDate = TextFormatter.formatDate(homeOwnerInfo.getLivingFromDate());
                    map.put("livingfromdate", String.valueOf(livingFromDate));
                }
            }

        }

        if (personalInfo != null) {
            if (!TextUtils.isEmpty(personalInfo.fullName)) {
                map.put("fullname", String.valueOf(personalInfo.fullName));
            }

            if (!TextUtils.isEmpty(personalInfo.fatherName)) {
                map.put("fathername", String.valueOf(personalInfo.fatherName));
            }

            if (!TextUtils.isEmpty(personalInfo.motherName)) {
                map.put("mothername", String.valueOf(personalInfo.motherName));
            }

            if (!TextUtils.isEmpty(personalInfo.birthDate)) {
                String birthDate = TextFormatter.formatDate(personalInfo.birthDate);
                map.put("dateofbirth", String.valueOf(birthDate));
            }

            // From here on, the check is made on the display text but the value sent is the
            // matching numeric id. With nationality non-empty and nationalityId 12, the body gets
            // nationality=12; an empty nationality drops the key even if nationalityId is set. The
            // same pairing holds for religion, gender, marital status, occupation and education.
            if (!TextUtils.isEmpty(personalInfo.nationality)) {
                map.put("nationality", String.valueOf(personalInfo.nationalityId));
            }

            if (!TextUtils.isEmpty(personalInfo.permanentAddress)) {
                map.put("parmanentaddress", String.valueOf(personalInfo.permanentAddress));
            }

            if (!TextUtils.isEmpty(personalInfo.nationalId)) {
                map.put("nationalid", String.valueOf(personalInfo.nationalId));
            }

            if (!TextUtils.isEmpty(personalInfo.birthCertificateId)) {
                map.put("birthcertificateid", String.valueOf(personalInfo.birthCertificateId));
            }

            if (!TextUtils.isEmpty(personalInfo.passportNo)) {
                map.put("passportno", String.valueOf(personalInfo.passportNo));
            }

            if (!TextUtils.isEmpty(personalInfo.officeAddress)) {
                // officeAddress is sent under the key serviceplace.
                map.put("serviceplace", String.valueOf(personalInfo.officeAddress));
            }

            if (!TextUtils.isEmpty(personalInfo.getReligion())) {
                map.put("religionid", String.valueOf(personalInfo.religionId));
            }

            if (!TextUtils.isEmpty(personalInfo.getGender())) {
                map.put("gender", String.valueOf(personalInfo.genderId));
            }

            if (!TextUtils.isEmpty(personalInfo.getMaritalStatus())) {
                map.put("meritialstatusid", String.valueOf(personalInfo.maritalStatusId));
            }

            if (!TextUtils.isEmpty(personalInfo.occupation)) {
                map.put("professionid", String.valueOf(personalInfo.occupationId));
            }

            if (!TextUtils.isEmpty(personalInfo.educationalQualification)) {
                map.put("educationalstatusid", String.valueOf(personalInfo.educationId));
            }

            if (!TextUtils.isEmpty(personalInfo.mobileNumber)) {
                map.put("mobileno", String.valueOf(personalInfo.mobileNumber));
            }

            if (!TextUtils.isEmpty(personalInfo.email)) {
                map.put("emailid", String.valueOf(personalInfo.email));
            }

            // District and thana ids are always sent with personal info, including 0.
            map.put("pardistid", String.valueOf(personalInfo.districtId));
            map.put("parthanaid", String.valueOf(personalInfo.thanaId));

            // String.valueOf of an int is never empty, so residencialstatusid is sent for every
            // citizenType, including 0.
            if (!TextUtils.isEmpty(String.valueOf(personalInfo.citizenType))) {
                map.put("residencialstatusid", String.valueOf(personalInfo.citizenType));
            }
        }

        // Signing must follow every signed put, since sign returns a string built from the map as
        // it is at this moment.
        String signature = RequestSigner.sign(map);

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", signature);

        // the image goes with the request but is not part of the signature
        if (personalInfo != null && !TextUtils.isEmpty(personalInfo.imagePath)) {
            map.put("image", personalInfo.imagePath);
        }

        HttpRequestSender restClient = new HttpRequestSender();
        restClient.callback = this;
        // Code 1 is the only code this class sends, and the only one onResult and onError handle.
        restClient.send(context, map, url, 1, 1, headers);
    }

    @Override
    public void onResult(JSONObject response, int action) {
        // All four data values are read before any is stored. A JSONException on one, for example
        // a non-numeric personid passed to getInt, therefore leaves storage unchanged and skips
        // the view callback.
        switch (action) {
            case 1:
                try {
                    String message = "";
                    if (TextFormatter.hasKey("message", response)) {
                        message = response.getString("message");
                    }

                    if (TextFormatter.hasKey("data", response)) {
                        JSONObject dataObj = response.getJSONObject("data");
                        // Missing keys fall back to 0 or an empty string, and those defaults are
                        // still written, overwriting earlier stored values.
                        int profStatus = 0;
                        if (TextFormatter.hasKey("prof_status", dataObj)) {
                            profStatus = dataObj.getInt("prof_status");
                        }

                        int personId = 0;
                        if (TextFormatter.hasKey("personid", dataObj)) {
                            personId = dataObj.getInt("personid");
                        }

                        String userImage = "";
                        if (TextFormatter.hasKey("image", dataObj)) {
                            userImage = dataObj.getString("image");
                        }

                        String userName = "";
                        if (TextFormatter.hasKey("username", dataObj)) {
                            userName = dataObj.getString("username");
                        }
                        // Ints are stored as their decimal text, so personid 57 becomes "57",
                        // which the PrefsStore setter then processes before writing.
                        storage.setPersonId(String.valueOf(personId));
                        storage.setProfStatus(String.valueOf(profStatus));
                        storage.setPersonImage(String.valueOf(userImage));
                        storage.setUName(String.valueOf(userName));

                    }
                    view.onGeneralInfoSubmitted(context, message);
                } catch (JSONException error) {
                    error.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(JSONObject response, int taskId, int responseStatus, String message) {
        // Failures pass the status, message and raw response; codes other than 1 are ignored.
        switch (taskId) {
            case 1:
                view.onGeneralInfoSubmitFailed(context, responseStatus, message, response);
                break;
        }
    }
}
