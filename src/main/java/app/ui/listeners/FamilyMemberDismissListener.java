/*
 * MaterialDialog button callback that closes its dialog whichever action was pressed and does
 * nothing with the activity.
 */
package app.ui.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.oblatix.cims.activity.FamilyMemberListActivity;

public class FamilyMemberDismissListener implements MaterialDialog.SingleButtonCallback {
    public FamilyMemberDismissListener(FamilyMemberListActivity activity) {
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
