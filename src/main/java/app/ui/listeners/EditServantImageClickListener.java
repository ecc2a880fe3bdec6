/*
 * Passes each accepted tap to clickImage on the servant edit screen. Repeated quick taps are
 * dropped by the debouncing base class before doClick runs.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditServantDetails;
import com.oblatix.cims.activity.EditServantDetails_ViewBinding;

/**
 * Debounced tap handler that calls clickImage on the edit screen. The binding argument is unused.
 */
public class EditServantImageClickListener extends DebouncingOnClickListener {
    /**
     * Set once in the constructor and never null-checked, so a null screen fails on the first
     * accepted click.
     */
    public final EditServantDetails details;

    public EditServantImageClickListener(EditServantDetails_ViewBinding binding, EditServantDetails details) {
        this.details = details;
    }

    @Override
    public void doClick(View view) {
        this.details.clickImage();
    }
}
