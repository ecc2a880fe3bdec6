/*
 * Debounced click handler that calls pressNextPage on the list activity given as target. The base
 * class filters out rapid repeat clicks and routes the rest to doClick.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ServentListActivity;
import com.oblatix.cims.activity.ServentListActivity_ViewBinding;

public class ServantListNextPageListener extends DebouncingOnClickListener {
    public ServantListNextPageListener(ServentListActivity_ViewBinding viewBinding, ServentListActivity target) {
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.pressNextPage();
    }

    public final ServentListActivity activity;
}
