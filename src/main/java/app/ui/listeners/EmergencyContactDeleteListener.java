/*
 * Handles the confirm button of a contact delete dialog. It shows the activity's progress wheel,
 * then passes the current user id and the contact at the stored index to
 * requestHelper.deleteEmergencyContact. The dialog is dismissed after that call returns.
 */
package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.EmergencyContactListActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Confirms deleting the contact at a position fixed when this listener was built.
 */
public class EmergencyContactDeleteListener implements MaterialDialog.SingleButtonCallback {

    public final EmergencyContactListActivity activity;
    /**
     * Captured when the dialog is built. If contactList is reordered before the tap, it selects
     * whichever contact now sits at that position.
     */
    public final int index;

    public EmergencyContactDeleteListener(EmergencyContactListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        activity.progressWheel.setVisibility(View.VISIBLE);
        // The user id must parse as an int, and index must still lie within the current contact
        // list.
        activity.requestHelper.deleteEmergencyContact(Integer.parseInt(activity.preferenceHelper.getUserId()), activity.contactList.get(index));
        // Not reached if parseInt or get throws. In that case the wheel stays visible and the
        // dialog stays open.
        materialDialog.dismiss();
    }
}
