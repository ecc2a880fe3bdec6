/*
 * Declares the two outcomes of a profile photo upload; failure passes a status code and message
 * but no JSON.
 */
package app.ui.callback;

import android.content.Context;

/**
 * Hears how uploading the profile photo went: its message on success, the status code and message
 * on failure.
 */
public interface ProfilePhotoUploadListener {
    void onProfilePhotoUploadFailed(Context context, int statusCode, String message);

    void onProfilePhotoUploaded(Context context, String message);
}
