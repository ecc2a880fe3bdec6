/*
 * Debounced click handler that forwards a tap to the general info screen's searchThana; the base
 * class drops extra taps that arrive before the first one is handled.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.GeneralInfoActivity;
import com.oblatix.cims.activity.GeneralInfoActivity_ViewBinding;

public class GeneralInfoSearchThanaListener extends DebouncingOnClickListener {

    public final GeneralInfoActivity activity;

    public GeneralInfoSearchThanaListener(GeneralInfoActivity_ViewBinding binding, GeneralInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.searchThana();
    }
}
