/*
 * Handles the choice made in the photo source dialog of the servant edit screen: camera or
 * gallery. Below Android M it acts at once, since runtime permissions do not exist there. From M
 * onward it asks Dexter to check the needed permission and hands the outcome to a permission
 * listener built around this object; the storage listener reaches the screen through this object's
 * activity field.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.oblatix.cims.activity.EditServantDetails;
import com.cims.dmp.R;
import com.karumi.dexter.Dexter;

import app.network.ToastUtils;
import app.util.TextFormatter;

public class PhotoSourceDialogListener implements DialogInterface.OnClickListener {

    public final EditServantDetails activity;

    public PhotoSourceDialogListener(EditServantDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Item 0 takes a photo with the camera, item 1 picks one from the gallery
        switch (i) {
            case 0:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    activity.openCamera();
                } else {
                    // The camera permission outcome goes to EditServantPermissionListener, which
                    // receives this object.
                    Dexter.withActivity(activity)
                            .withPermission(Manifest.permission.CAMERA)
                            .withListener(new EditServantPermissionListener(this))
                            .check();
                }
                break;

            case 1:

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    try {
                        final Intent photoPickerIntent;
                        photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code 2 marks a gallery pick; StoragePermissionListener uses the
                        // same code, so the result arrives the same way on every Android version.
                        // If no app can handle the pick, the exception is swallowed and nothing
                        // happens.
                        activity.startActivityForResult(photoPickerIntent, 2);
                    } catch (final ActivityNotFoundException ignored) {
                    }
                } else {
                    Dexter.withActivity(activity)
                            .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new StoragePermissionListener(this))
                            .check();
                }
                break;

            // Any other index shows the permission-denied toast and closes the dialog.
            default:
                ToastUtils.showToast(activity, TextFormatter.getString(activity, R.string.permission_deny));
                dialogInterface.dismiss();
                break;

        }
    }
}
