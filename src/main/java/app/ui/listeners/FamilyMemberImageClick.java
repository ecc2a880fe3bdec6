/*
 * Debounced click listener that calls getImage on FamilyMemberDetails, so a rapid repeat tap does
 * not run the image action a second time.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.FamilyMemberDetails;
import com.oblatix.cims.activity.FamilyMemberDetails_ViewBinding;

public class FamilyMemberImageClick extends DebouncingOnClickListener {
    public final FamilyMemberDetails activity;

    public FamilyMemberImageClick(FamilyMemberDetails_ViewBinding binding, FamilyMemberDetails activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.getImage();
    }
}
