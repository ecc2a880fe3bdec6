/*
 * Passes debounced taps from a view in HomeInfoListActivity to its addMultipleHouse method; the
 * constructor keeps the activity and drops the view binding.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.HomeInfoListActivity;
import com.oblatix.cims.activity.HomeInfoListActivity_ViewBinding;

public class HomeInfoAddHouseClickListener extends DebouncingOnClickListener {
    public final HomeInfoListActivity activity;

    public HomeInfoAddHouseClickListener(HomeInfoListActivity_ViewBinding binding, HomeInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Quick repeat taps are dropped by the base class, so one burst adds once.
        this.activity.addMultipleHouse();
    }
}
