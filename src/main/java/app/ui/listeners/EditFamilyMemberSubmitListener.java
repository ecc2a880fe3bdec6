package app.ui.listeners;

import android.view.View;

import c.a.b_2;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.oblatix.cims.activity.EditFamilyMemberDetails_ViewBinding;

/**
 * Forwards its callback to the target's submitFamily; the view binding argument is not kept.
 */
public class EditFamilyMemberSubmitListener extends b_2 {
    public EditFamilyMemberSubmitListener(EditFamilyMemberDetails_ViewBinding viewBinding, EditFamilyMemberDetails target) {
        this.details = target;
    }

    @Override
    public void a(View view) {
        this.details.submitFamily();
    }

    public final EditFamilyMemberDetails details;
}
