/*
 * Receives the Dexter result of the storage permission request for a gallery photo. A grant starts
 * an image pick from the media store on the edit screen, which later gets the picked image in its
 * activity result; a denial shows a toast; a rationale request lets the system prompt continue.
 * The screen is reached through the owner's details field.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.cims.dmp.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.network.ToastUtils;
import app.util.TextFormatter;

/**
 * Receives the result of the storage permission request made before opening the gallery for a
 * family member photo.
 */
public class EditFamilyMemberGalleryPermissionListener implements PermissionListener {
    /**
     * The photo source listener that asked for the permission; only its details field is read
     * here.
     */
    public final EditFamilyMemberPhotoSourceListener owner;

    public EditFamilyMemberGalleryPermissionListener(EditFamilyMemberPhotoSourceListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        try {
            // ACTION_PICK on the external images content URI asks the user to choose one image
            // from the media store.
            Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The activity's result callback receives request code 2 for this pick. If no app can
            // pick images, nothing happens.
            owner.details.startActivityForResult(i, 2);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // On denial, the gallery stays closed and only a message is shown.
        ToastUtils.showToast(owner.details, TextFormatter.getString(owner.details, R.string.permission_deny));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Goes straight to the system prompt without showing a rationale of its own first.
        token.continuePermissionRequest();
    }
}
