/*
 * Receives the outcome of a Dexter single-permission check for HomePage's picture-taking path,
 * getting the activity from the HomePagePhotoPickerListener holder. On grant it calls
 * HomePage.closeDrawer and then the activity's dispatchTakePictureIntent; on denial it shows the
 * permission_deny string as a toast.
 */
package app.ui.listeners;

import com.oblatix.cims.activity.HomePage;
import com.cims.dmp.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.network.ToastUtils;
import app.util.TextFormatter;

public class HomePagePermissionListener implements PermissionListener {
    public final HomePagePhotoPickerListener holder;

    public HomePagePermissionListener(HomePagePhotoPickerListener holder) {
        this.holder = holder;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        HomePage.closeDrawer(this.holder.activity);
        // Runs only after the drawer call, and only when Dexter reports the permission granted.
        this.holder.activity.dispatchTakePictureIntent();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // The message is resolved from resources against the activity, so it follows the app's
        // locale.
        ToastUtils.showToast(holder.activity, TextFormatter.getString(holder.activity, R.string.permission_deny));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Skips any rationale and lets Dexter go on to the system prompt.
        token.continuePermissionRequest();
    }
}
