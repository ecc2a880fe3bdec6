package app.ui.listeners;

import com.oblatix.cims.activity.HomePage;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class HomePageProgressListener implements MaterialDialog.SingleButtonCallback {
    public HomePageProgressListener(HomePage _page) {
        this.page = _page;
    }

    /**
     * Shows the progress wheel (0 is View.VISIBLE) before starting the profile load; any exception
     * is only printed.
     */
    @Override
    public void onClick(MaterialDialog md, DialogAction action) {
        try {
            this.page.progressWheel.setVisibility(0);
            this.page.requestLogoutPresenter.requestLogout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final HomePage page;
}
