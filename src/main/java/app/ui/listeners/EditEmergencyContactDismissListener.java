/*
 * Closes a MaterialDialog when the button this callback is attached to is pressed; the activity
 * passed in is neither stored nor used.
 */
package app.ui.listeners;

import com.oblatix.cims.activity.EditEmergencyContactActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class EditEmergencyContactDismissListener implements MaterialDialog.SingleButtonCallback {

    public EditEmergencyContactDismissListener(EditEmergencyContactActivity activity) {
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // The DialogAction is not checked, so positive, negative or neutral all dismiss.
        materialDialog.dismiss();
    }
}
