/*
 * Routes each click that the DebouncingOnClickListener base class lets through to submitFamily on
 * the family member details screen held in details, which is fixed at construction.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.FamilyMemberDetails;
import com.oblatix.cims.activity.FamilyMemberDetails_ViewBinding;

public class FamilyMemberSubmitListener extends DebouncingOnClickListener {
    public FamilyMemberSubmitListener(FamilyMemberDetails_ViewBinding viewBinding, FamilyMemberDetails target) {
        this.details = target;
    }

    @Override
    public void doClick(View view) {
        this.details.submitFamily();
    }

    public final FamilyMemberDetails details;
}
