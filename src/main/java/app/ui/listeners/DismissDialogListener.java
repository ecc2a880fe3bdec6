/*
 * Dialog button callback that closes the dialog it is attached to and does nothing else, so the
 * button acts as a plain cancel.
 */
package app.ui.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.oblatix.cims.activity.EditServantDetails;

public class DismissDialogListener implements MaterialDialog.SingleButtonCallback {

    public DismissDialogListener(EditServantDetails editServantDetails) {
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
