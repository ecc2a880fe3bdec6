package app.ui.listeners;

import android.view.View;

import a.a.a.a.c_2;
import com.oblatix.cims.activity.HomePage;
import com.cims.dmp.R;

/**
 * The type Home notification toggle listener.
 */
public class HomeNotificationToggleListener implements View.OnClickListener {
    public final HomePage homePage;

    /**
     * Instantiates a new Home notification toggle listener.
     *
     * @param homePage the home page
     */
    public HomeNotificationToggleListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        // Reloads the stored setting first, so the toggle flips what the session holds even if the
        // cached field is stale.
        homePage.notificationsEnabled = homePage.sessionManager.isNotificationsEnabled();

        // The stored flag is flipped, then the icon and label show the new state.
        if (homePage.notificationsEnabled) {
             homePage.sessionManager.setNotificationsEnabled(false);
             homePage.notificationIcon.setImageResource(R.drawable.ic_notification_off);

             homePage.notificationText.setText(c_2.b(homePage, R.string.off));
        } else {
             homePage.sessionManager.setNotificationsEnabled(true);
             homePage.notificationIcon.setImageResource(R.drawable.ic_notification_on);

             homePage.notificationText.setText(c_2.b(homePage, R.string.on));
        }
    }
}
