package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.oblatix.cims.activity.EditFamilyMemberDetails_ViewBinding;

/**
 * The type Edit family member dob listener 2.
 */
public class EditFamilyMemberDobListener2 extends DebouncingOnClickListener {
    public final EditFamilyMemberDetails activity;

    /**
     * Instantiates a new Edit family member dob listener 2.
     *
     * @param editFamilyMemberDetails_viewBinding the edit family member details view binding
     * @param activity                            the activity
     */
    public EditFamilyMemberDobListener2(EditFamilyMemberDetails_ViewBinding editFamilyMemberDetails_viewBinding, EditFamilyMemberDetails activity) {
        // Only the activity is stored and the view binding argument is ignored;
        // FamilyMemberDobListener2 does the same on FamilyMemberDetails.
        this.activity = activity;
    }

    @Override
    public void doClick(View doClick) {
        activity.getDobToAge();
    }
}
