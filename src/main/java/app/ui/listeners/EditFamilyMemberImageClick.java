/*
 * Debounced click listener that calls clickImage on EditFamilyMemberDetails; taps arriving in
 * quick succession run the handler only once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.oblatix.cims.activity.EditFamilyMemberDetails_ViewBinding;

public class EditFamilyMemberImageClick extends DebouncingOnClickListener {
    public final EditFamilyMemberDetails activity;

    public EditFamilyMemberImageClick(EditFamilyMemberDetails_ViewBinding binding, EditFamilyMemberDetails activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickImage();
    }
}
