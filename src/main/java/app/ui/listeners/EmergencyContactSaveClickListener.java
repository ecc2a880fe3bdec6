/*
 * Routes debounced taps from a view in EmergencyContactActivity to its saveEmergencyInfo method,
 * keeping only the activity and discarding the binding.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EmergencyContactActivity;
import com.oblatix.cims.activity.EmergencyContactActivity_ViewBinding;

public class EmergencyContactSaveClickListener extends DebouncingOnClickListener {
    public final EmergencyContactActivity activity;

    public EmergencyContactSaveClickListener(EmergencyContactActivity_ViewBinding binding, EmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view argument is ignored, so any view wired here triggers the same save.
        this.activity.saveEmergencyInfo();
    }
}
