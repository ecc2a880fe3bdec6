/*
 * Handles the outcome of a Dexter single-permission request for the photo-source dialog. It
 * reaches the screen through the owner's activity field. A grant opens the camera there. A denial
 * shows a localized toast and nothing else.
 */
package app.ui.listeners;

import com.oblatix.cims.activity.EditServantDetails;
import com.cims.dmp.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.network.ToastUtils;
import app.util.TextFormatter;

public class EditServantPermissionListener implements PermissionListener {
    public final PhotoSourceDialogListener owner;

    public EditServantPermissionListener(PhotoSourceDialogListener owner){
        this.owner = owner;
    }
    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // This is the only path here that leads on to the camera.
        owner.activity.openCamera();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // The message comes from the permission_deny string resource, so it follows the app's
        // current locale.
        ToastUtils.showToast(owner.activity, TextFormatter.getString(owner.activity, R.string.permission_deny));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing the token lets Dexter go on to the system prompt without first showing an
        // explanation. Without this call the request would not proceed.
        token.continuePermissionRequest();
    }
}
