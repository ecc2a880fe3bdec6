/*
 * Acts on the choice made in an image-source dialog for a family member: index 0 takes a photo, 1
 * picks from the gallery, and any other index shows a permission-denied toast and closes the
 * dialog. From API 23 each path first asks for its runtime permission through Dexter and hands
 * this listener and the dialog to a permission listener; on older releases the action starts at
 * once.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.oblatix.cims.activity.FamilyMemberDetails;
import com.cims.dmp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;

import app.util.TextFormatter;
import app.network.ToastUtils;

/**
 * The type Image source click listener.
 */
public class ImageSourceClickListener implements DialogInterface.OnClickListener {
    /**
     * The Activity.
     */
    public final FamilyMemberDetails activity;

    /**
     * Instantiates a new Image source click listener.
     *
     * @param activity the activity
     */
    public ImageSourceClickListener(FamilyMemberDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == 0) {
            // On API 23 and later the permission must be granted at run time, so the dialog is
            // passed on and not dismissed here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DexterBuilder.SinglePermissionListener builder = Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.CAMERA);

                builder.withListener(new FamilyMemberCameraPermissionListener(this, dialog)).check();

            } else {
                // Below API 23 no runtime check is made; the capture starts directly and the
                // dialog closes.
                activity.dispatchTakePictureIntent();
                dialog.dismiss();
            }
        } else if (which == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DexterBuilder.SinglePermissionListener builder = Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

                // FamilyMemberGalleryPermissionListener dismisses the dialog only after the picker has
                // started.
                builder.withListener(new FamilyMemberGalleryPermissionListener(this, dialog)).check();

            } else {
                final Intent i;
                try {
                    i = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 2 is shared with FamilyMemberGalleryPermissionListener. If no app handles
                    // ACTION_PICK, the dialog stays open.
                    activity.startActivityForResult(i, 2);
                    dialog.dismiss();
                } catch (ActivityNotFoundException ignored) {
                }
            }
        } else {
            // Reached for any other index, such as a dialog button like BUTTON_NEGATIVE (-2).
            ToastUtils.showToast(activity, TextFormatter.getString(activity, R.string.permission_deny));
            dialog.dismiss();
        }
    }

}
