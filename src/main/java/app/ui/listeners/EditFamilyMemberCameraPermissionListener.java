/*
 * Receives the Dexter result of the camera permission request for a family member photo. A grant
 * opens the camera through the edit screen, a denial shows a toast, and a rationale request simply
 * lets the prompt continue. Each callback reaches the screen through the owner's details field, so
 * the owner must have it set before the result arrives.
 */
package app.ui.listeners;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.cims.dmp.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.network.ToastUtils;
import app.util.TextFormatter;

/**
 * Receives the result of the camera permission request made by the family member photo picker.
 */
public class EditFamilyMemberCameraPermissionListener implements PermissionListener {
    /**
     * The photo source listener that asked for the permission; only its details field is read
     * here.
     */
    public final EditFamilyMemberPhotoSourceListener owner;

    public EditFamilyMemberCameraPermissionListener(EditFamilyMemberPhotoSourceListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // The camera opens only after a grant. A denial just shows a message and does not ask
        // again.
        owner.details.openCameraIntent();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // The permission_deny string is read through the same activity that serves as the toast's
        // Context.
        ToastUtils.showToast(owner.details, TextFormatter.getString(owner.details, R.string.permission_deny));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Goes straight to the system prompt without showing a rationale of its own first.
        token.continuePermissionRequest();
    }
}
