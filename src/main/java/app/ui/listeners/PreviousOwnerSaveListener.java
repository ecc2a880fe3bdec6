/*
 * Passes a click from the previous-owner screen's binding to
 * PreviousOwnerActivity.savePreviousHome. It keeps only the activity reference.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.PreviousOwnerActivity;
import com.oblatix.cims.activity.PreviousOwnerActivity_ViewBinding;

/**
 * Save button for the previous home; debouncing keeps a double tap from running savePreviousHome
 * twice.
 */
public class PreviousOwnerSaveListener extends DebouncingOnClickListener {
    public final PreviousOwnerActivity activity;

    /**
     * binding is only accepted. No field holds it, so the listener does not keep the binding
     * alive.
     */
    public PreviousOwnerSaveListener(PreviousOwnerActivity_ViewBinding binding,
                                              PreviousOwnerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.savePreviousHome();
    }
}
