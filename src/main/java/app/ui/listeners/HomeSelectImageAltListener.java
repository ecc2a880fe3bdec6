package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.HomePage;

/**
 * The type Home select image alt listener.
 */
public class HomeSelectImageAltListener implements View.OnClickListener {
    public final HomePage homePage;

    /**
     * Instantiates a new Home select image alt listener.
     *
     * @param homePage the home page
     */
    public HomeSelectImageAltListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        // Same call as HomeSelectImageListener, so either view triggers the same selectImage path.
        homePage.selectImage();
    }
}
