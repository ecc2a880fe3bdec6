/*
 * Opens notifications by calling gotoNotification on the home page it holds. This happens for each
 * click that the DebouncingOnClickListener base class passes on to doClick after filtering out
 * rapid repeats.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.HomePage;
import com.oblatix.cims.activity.HomePage_ViewBinding;

public class HomePageNotificationListener extends DebouncingOnClickListener {
    public HomePageNotificationListener(HomePage_ViewBinding viewBinding, HomePage target) {
        this.page = target;
    }

    @Override
    public void doClick(View view) {
        this.page.gotoNotification();
    }

    public final HomePage page;
}
