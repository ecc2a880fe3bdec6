package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.EditFamilyMemberDetails;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The type Edit family member confirm listener.
 */
public class EditFamilyMemberConfirmListener implements MaterialDialog.SingleButtonCallback {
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
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The progress wheel is shown here and never hidden by this listener.
        activity.progressWheel.setVisibility(View.VISIBLE);
        // The user id must parse as an int, and the loaded member must be in members; only the
        // first is sent.
        activity.deletePresenter.deleteHomeMember(Integer.parseInt(activity.session.getUserId()), activity.members.get(0));
        dialog.dismiss();
    }
}
