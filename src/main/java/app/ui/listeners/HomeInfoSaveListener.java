/*
 * Debounced click handler that calls saveHomeInfo on the home info screen, dropping repeat taps
 * that come in before the previous tap is handled.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.HomeInfoActivity;
import com.oblatix.cims.activity.HomeInfoActivity_ViewBinding;

public class HomeInfoSaveListener extends DebouncingOnClickListener {
    public final HomeInfoActivity activity;

    public HomeInfoSaveListener(HomeInfoActivity_ViewBinding binding, HomeInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.saveHomeInfo();
    }
}
