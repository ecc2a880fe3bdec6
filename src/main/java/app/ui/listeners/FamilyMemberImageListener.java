package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.FamilyMemberDetails;
import com.oblatix.cims.activity.FamilyMemberDetails_ViewBinding;

/**
 * Forwards its callback to the target's clickMemberImage; the view binding argument is not kept.
 */
public class FamilyMemberImageListener extends DebouncingOnClickListener {
    public FamilyMemberImageListener(FamilyMemberDetails_ViewBinding viewBinding, FamilyMemberDetails target) {
        this.details = target;
    }

    @Override
    public void doClick(View view) {
        this.details.clickMemberImage();
    }

    public final FamilyMemberDetails details;
}
