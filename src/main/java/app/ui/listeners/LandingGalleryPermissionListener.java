/*
 * Receives the result of a Dexter single-permission request made for LandingImageDialogClick. It
 * reaches the screen only through owner.activity. A grant starts ACTION_PICK over external images,
 * so the chosen image comes back to that activity's onActivityResult. A denial only shows a toast.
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

/**
 * Handles the storage permission result for the gallery choice and opens the image picker on
 * grant.
 */
public class LandingGalleryPermissionListener implements PermissionListener {
    /**
     * Every callback goes through owner.activity, so the owner must have that field set before a
     * permission result arrives.
     */
    public final LandingImageDialogClick owner;

    public LandingGalleryPermissionListener(LandingImageDialogClick owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // The message is looked up on each call through TextFormatter.getString, so it follows the
        // activity's current resources and language.
        ToastUtils.showToast(this.owner.activity, TextFormatter.getString(this.owner.activity, R.string.permission_deny));
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // If no app can handle the pick intent, the exception is swallowed and nothing happens.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 2 is also used by the pre-23 gallery path in LandingImageDialogClick,
            // so keep both the same.
            this.owner.activity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // The request continues without a rationale.
        token.continuePermissionRequest();
    }
}
