/*
 * Butter Knife click handler for the date of birth field on the edit family member screen; each
 * tap that passes the debounce calls the activity's getDobToAge, and the view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.oblatix.cims.activity.EditFamilyMemberDetails_ViewBinding;

/**
 * The type Edit family member dob click listener.
 */
public class EditFamilyMemberDobClickListener extends DebouncingOnClickListener {
    /**
     * The only state, set once in the constructor and read on each tap.
     */
    public final EditFamilyMemberDetails activity;

    /**
     * Instantiates a new Edit family member dob click listener.
     *
     * @param binding the edit family member details view binding
     * @param activity                            the activity
     */
    public EditFamilyMemberDobClickListener(EditFamilyMemberDetails_ViewBinding binding, EditFamilyMemberDetails activity) {
        // Only the activity is stored and the view binding argument is ignored;
        // FamilyMemberDobClickListener does the same on FamilyMemberDetails.
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Each accepted tap makes one call; whatever it computes is kept by the activity.
        activity.getDobToAge();
    }
}
