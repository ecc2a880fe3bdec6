/*
 * Sends debounced taps from a view in EditEmergencyContactActivity to its searchRelation method;
 * the constructor keeps the activity and drops the binding.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditEmergencyContactActivity;
import com.oblatix.cims.activity.EditEmergencyContactActivity_ViewBinding;

public class EditEmergencyContactSearchRelationClickListener extends DebouncingOnClickListener {
    public final EditEmergencyContactActivity activity;

    public EditEmergencyContactSearchRelationClickListener(EditEmergencyContactActivity_ViewBinding binding, EditEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view argument is unused, so every view this listener is set on starts the same
        // search.
        this.activity.searchRelation();
    }
}
