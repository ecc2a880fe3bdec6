/*
 * Handles the save button on the current owner screen; the activity is stored once and every click
 * that passes the debounce calls its save method.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.CurrentOwnerActivity;
import com.oblatix.cims.activity.CurrentOwnerActivity_ViewBinding;

/**
 * Debounced tap handler that calls CurrentOwnerActivity.saveCurrentOwnerInfo. The binding argument is
 * not kept.
 */
public class CurrentOwnerSaveClickListener extends DebouncingOnClickListener {
    public final CurrentOwnerActivity activity;

    public CurrentOwnerSaveClickListener(CurrentOwnerActivity_ViewBinding binding, CurrentOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not used, so every accepted tap does the same thing.
        this.activity.saveCurrentOwnerInfo();
    }
}
