package app.ui.listeners;

import com.oblatix.cims.activity.HomePage;

import ui.dialog.list.b_2;
import ui.dialog.list.h;

public class HomePageProgressListener implements h.j {
    public HomePageProgressListener(HomePage _page) {
        this.page = _page;
    }

    /**
     * Shows the progress wheel (0 is View.VISIBLE) before starting the profile load; any exception
     * is only printed.
     */
    @Override
    public void a(h md, b_2 action) {
        try {
            this.page.progressWheel.setVisibility(0);
            this.page.userProfileLoader.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final HomePage page;
}
