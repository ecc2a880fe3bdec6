/*
 * A plain click listener that passes a tap to HomePage.switchLanguage and keeps nothing but the
 * page it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.HomePage;

/**
 * The type Home page language listener.
 */
public class HomePageLanguageListener implements View.OnClickListener {

    /**
     * Set once in the constructor. If the page is null, every click throws a NullPointerException.
     */
    public final HomePage homePage;

    /**
     * Instantiates a new Home page language listener.
     *
     * @param homePage the home page
     */
    public HomePageLanguageListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        // A click switches the app language; nothing else is refreshed here.
        homePage.switchLanguage();
    }
}
