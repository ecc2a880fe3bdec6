/*
 * A Dexter callback for the gallery permission requested from ServantImageDialogListener's
 * chooser. A grant launches ACTION_PICK over external images from parent.details and then closes
 * the chooser. A denial shows a toast on that same activity and leaves the chooser open. A
 * rationale request is continued without a prompt. The chosen image returns to that activity's
 * onActivityResult.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.cims.dmp.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.network.ToastUtils;
import app.util.TextFormatter;

/**
 * Handles the gallery permission result for the servant image chooser. The parent supplies the
 * ServantDetails activity.
 */
public class ServantGalleryPermissionListener implements PermissionListener {
    public final ServantImageDialogListener parent;
    public final DialogInterface dialog;

    /**
     * The dialog is the chooser that raised the request. It is kept so the grant path can close it
     * once the picker has started.
     */
    public ServantGalleryPermissionListener(ServantImageDialogListener page, DialogInterface dialog) {
        this.parent = page;
        this.dialog = dialog;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        try {
            // Request code 2 tags the picked image when the result comes back to details.
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // startActivityForResult delivers the picked image asynchronously, so dismissing the
            // dialog next does not wait for the user's choice.
            this.parent.details.startActivityForResult(i, 2);
            // The dismiss call sits inside the try. If no app handles PICK, the dialog stays open
            // and nothing is shown.
            this.dialog.dismiss();
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // Unlike the grant path, denial leaves the chooser open, so its other items stay
        // available.
        ToastUtils.showToast(parent.details, TextFormatter.getString(parent.details, R.string.permission_deny));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the request without showing an explanation.
        token.continuePermissionRequest();
    }
}
