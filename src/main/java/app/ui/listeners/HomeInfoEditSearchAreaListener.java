/*
 * Debounced click handler for the home info edit screen that calls searchArea on each accepted
 * tap; taps arriving before the previous one is handled are dropped.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.HomeInfoEditActivity;
import com.oblatix.cims.activity.HomeInfoEditActivity_ViewBinding;

public class HomeInfoEditSearchAreaListener extends DebouncingOnClickListener {
    public final HomeInfoEditActivity activity;

    public HomeInfoEditSearchAreaListener(HomeInfoEditActivity_ViewBinding binding, HomeInfoEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.searchArea();
    }
}
