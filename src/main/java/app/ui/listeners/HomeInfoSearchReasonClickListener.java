/*
 * Forwards debounced taps from a view in HomeInfoEditActivity to its searchReason method; the
 * binding argument is not kept.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.HomeInfoEditActivity;
import com.oblatix.cims.activity.HomeInfoEditActivity_ViewBinding;

public class HomeInfoSearchReasonClickListener extends DebouncingOnClickListener {
    public final HomeInfoEditActivity activity;

    public HomeInfoSearchReasonClickListener(HomeInfoEditActivity_ViewBinding binding, HomeInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view argument is ignored, so any view this listener is set on starts the same
        // search.
        this.activity.searchReason();
    }
}
