/*
 * Receives Dexter's answer to a storage permission request made from an ImageSourceClickListener.
 * A grant starts an ACTION_PICK intent for images on sourceListener.activity with request code 2,
 * so the chosen image arrives in that activity's result callback. The source dialog is closed
 * after the picker starts. A denial shows the permission-deny toast. Every screen access goes
 * through sourceListener.activity.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.cims.dmp.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.util.TextFormatter;
import app.network.ToastUtils;

/**
 * The type Gallery permission listener 4.
 */
public class FamilyMemberGalleryPermissionListener implements PermissionListener {
    /**
     * Used only for its activity field, which starts the picker and supplies the toast context.
     */
    public final ImageSourceClickListener sourceListener;
    /**
     * The source dialog. It is closed only on a grant, and only once the picker has started.
     */
    public final DialogInterface dialog;

    /**
     * Instantiates a new Gallery permission listener 4.
     *
     * @param sourceListener the image source click listener
     * @param dialog         the dialog
     */
    public FamilyMemberGalleryPermissionListener(ImageSourceClickListener sourceListener, DialogInterface dialog) {
        this.sourceListener = sourceListener;
        this.dialog = dialog;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // Denial only shows a toast; the source dialog stays open.
        ToastUtils.showToast(sourceListener.activity, TextFormatter.getString(sourceListener.activity, R.string.permission_deny));
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        final Intent intent;
        try {
            // EXTERNAL_CONTENT_URI points the picker at the images collection in shared storage.
            intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 2 matches the pre-M gallery branch in ImageSourceClickListener, so both
            // paths report back the same way.
            sourceListener.activity.startActivityForResult(intent, 2);
            // Reached only when the picker has started. If no app handles ACTION_PICK, the
            // exception is swallowed and the dialog stays open.
            dialog.dismiss();
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues without showing a rationale, so the system permission prompt appears again.
        token.continuePermissionRequest();
    }
}
