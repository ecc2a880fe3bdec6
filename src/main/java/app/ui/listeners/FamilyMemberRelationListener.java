package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.FamilyMemberDetails;
import com.oblatix.cims.activity.FamilyMemberDetails_ViewBinding;

/**
 * The type Family member relation listener.
 */
public class FamilyMemberRelationListener extends DebouncingOnClickListener {
    public final FamilyMemberDetails activity;

    /**
     * Instantiates a new Family member relation listener.
     *
     * @param binding the family member details view binding
     * @param activity                        the activity
     */
    public FamilyMemberRelationListener(FamilyMemberDetails_ViewBinding binding, FamilyMemberDetails activity) {
        // Only the activity is kept; the view binding argument is ignored and may be null.
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.searchRelation();
    }
}
