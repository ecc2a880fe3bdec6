/*
 * Handles the confirm button of a family member delete dialog. It shows the activity's progress
 * wheel, fetches the member at the stored position through FamilyMemberListActivity.getMembers,
 * and casts it to FamilyMemberItem. That item and the session's user id go to
 * memberPresenter.deleteHomeMember. The position is fixed at construction, so the lookup uses
 * whatever list the activity holds at tap time.
 */
package app.ui.listeners;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.oblatix.cims.activity.FamilyMemberListActivity;

import app.profile.model.FamilyMemberItem;

public class FamilyMemberDeleteListener implements MaterialDialog.SingleButtonCallback {
    public final FamilyMemberListActivity activity;
    /**
     * Captured when the dialog is built. If the list is reordered before the tap, a different
     * member can be sent for deletion.
     */
    public final int position;

    public FamilyMemberDeleteListener(FamilyMemberListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.activity.progressWheel.setVisibility(View.VISIBLE);
        // parseInt throws NumberFormatException if the user id is not numeric. position must still
        // index the current member list.
        this.activity.memberPresenter.deleteHomeMember(Integer.parseInt(this.activity.session.getUserId()), (FamilyMemberItem) FamilyMemberListActivity.getMembers(this.activity).get(this.position));
        // The dialog closes after the delete request is issued.
        dialog.dismiss();
    }
}
