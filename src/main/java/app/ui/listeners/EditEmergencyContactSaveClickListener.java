/*
 * Handles the save button on the emergency contact edit screen; clicks that pass the debounce call
 * the activity's save method, and the clicked view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditEmergencyContactActivity;
import com.oblatix.cims.activity.EditEmergencyContactActivity_ViewBinding;

/**
 * Debounced tap handler that calls EditEmergencyContactActivity.saveEmergencyInfo. The binding
 * argument is not kept.
 */
public class EditEmergencyContactSaveClickListener extends DebouncingOnClickListener {
    public final EditEmergencyContactActivity activity;

    public EditEmergencyContactSaveClickListener(EditEmergencyContactActivity_ViewBinding binding, EditEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Each accepted tap makes this single call, whatever view was tapped.
        this.activity.saveEmergencyInfo();
    }
}
