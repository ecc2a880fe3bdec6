/*
 * Links a view in CurrentOwnerEditActivity to its save step, holding only the activity. Taps that
 * follow too closely are filtered by the ButterKnife base class, so a quick double tap calls
 * saveNewOwnerInfo once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.CurrentOwnerEditActivity;
import com.oblatix.cims.activity.CurrentOwnerEditActivity_ViewBinding;

/**
 * Debounced tap handler that calls CurrentOwnerEditActivity.saveNewOwnerInfo. The binding
 * argument is never stored.
 */
public class CurrentOwnerEditSaveClickListener extends DebouncingOnClickListener {
    public final CurrentOwnerEditActivity activity;

    public CurrentOwnerEditSaveClickListener(CurrentOwnerEditActivity_ViewBinding binding, CurrentOwnerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is ignored, so any view wired to this listener triggers the same save.
        this.activity.saveNewOwnerInfo();
    }
}
