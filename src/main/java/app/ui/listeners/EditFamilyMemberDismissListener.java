package app.ui.listeners;

import com.oblatix.cims.activity.EditFamilyMemberDetails;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The type Edit family member dismiss listener.
 */
public class EditFamilyMemberDismissListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Instantiates a new Edit family member dismiss listener.
     *
     * @param activity the activity
     */
    public EditFamilyMemberDismissListener(EditFamilyMemberDetails activity) {
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Only closes the dialog; the activity given to the constructor is neither stored nor
        // used.
        dialog.dismiss();
    }
}
