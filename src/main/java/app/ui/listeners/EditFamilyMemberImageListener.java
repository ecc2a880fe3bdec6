package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.oblatix.cims.activity.EditFamilyMemberDetails_ViewBinding;

/**
 * Forwards its callback to the target's clickMemberImage; the view binding argument is not kept.
 */
public class EditFamilyMemberImageListener extends DebouncingOnClickListener {
    public EditFamilyMemberImageListener(EditFamilyMemberDetails_ViewBinding viewBinding, EditFamilyMemberDetails target) {
        this.details = target;
    }

    @Override
    public void doClick(View view) {
        this.details.clickMemberImage();
    }

    public final EditFamilyMemberDetails details;
}
