/*
 * A Dexter callback for the camera permission requested from ServantImageDialogListener's chooser
 * dialog. It reaches the screen only through parent.details. A grant calls
 * ServantDetails.dispatchTakePicture on that activity and then closes the chooser. A rationale
 * request is continued without a prompt. It keeps the dialog only so the grant path can close it.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.oblatix.cims.activity.ServantDetails;
import com.cims.dmp.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.network.ToastUtils;
import app.util.TextFormatter;

/**
 * Handles the camera permission result for the servant image chooser. The parent supplies the
 * ServantDetails activity.
 */
public class ServantCameraPermissionListener implements PermissionListener {
    public final ServantImageDialogListener parent;
    public final DialogInterface dialog;

    /**
     * page is stored as parent. Both arguments are kept as given and never replaced.
     */
    public ServantCameraPermissionListener(ServantImageDialogListener page, DialogInterface dialog) {
        this.parent = page;
        this.dialog = dialog;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        ServantDetails.dispatchTakePicture(this.parent.details);
        // The chooser dialog closes only when permission is granted. On denial it stays open
        // behind the toast.
        this.dialog.dismiss();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // The denial toast uses the same parent.details activity the camera is launched from.
        ToastUtils.showToast(parent.details, TextFormatter.getString(parent.details, R.string.permission_deny));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the request straight away without showing an explanation first.
        token.continuePermissionRequest();
    }
}
