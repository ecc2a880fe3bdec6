package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.oblatix.cims.activity.EditFamilyMemberDetails_ViewBinding;

/**
 * The type Edit family member occupation listener.
 */
public class EditFamilyMemberOccupationListener extends DebouncingOnClickListener {
    public final EditFamilyMemberDetails activity;

    /**
     * Instantiates a new Edit family member occupation listener.
     *
     * @param binding the edit family member details view binding
     * @param activity                            the activity
     */
    public EditFamilyMemberOccupationListener(EditFamilyMemberDetails_ViewBinding binding, EditFamilyMemberDetails activity) {
        // The view binding argument is ignored; clicks go to searchOccupation on the stored
        // activity, as in FamilyMemberOccupationListener.
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.searchOccupation();
    }
}
