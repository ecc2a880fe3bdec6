/*
 * Forwards debounced taps from a view in HomeInfoEditActivity to its getDobToAge method, storing
 * the activity and discarding the binding.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.HomeInfoEditActivity;
import com.oblatix.cims.activity.HomeInfoEditActivity_ViewBinding;

public class HomeInfoDobClickListener extends DebouncingOnClickListener {
    public final HomeInfoEditActivity activity;

    public HomeInfoDobClickListener(HomeInfoEditActivity_ViewBinding binding, HomeInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is unused; every view wired here triggers the same call.
        this.activity.getDobToAge();
    }
}
