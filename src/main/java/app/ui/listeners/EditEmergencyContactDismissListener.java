package app.ui.listeners;

import com.oblatix.cims.activity.EditEmergencyContactActivity;

import ui.dialog.list.DialogAction;
import ui.dialog.list.MaterialDialog;

/**
 * Closes the dialog for whichever button is pressed. The activity argument is not kept.
 */
public class EditEmergencyContactDismissListener implements MaterialDialog.SingleButtonCallback {

    public EditEmergencyContactDismissListener(EditEmergencyContactActivity activity) {
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
