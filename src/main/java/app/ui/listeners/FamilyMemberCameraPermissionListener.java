/*
 * Receives Dexter's answer to a camera permission request started from an
 * ImageSourceClickListener. A grant calls dispatchTakePictureIntent on that listener's activity
 * and then closes the source dialog. A denial shows the permission-deny toast using the same
 * activity. All screen access goes through source.activity, so that field must be set before the
 * check runs.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.oblatix.cims.activity.FamilyMemberDetails;
import com.cims.dmp.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.network.ToastUtils;
import app.util.TextFormatter;

/**
 * Receives the camera permission result for the image source dialog on the family member screen.
 */
public class FamilyMemberCameraPermissionListener implements PermissionListener {

    /**
     * Kept for its activity field, which launches the camera and supplies the toast context.
     */
    public final ImageSourceClickListener source;
    public final DialogInterface dialog;

    /**
     * dialog is the source dialog that a grant closes.
     */
    public FamilyMemberCameraPermissionListener(ImageSourceClickListener source, DialogInterface dialog) {
        this.source = source;
        this.dialog = dialog;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // The camera is launched before the dialog is dismissed. If this call throws, the dialog
        // stays open.
        source.activity.dispatchTakePictureIntent();
        // The source dialog is closed only after a grant. On denial, it stays open and only a
        // message is shown.
        dialog.dismiss();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        ToastUtils.showToast(source.activity,TextFormatter.getString(source.activity,R.string.permission_deny));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Goes straight to the system prompt without showing a rationale of its own first.
        token.continuePermissionRequest();
    }
}
