/*
 * Sends the option tapped in a photo-source dialog to the EditFamilyMemberDetails screen. Below
 * API 23 it acts at once: choice 0 calls details.openCameraIntent, and choice 1 starts an
 * ACTION_PICK intent for images with request code 2. From API 23 on, it asks Dexter for CAMERA or
 * READ_EXTERNAL_STORAGE instead. It hands the answer to a permission listener built with this
 * object, and that listener reaches the screen through the public details field. The dialog is
 * dismissed here only for an unknown choice.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.cims.dmp.R;
import com.karumi.dexter.Dexter;

import app.network.ToastUtils;
import app.util.TextFormatter;

/**
 * Handles the choice in the photo source dialog on the family member edit screen.
 */
public class EditFamilyMemberPhotoSourceListener implements DialogInterface.OnClickListener {

    /**
     * This screen both starts the pickers and acts as the Dexter activity. The permission
     * listeners receive this listener rather than the screen.
     */
    public final EditFamilyMemberDetails details;

    public EditFamilyMemberPhotoSourceListener(EditFamilyMemberDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {//which는 알림창의 순서를 의미함
        // Choice 0 is the camera and 1 the gallery.
        if (which == 0) {
            // Below API 23, permissions are granted at install, so the camera or gallery opens
            // directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                details.openCameraIntent();

            } else {
                // What happens after the user answers is left to the permission listener. This
                // branch neither opens the camera nor closes the dialog.
                Dexter.withActivity(details)
                        .withPermission(Manifest.permission.CAMERA)
                        .withListener(new EditFamilyMemberCameraPermissionListener(this))
                        .check();
            }
        } else if (which == 1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The activity's result callback receives request code 2 for this pick. With
                    // no picker app, nothing happens.
                    details.startActivityForResult(i, 2);
                } catch (ActivityNotFoundException ignored) {
                }
            } else {

                // Same pattern as the camera branch, but for storage read access. On a grant, the
                // gallery listener is responsible for starting the picker.
                Dexter.withActivity(details)
                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new EditFamilyMemberGalleryPermissionListener(this))
                        .check();
            }
        } else {
            // Any other choice shows the permission-denied text and closes the dialog.
            ToastUtils.showToast(details, TextFormatter.getString(details, R.string.permission_deny));
            dialog.dismiss();
        }
    }
}
