package app.ui.listeners;

import android.view.View;

import c.a.b_2;

import com.oblatix.cims.activity.HomePage;
import com.oblatix.cims.activity.HomePage_ViewBinding;

/**
 * Forwards its callback to the page's gotoNotification; the view binding argument is unused.
 */
public class HomePageNotificationListener extends b_2 {
    public HomePageNotificationListener(HomePage_ViewBinding viewBinding, HomePage target) {
        this.page = target;
    }

    @Override
    public void a(View view) {
        this.page.gotoNotification();
    }

    public final HomePage page;
}
