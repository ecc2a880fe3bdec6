/*
 * Handles the choice in the home page's photo source dialog: 0 takes a camera picture, 1 opens the
 * gallery, and any other choice closes the dialog. From Android 6.0 on, Dexter first checks the
 * matching runtime permission and hands this listener to the permission callback.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.oblatix.cims.activity.HomePage;
import com.karumi.dexter.Dexter;

public class HomePagePhotoPickerListener implements DialogInterface.OnClickListener {

    public final HomePage activity;

    public HomePagePhotoPickerListener(HomePage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Below API 23 permissions are granted at install, so the camera is started directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                activity.dispatchTakePictureIntent();
            } else {
                Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.CAMERA)
                        .withListener(new HomePagePermissionListener(this))
                        .check();
            }
        } else if (which == 1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 2 is what the gallery result carries back to the home page; if
                    // no app can pick images the exception is swallowed and nothing opens.
                    activity.startActivityForResult(i, 2);
                } catch (ActivityNotFoundException ignored) {
                }
            } else {
                Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new HomePageGalleryPermissionListener(this))
                        .check();
            }
        } else {
            dialog.dismiss();
        }

    }
}
