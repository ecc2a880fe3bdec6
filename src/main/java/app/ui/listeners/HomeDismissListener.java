package app.ui.listeners;

import com.oblatix.cims.activity.HomePage;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The type Home dismiss listener.
 */
public class HomeDismissListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Instantiates a new Home dismiss listener.
     *
     * @param homePage the home page
     */
    public HomeDismissListener(HomePage homePage) {}

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Only closes the dialog; the HomePage argument is not kept.
        dialog.dismiss();
    }
}
