package app.ui.listeners;

import com.oblatix.cims.activity.EditFamilyMemberDetails;

import ui.dialog.list.b_2;
import ui.dialog.list.h;

/**
 * The type Edit family member dismiss listener.
 */
public class EditFamilyMemberDismissListener implements h.j {
    /**
     * Instantiates a new Edit family member dismiss listener.
     *
     * @param activity the activity
     */
    public EditFamilyMemberDismissListener(EditFamilyMemberDetails activity) {
    }

    @Override
    public void a(h dialog, b_2 which) {
        // Only closes the dialog; the activity given to the constructor is neither stored nor
        // used.
        dialog.dismiss();
    }
}
