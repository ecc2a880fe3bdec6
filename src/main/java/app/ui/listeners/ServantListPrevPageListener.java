/*
 * Calls pressPrevPage on the activity stored at construction for each click that the
 * DebouncingOnClickListener base class lets through to doClick, after rapid repeats are filtered
 * out.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ServentListActivity;
import com.oblatix.cims.activity.ServentListActivity_ViewBinding;

public class ServantListPrevPageListener extends DebouncingOnClickListener {
    public ServantListPrevPageListener(ServentListActivity_ViewBinding viewBinding, ServentListActivity target) {
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.pressPrevPage();
    }

    public final ServentListActivity activity;
}
