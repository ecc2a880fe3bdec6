/*
 * Handles the choice in the landing page's image-source dialog. Item 0 opens the camera, item 1
 * opens the gallery picker, and any other item closes the dialog. Below Android 6.0 (API 23),
 * where runtime permissions do not exist, the action runs directly. From 6.0 on, Dexter requests
 * the camera or storage permission first, and a listener acts once the permission is granted.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.oblatix.cims.activity.LandingPageActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;

public class LandingImageDialogClick implements DialogInterface.OnClickListener {
    public final LandingPageActivity activity;

    public LandingImageDialogClick(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DexterBuilder.SinglePermissionListener builder;
        if (which == 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                LandingPageActivity.openCameraFor(this.activity);
            } else {
                builder = Dexter.withActivity(this.activity).withPermission(Manifest.permission.CAMERA);
                // LandingPermissionListener gets this object so it can reach the activity whether
                // the permission is granted or denied.
                builder.withListener(new LandingPermissionListener(this)).check();
            }
        } else if (which == 1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // If no app handles ACTION_PICK, the exception is caught and the tap has no
                // effect.
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The picked image comes back to the activity's onActivityResult with request
                    // code 2.
                    this.activity.startActivityForResult(intent, 2);
                } catch (ActivityNotFoundException e) {
                }
            } else {
                // On grant, LandingGalleryPermissionListener starts the same pick intent as the pre-23
                // branch.
                builder = Dexter.withActivity(this.activity).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                builder.withListener(new LandingGalleryPermissionListener(this)).check();
            }
        } else {
            dialog.dismiss();
        }

    }
}
