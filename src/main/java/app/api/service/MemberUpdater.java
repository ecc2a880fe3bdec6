/*
 * Builds family-member add and edit requests from a FamilyMemberItem and sends them with this
 * object as the callback. submitPersonInfo and submitMemberInfo each start from the session and
 * device values. They merge the item's fields through addPersonFields or addMemberFields, sign the
 * map into an Authorization header, may attach the image, and send the map as the request body.
 * The replies land in onResult and onError, where 1 marks an add and 2 an edit. These match the
 * last number that each submit method passes to the sender.
 */
package app.api.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.callback.ApiCallback;
import app.ui.callback.FamilyMemberSaveListener;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.profile.model.FamilyMemberItem;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.storage.PrefsStore;
import app.util.TextFormatter;

/**
 * Sends add and edit requests for a family member and routes each reply to the FamilyMemberSaveListener by
 * request type.
 */
public class MemberUpdater implements ResponseListener, ApiCallback, ResultCallback {

    /**
     * Set by the constructor; both reply handlers call it without a null check.
     */
    public FamilyMemberSaveListener callback;

    public PrefsStore session;
    public Context context;

    /**
     * Adds only fields that carry a value. Ids and gender equal to 0 and empty name or mobile text
     * count as unset and are left out, so the server sees no key for them. It writes into the map
     * it is given and returns that same map. A null item leaves the map unchanged.
     */
    public final Map<String, String> addPersonFields(Map<String, String> params, FamilyMemberItem info) {
        if (info != null) {
            if (!TextUtils.isEmpty(info.name))
                params.put("fullname", String.valueOf(info.name));

            if (info.gender != 0)
                params.put("gender", String.valueOf(info.gender));

            if (info.relationId != 0)
                params.put("relationid", String.valueOf(info.relationId));

            if (info.professionId != 0)
                params.put("professionid", String.valueOf(info.professionId));

            if (!TextUtils.isEmpty(info.mobileNo))
                params.put("mobileno", String.valueOf(info.mobileNo));

            if (!TextUtils.isEmpty(String.valueOf(info.birthCertificateId)))
                params.put("birthcertificateid", String.valueOf(info.birthCertificateId));

            if (!TextUtils.isEmpty(String.valueOf(info.nationalId)))
                params.put("nationalid", String.valueOf(info.nationalId));

            if (!TextUtils.isEmpty(String.valueOf(info.birthDate)))
                params.put("dateofbirth", String.valueOf(info.birthDate));
        }

        return params;
    }

    /**
     * Follows the same rules as addPersonFields and adds two keys for editing. homememberid
     * carries info.id when it is non-zero, and is_new_image passes isNewImage through when it is
     * non-empty. For example, id 12, name "X" and gender 0 add homememberid=12 and fullname=X,
     * with no gender key.
     */
    public final Map<String, String> addMemberFields(Map<String, String> params, FamilyMemberItem info) {
        if (info != null) {

            if (info.id != 0)
                params.put("homememberid", String.valueOf(info.id));

            if (!TextUtils.isEmpty(info.isNewImage))
                params.put("is_new_image", String.valueOf(info.isNewImage));

            if (!TextUtils.isEmpty(info.name))
                params.put("fullname", String.valueOf(info.name));

            if (info.gender != 0)
                params.put("gender", String.valueOf(info.gender));

            if (info.relationId != 0)
                params.put("relationid", String.valueOf(info.relationId));

            if (info.professionId != 0)
                params.put("professionid", String.valueOf(info.professionId));

            if (!TextUtils.isEmpty(info.mobileNo))
                params.put("mobileno", String.valueOf(info.mobileNo));

            if (!TextUtils.isEmpty(String.valueOf(info.birthCertificateId)))
                params.put("birthcertificateid", String.valueOf(info.birthCertificateId));

            if (!TextUtils.isEmpty(String.valueOf(info.nationalId)))
                params.put("nationalid", String.valueOf(info.nationalId));

            if (!TextUtils.isEmpty(String.valueOf(info.birthDate)))
                params.put("dateofbirth", String.valueOf(info.birthDate));
        }


        return params;
    }

    @Override
    public void onResult(JSONObject response, int requestType) {
        // Both branches read only the optional message; nothing else in the reply is used.
        switch (requestType) {
            case 1:

                try {
                    String message = "";

                    if (TextFormatter.hasKey("message", response)) {
                        message = response.getString("message");
                    }

                    // A success without a message key is reported with an empty string.
                    callback.onFamilyMemberAdded(context, message);

                } catch (JSONException e) {
                    // On a JSON error the trace is printed, and no listener method runs for this
                    // reply.
                    e.printStackTrace();
                }

                break;

            case 2:
                try {
                    String message = "";

                    if (TextFormatter.hasKey("message", response)) {
                        message = response.getString("message");
                    }

                    // Same message handling as the add branch, but reported as an edit.
                    callback.onFamilyMemberEdited(context, message);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    @Override
    public void onError(JSONObject response, int requestType, int code, String message) {
        // Errors use the same labels: 1 goes to onFamilyMemberAddFailed and 2 to onFamilyMemberEditFailed, both with
        // the raw response.
        switch (requestType) {
            case 1:

                callback.onFamilyMemberAddFailed(context, code, message, response);

                break;

            case 2:

                callback.onFamilyMemberEditFailed(context, code, message, response);

                break;

        }
    }

    /**
     * Session values are read from PrefsStore each time this runs, so they are the ones stored at
     * that moment.
     */
    public void submitPersonInfo(FamilyMemberItem info) {
        try {
            String host = TextFormatter.resolveUrl(context, ApiEndpoints.baseUrl);
            String url = host + ApiEndpoints.familyMembersAddPath;

            final HashMap<String, String> params = new HashMap<String, String>();

            // request parameters
            params.put("user_id", String.valueOf(session.getUserId()));
            params.put("personid", String.valueOf(session.getPersonId()));
            params.put("session_key", session.getSessionKey());
            params.put("device_key", String.valueOf(session.getFcmToken()));
            params.put("device_type", String.valueOf(2));

            // The item fields are merged before signing, so the Authorization token covers them
            // along with the session and device values.
            addPersonFields(params, info);

            String requestToken = RequestSigner.sign(params);

            Map<String, String> header = new HashMap<String, String>();
            header.put("Authorization", requestToken);

            // add image to params after signing
            if (!TextUtils.isEmpty(String.valueOf(info.image)))
                params.put("image", String.valueOf(info.image));


            // The whole map, image included when present, goes out as the body. The trailing 1
            // selects the add branches in onResult and onError.
            HttpRequestSender requestSender = new HttpRequestSender();
            requestSender.callback = this;
            requestSender.send(context, params, url,
                    1, 1, header);

        } catch (Exception e) {
            // Any exception while building or sending is printed and ends the call. No request
            // goes out and the listener is not called.
            e.printStackTrace();
        }
    }

    /**
     * The edit counterpart of submitPersonInfo. It uses the same session and device fields but
     * calls addMemberFields, targets the edit path and sends request type 2.
     */
    public void submitMemberInfo(FamilyMemberItem info) {
        try {
            String host = TextFormatter.resolveUrl(context, ApiEndpoints.baseUrl);
            String url = host + ApiEndpoints.familyMembersEditPath;

            final HashMap<String, String> params = new HashMap<String, String>();

            // request parameters
            params.put("user_id", String.valueOf(session.getUserId()));
            params.put("personid", String.valueOf(session.getPersonId()));
            params.put("session_key", session.getSessionKey());
            params.put("device_key", String.valueOf(session.getFcmToken()));
            params.put("device_type", String.valueOf(2));

            addMemberFields(params, info);

            // The token covers everything except image. Image is added afterwards, and only when
            // isNewImage is exactly "1". Any other value, null included, sends the edit without an
            // image.
            String requestToken = RequestSigner.sign(params);

            Map<String, String> header = new HashMap<String, String>();
            header.put("Authorization", requestToken);

            // add image to params after signing
            if ("1".equals(info.isNewImage) && !TextUtils.isEmpty(String.valueOf(info.image)))
                params.put("image", String.valueOf(info.image));

            HttpRequestSender requestSender = new HttpRequestSender();
            requestSender.callback = this;
            // The trailing 2 routes the reply to onFamilyMemberEdited or onFamilyMemberEditFailed.
            requestSender.send(context, params, url,
                    1, 2, header);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the listener and context and opens the PrefsStore that both submit methods read.
     */
    public MemberUpdater(FamilyMemberSaveListener callback, Context context) {
        this.callback = callback;
        this.context = context;

        session = new PrefsStore(context);
    }
}
