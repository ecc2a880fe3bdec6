package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.HomePage;

/**
 * The type Home page refresh listener.
 */
public class HomePageRefreshListener implements View.OnClickListener {

    public final HomePage homePage;

    /**
     * Instantiates a new Home page refresh listener.
     *
     * @param homePage the home page
     */
    public HomePageRefreshListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        // Despite the class name, a click switches the app language; nothing else is refreshed
        // here.
        homePage.switchLanguage();
    }
}
