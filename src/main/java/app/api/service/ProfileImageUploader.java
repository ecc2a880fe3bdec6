/*
 * Uploads a profile photo for the session's person and, on success, stores the image URL returned
 * by the server in PrefsStore before notifying a ProfilePhotoUploadListener. uploadImage posts the
 * session and device values plus the image path under request tag 1; onResult and onError handle
 * only that tag.
 */
package app.api.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextFormatter;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.ProfilePhotoUploadListener;
import app.util.TextHelper;

public class ProfileImageUploader implements ResponseListener,
        ApiCallback, ResultCallback{

    public ProfilePhotoUploadListener listener;
    public Context context;
    public PrefsStore session;


    public ProfileImageUploader(ProfilePhotoUploadListener listener, Context context){
        this.listener = listener;
        this.context = context;
        session = new PrefsStore(context);
    }

    @Override
    public void onError(JSONObject errorResult, int requestId, int statusCode, String message) {
        if (requestId == 1) {
            listener.onProfilePhotoUploadFailed(context, statusCode, message);
        }
    }

    @Override
    public void onResult(JSONObject result, int requestId) {
        if (requestId == 1) {
            String message = "";
            String imageUrl = "";
            try {
                if(TextFormatter.hasKey("message", result)){
                    message = result.getString("message");
                }
                // The stored image is replaced only when the reply has data; data without an image
                // key stores an empty string, since imageUrl keeps its initial value.
                if(TextFormatter.hasKey("data", result)){
                    JSONObject dataObject = result.getJSONObject("data");
                    if(TextFormatter.hasKey("image", dataObject)){
                        imageUrl = dataObject.getString("image");
                    }

                    session.setPersonImage(imageUrl);
                }

                // The listener is called after the session is updated, so PrefsStore already holds
                // the new image when it runs.
                listener.onProfilePhotoUploaded(context, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    public void uploadImage(String selectedImagePath){
        String url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.updateProfilePhotoPath;

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(session.getUserId()));
        params.put("session_key", session.getSessionKey());
        TextHelper.putDeviceValues(session, params, "device_key", 2, "device_type");
        params.put("personid", String.valueOf(session.getPersonId()));


        // The signature is computed before image is put in the map, so the image path is not among
        // the signed values; only the session and device fields are.
        String signature = RequestSigner.sign(params);
        HashMap headers = TextHelper.singletonMap("Authorization", signature);

        // A null or empty path sends the request without an image field.
        if(!TextUtils.isEmpty(selectedImagePath)){
            params.put("image",selectedImagePath);
        }

        HttpRequestSender httpRequestSender = new HttpRequestSender();
        httpRequestSender.callback = this;
        httpRequestSender.send(context, params, url,
                1, 1, headers);
    }
}
