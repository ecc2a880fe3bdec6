/*
 * Handles the button of a Material Dialogs confirmation on the emergency contact edit screen: it
 * shows the activity's progress wheel, hands the user id and the current contact to the activity's
 * delete presenter, then dismisses the dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.EditEmergencyContactActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds no state besides the activity; the dialog and action arrive with each click.
 */
public class EditEmergencyContactDeleteListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Used to reach progressWheel, session and deletePresenter, which are fields of that activity.
     */
    public final EditEmergencyContactActivity activity;

    public EditEmergencyContactDeleteListener(EditEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // The wheel is shown before the delete call.
        this.activity.progressWheel.setVisibility(View.VISIBLE);
        // parseInt throws NumberFormatException on an empty or non-numeric id. The dialog is then
        // left open.
        this.activity.deletePresenter.deleteEmergencyContact(Integer.parseInt(this.activity.session.getUserId()), EditEmergencyContactActivity.getEmergencyContact(this.activity));
        // Dismissed only after the delete request has been passed to the presenter.
        materialDialog.dismiss();
    }
}
