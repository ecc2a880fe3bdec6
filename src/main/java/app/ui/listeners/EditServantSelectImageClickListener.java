/*
 * Passes each accepted tap to selectServantImage on the servant edit screen. The debouncing base
 * class drops taps that follow an accepted one too closely.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditServantDetails;
import com.oblatix.cims.activity.EditServantDetails_ViewBinding;

/**
 * Debounced tap handler that calls selectServantImage on the edit screen. The binding argument is
 * never stored.
 */
public class EditServantSelectImageClickListener extends DebouncingOnClickListener {
    /**
     * Set once in the constructor and never null-checked before selectServantImage is called.
     */
    public final EditServantDetails details;

    public EditServantSelectImageClickListener(EditServantDetails_ViewBinding binding, EditServantDetails details) {
        this.details = details;
    }

    @Override
    public void doClick(View view) {
        this.details.selectServantImage();
    }
}
