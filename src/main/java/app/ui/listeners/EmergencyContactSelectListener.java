package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.EmergencyContactListActivity;

import ui.dialog.list.b_2;
import ui.dialog.list.h;

/**
 * Confirms deleting the contact at a position fixed when this listener was built.
 */
public class EmergencyContactSelectListener implements h.j {

    public final EmergencyContactListActivity activity;
    public final int index;

    public EmergencyContactSelectListener(EmergencyContactListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void a(h materialDialog, b_2 dialogAction) {
        activity.progressWheel.setVisibility(View.VISIBLE);
        // The user id must parse as an int, and index must still lie within the current contact
        // list.
        activity.requestHelper.deleteContact(Integer.parseInt(activity.preferenceHelper.getUserId()), EmergencyContactListActivity.getContactList(activity).get(index));
        materialDialog.dismiss();
    }
}
