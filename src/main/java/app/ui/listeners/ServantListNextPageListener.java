package app.ui.listeners;

import android.view.View;

import c.a.b_2;

import com.oblatix.cims.activity.ServentListActivity;
import com.oblatix.cims.activity.ServentListActivity_ViewBinding;

/**
 * Forwards its callback to the target's pressNextPage; the view binding argument is not kept.
 */
public class ServantListNextPageListener extends b_2 {
    public ServantListNextPageListener(ServentListActivity_ViewBinding viewBinding, ServentListActivity target) {
        this.activity = target;
    }

    @Override
    public void a(View view) {
        this.activity.pressNextPage();
    }

    public final ServentListActivity activity;
}
