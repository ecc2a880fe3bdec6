/*
 * Handles the result of a Dexter single-permission request for the gallery path, reaching the
 * HomePage activity through a HomePagePhotoPickerListener holder. On grant it calls
 * HomePage.closeDrawer and starts the system image picker for a result; on denial it shows the
 * permission_deny toast. A rationale request goes straight on to the system prompt.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.oblatix.cims.activity.HomePage;
import com.cims.dmp.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.network.ToastUtils;
import app.util.TextFormatter;

public class HomePageGalleryPermissionListener implements PermissionListener {
    /**
     * Read on every callback, so its activity must still be set when Dexter reports back.
     */
    public final HomePagePhotoPickerListener holder;

    public HomePageGalleryPermissionListener(HomePagePhotoPickerListener holder) {
        this.holder = holder;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // closeDrawer runs before the intent is built, so if no app can handle ACTION_PICK the
        // exception is swallowed after the drawer has closed and no message is shown.
        try {
            HomePage.closeDrawer(this.holder.activity);
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 2 is the code returned with the picked image to the activity's
            // onActivityResult.
            this.holder.activity.startActivityForResult(i, 2);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        ToastUtils.showToast(holder.activity, TextFormatter.getString(holder.activity, R.string.permission_deny));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the request without showing any rationale, so the system permission prompt
        // appears directly.
        token.continuePermissionRequest();
    }
}
