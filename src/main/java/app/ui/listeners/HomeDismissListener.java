package app.ui.listeners;

import com.oblatix.cims.activity.HomePage;

import ui.dialog.list.b_2;
import ui.dialog.list.h;

/**
 * The type Home dismiss listener.
 */
public class HomeDismissListener implements h.j {
    /**
     * Instantiates a new Home dismiss listener.
     *
     * @param homePage the home page
     */
    public HomeDismissListener(HomePage homePage) {}

    @Override
    public void a(h dialog, b_2 which) {
        // Only closes the dialog; the HomePage argument is not kept.
        dialog.dismiss();
    }
}
