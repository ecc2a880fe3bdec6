/*
 * Debounced click handler that asks the previous owner screen to run searchReason; a second tap
 * landing before the first has been handled is ignored by the base class.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.PreviousOwnerActivity;
import com.oblatix.cims.activity.PreviousOwnerActivity_ViewBinding;

public class PreviousOwnerSearchReasonListener extends DebouncingOnClickListener {
    public final PreviousOwnerActivity activity;

    public PreviousOwnerSearchReasonListener(PreviousOwnerActivity_ViewBinding binding,
                                             PreviousOwnerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.searchReason();
    }
}
