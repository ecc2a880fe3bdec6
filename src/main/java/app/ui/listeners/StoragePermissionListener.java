/*
 * Dexter result handler for the storage permission requested by PhotoSourceDialogListener: a grant
 * opens the gallery picker on that listener's activity, and a denial shows a toast.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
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

public class StoragePermissionListener implements PermissionListener {

    public final PhotoSourceDialogListener owner;

    public StoragePermissionListener(PhotoSourceDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // Uses the same permission_deny string as the photo dialog's fallback branch.
        ToastUtils.showToast(owner.activity, TextFormatter.getString(owner.activity, R.string.permission_deny));
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        try {
            // Same pick intent and request code 2 as the pre-M path in PhotoSourceDialogListener,
            // so the activity handles both alike; a missing gallery app is caught and nothing is
            // shown.
            final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            owner.activity.startActivityForResult(photoPickerIntent, 2);
        } catch (final ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Goes straight on to the system prompt without showing a rationale first; without this
        // call the request would not proceed.
        token.continuePermissionRequest();
    }
}
