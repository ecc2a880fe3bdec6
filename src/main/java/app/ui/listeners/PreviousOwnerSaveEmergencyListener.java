package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.PreviousOwnerActivity;
import com.oblatix.cims.activity.PreviousOwnerActivity_ViewBinding;

/**
 * Save button for emergency info; debouncing keeps a double tap from running saveEmergencyInfo
 * twice.
 */
public class PreviousOwnerSaveEmergencyListener extends DebouncingOnClickListener {
    public final PreviousOwnerActivity activity;

    public PreviousOwnerSaveEmergencyListener(PreviousOwnerActivity_ViewBinding binding,
                                              PreviousOwnerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.saveEmergencyInfo();
    }
}
