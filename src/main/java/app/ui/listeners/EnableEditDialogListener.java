/*
 * Dialog button callback that switches the home info edit screen into edit mode and then closes
 * the dialog.
 */
package app.ui.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.oblatix.cims.activity.HomeInfoEditActivity;

public class EnableEditDialogListener implements MaterialDialog.SingleButtonCallback {
    public final HomeInfoEditActivity activity;

    public EnableEditDialogListener(HomeInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Dismiss runs only after enableEdit returns; if enableEdit throws, the stack trace is
        // printed and the dialog stays open.
        try {
            activity.enableEdit();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
