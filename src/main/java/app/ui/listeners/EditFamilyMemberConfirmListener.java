package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.EditFamilyMemberDetails;

import ui.dialog.list.b_2;
import ui.dialog.list.h;

/**
 * The type Edit family member confirm listener.
 */
public class EditFamilyMemberConfirmListener implements h.j {
    public final EditFamilyMemberDetails activity;
    /**
     * Instantiates a new Edit family member confirm listener.
     *
     * @param activity the activity
     */
    public EditFamilyMemberConfirmListener(EditFamilyMemberDetails activity) {
        this.activity = activity;
    }

    @Override
    public void a(h dialog, b_2 which) {
        // The progress wheel is shown here and never hidden by this listener.
        activity.progressWheel.setVisibility(View.VISIBLE);
        // The user id must parse as an int, and at least one member must be selected; only the
        // first is sent.
        activity.presenter.updateFamilyMember(Integer.parseInt(activity.userInfo.getUserId()), EditFamilyMemberDetails.getSelectedMembers(activity).get(0));
        dialog.dismiss();
    }
}
