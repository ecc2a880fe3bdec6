/*
 * Passes each accepted tap to clickMemberImage on the servant edit screen. The debouncing base
 * class drops fast repeats, so one burst of taps produces one call.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditServantDetails;
import com.oblatix.cims.activity.EditServantDetails_ViewBinding;

/**
 * Debounced tap handler that calls clickMemberImage on the edit screen. The binding argument is unused.
 */
public class EditServantMemberImageClickListener extends DebouncingOnClickListener {
    /**
     * The only state: set once, never replaced, and used on every click.
     */
    public final EditServantDetails details;

    public EditServantMemberImageClickListener(EditServantDetails_ViewBinding binding, EditServantDetails details) {
        this.details = details;
    }

    @Override
    public void doClick(View view) {
        this.details.clickMemberImage();
    }
}
