package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.HomePage;

/**
 * The type Home select image listener.
 */
public class HomeSelectImageListener implements View.OnClickListener {
    public final HomePage homePage;

    /**
     * Instantiates a new Home select image listener.
     *
     * @param homePage the home page
     */
    public HomeSelectImageListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        // Same action as HomeSelectImageAltListener; both route to HomePage.selectImage.
        homePage.selectImage();
    }
}
