package app.ui.listeners;

import android.view.View;

import c.a.b_2;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.oblatix.cims.activity.EditFamilyMemberDetails_ViewBinding;

/**
 * Forwards its callback to the target's clickImage1; the view binding argument is not kept.
 */
public class EditFamilyMemberImageListener extends b_2 {
    public EditFamilyMemberImageListener(EditFamilyMemberDetails_ViewBinding viewBinding, EditFamilyMemberDetails target) {
        this.details = target;
    }

    @Override
    public void a(View view) {
        this.details.clickImage1();
    }

    public final EditFamilyMemberDetails details;
}
