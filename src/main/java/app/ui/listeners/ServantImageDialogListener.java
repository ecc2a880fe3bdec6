/*
 * Handles the choice made in a chooser dialog on ServantDetails. On Android 6.0 (API M) and later
 * each choice first runs a Dexter runtime-permission check, CAMERA or READ_EXTERNAL_STORAGE, and
 * hands the dialog to the matching permission listener. Below M it acts at once. Any other index
 * shows the permission_deny toast.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.oblatix.cims.activity.ServantDetails;
import com.cims.dmp.R;
import com.karumi.dexter.Dexter;

import app.network.ToastUtils;
import app.util.TextFormatter;

public class ServantImageDialogListener implements DialogInterface.OnClickListener {
    public final ServantDetails details;

    public ServantImageDialogListener(ServantDetails details) {
        this.details = details;
    }

    // Item 0 takes a photo, item 1 picks one from the gallery
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // The check is asynchronous, so the method returns without dismissing and passes the
            // dialog to ServantCameraPermissionListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Dexter.withActivity(this.details).withPermission(Manifest.permission.CAMERA).withListener(new ServantCameraPermissionListener(this, dialog)).check();
                return;
            }
            // Below M, permissions are granted at install time, so the picture step runs directly
            // and the shared dismiss at the end closes the dialog.
            ServantDetails.dispatchTakePicture(this.details);
        } else if (which == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Dexter.withActivity(this.details).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new ServantGalleryPermissionListener(this, dialog)).check();
            } else {
                try {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 2 is the code returned with the picked image to ServantDetails'
                    // onActivityResult.
                    this.details.startActivityForResult(i, 2);
                    // Comes after startActivityForResult, so if no gallery app exists the
                    // exception skips it and the dialog stays open.
                    dialog.dismiss();
                } catch (ActivityNotFoundException e) {
                }
            }
            // Both gallery branches return here, so the shared dismiss below is never reached on
            // this path.
            return;
        } else {
            // Reached for any index other than 0 or 1, for example 2 or -1; the dialog is then
            // dismissed below.
            ToastUtils.showToast(this.details, TextFormatter.getString(this.details, R.string.permission_deny));
        }
        // Shared exit for the pre-M camera path and for unknown indexes.
        dialog.dismiss();
    }
}
