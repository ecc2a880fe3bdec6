package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.HomeInfoEditActivity;

/**
 * Plain click listener, unlike the debounced ones, so every tap reaches onEditClick.
 */
public class HomeInfoEditClickListener implements View.OnClickListener {
    public final HomeInfoEditActivity activity;

    public HomeInfoEditClickListener(HomeInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeInfoEditActivity.onEditClick(activity);
    }
}
