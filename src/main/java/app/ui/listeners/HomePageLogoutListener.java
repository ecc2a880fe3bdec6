/*
 * A MaterialDialog button callback that passes a logout request to the presenter HomePage holds.
 * Its only shared state is the page's public fields.
 */
package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.HomePage;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class HomePageLogoutListener implements MaterialDialog.SingleButtonCallback {
    public HomePageLogoutListener(HomePage page) {
        this.page = page;
    }

    /**
     * Shows the progress wheel before requesting the logout; any exception is only printed.
     */
    @Override
    public void onClick(MaterialDialog md, DialogAction action) {
        try {
            this.page.progressWheel.setVisibility(View.VISIBLE);
            // Nothing in this class hides the wheel again or dismisses the dialog afterwards.
            this.page.requestLogoutPresenter.requestLogout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared after the methods but assigned in the constructor, as Java requires for a final
     * field.
     */
    public final HomePage page;
}
