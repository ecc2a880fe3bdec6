/*
 * A click listener that opens HomePage's drawer from the right edge and reads nothing from the
 * clicked view.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import com.oblatix.cims.activity.HomePage;

/**
 * The type Home page open drawer listener.
 */
public class HomePageOpenDrawerListener implements View.OnClickListener {
    public final HomePage homePage;

    /**
     * Instantiates a new Home page open drawer listener.
     *
     * @param homePage the home page
     */
    public HomePageOpenDrawerListener(HomePage homePage) {
        this.homePage = homePage;
    }

    /**
     * Gravity.RIGHT is an absolute edge, not one relative to layout direction. DrawerLayout throws
     * if no drawer child sits on that edge.
     */
    @Override
    public void onClick(View v) {
        // Works only through the drawer layout that HomePage exposes; this listener keeps no state
        // besides the page reference.
        homePage.drawerLayout.openDrawer(Gravity.RIGHT);
    }
}
