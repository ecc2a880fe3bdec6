package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.oblatix.cims.activity.EditFamilyMemberDetails_ViewBinding;

/**
 * The type Edit family member relation listener.
 */
public class EditFamilyMemberRelationListener extends DebouncingOnClickListener {
    public final EditFamilyMemberDetails activity;

    /**
     * Instantiates a new Edit family member relation listener.
     *
     * @param binding the edit family member details view binding
     * @param activity                            the activity
     */
    public EditFamilyMemberRelationListener(EditFamilyMemberDetails_ViewBinding binding, EditFamilyMemberDetails activity) {
        // Only the activity is stored and the view binding argument is ignored, matching
        // FamilyMemberRelationListener on FamilyMemberDetails.
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.searchRelation();
    }
}
