/*
 * Click handler that calls submitFamily on the screen passed in as target. Its base class,
 * DebouncingOnClickListener, drops clicks that follow one another too closely and routes the rest
 * to doClick.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.oblatix.cims.activity.EditFamilyMemberDetails_ViewBinding;

public class EditFamilyMemberSubmitListener extends DebouncingOnClickListener {
    public EditFamilyMemberSubmitListener(EditFamilyMemberDetails_ViewBinding viewBinding, EditFamilyMemberDetails target) {
        this.details = target;
    }

    @Override
    public void doClick(View view) {
        this.details.submitFamily();
    }

    public final EditFamilyMemberDetails details;
}
