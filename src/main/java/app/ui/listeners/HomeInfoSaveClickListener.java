/*
 * Forwards debounced taps from a view in HomeInfoEditActivity to its saveHomeInfo method, storing
 * only the activity reference.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.HomeInfoEditActivity;
import com.oblatix.cims.activity.HomeInfoEditActivity_ViewBinding;

public class HomeInfoSaveClickListener extends DebouncingOnClickListener {
    public final HomeInfoEditActivity activity;

    public HomeInfoSaveClickListener(HomeInfoEditActivity_ViewBinding binding, HomeInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Rapid repeat taps are filtered before this point, so a double tap saves once.
        this.activity.saveHomeInfo();
    }
}
