/*
 * Dexter callback for the camera permission requested by LandingImageDialogClick. On grant it
 * opens the camera for the landing page, and on denial it shows a toast. It reaches the activity
 * through the owning dialog listener.
 */
package app.ui.listeners;

import com.oblatix.cims.activity.LandingPageActivity;
import com.cims.dmp.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.network.ToastUtils;
import app.util.TextFormatter;

public class LandingPermissionListener implements PermissionListener {
    public final LandingImageDialogClick owner;

    public LandingPermissionListener(LandingImageDialogClick owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        ToastUtils.showToast(this.owner.activity, TextFormatter.getString(this.owner.activity, R.string.permission_deny));
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        LandingPageActivity.openCameraFor(this.owner.activity);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // Continues the request without showing any explanation, so the system permission prompt
        // appears again in the cases where Android would suggest a rationale.
        token.continuePermissionRequest();
    }
}
