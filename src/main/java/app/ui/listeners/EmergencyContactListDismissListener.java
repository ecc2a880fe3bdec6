/*
 * Closes the MaterialDialog whose button was pressed; the EmergencyContactListActivity argument is
 * accepted but not kept.
 */
package app.ui.listeners;

import com.oblatix.cims.activity.EmergencyContactListActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class EmergencyContactListDismissListener implements MaterialDialog.SingleButtonCallback {
    public EmergencyContactListDismissListener(EmergencyContactListActivity activity) {
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Dismisses whatever DialogAction fired, since the action is never inspected.
        materialDialog.dismiss();
    }
}
