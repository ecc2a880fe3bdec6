/*
 * Flips the stored notification preference on each click and updates the home page icon and on/off
 * label to match the new state.
 */
package app.ui.listeners;

import android.view.View;

import app.util.TextFormatter;
import com.oblatix.cims.activity.HomePage;
import com.cims.dmp.R;

/**
 * The type Home notification switch listener.
 */
public class HomeNotificationSwitchListener implements View.OnClickListener {
    public final HomePage homePage;

    /**
     * Instantiates a new Home notification switch listener.
     *
     * @param homePage the home page
     */
    public HomeNotificationSwitchListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        // Reads the session value first, so the homePage.notificationOn field is re-synced with
        // what is stored before flipping.
        homePage.notificationOn = homePage.sessionManager.isNotificationOn();

        // Example: stored true becomes false with the off icon and off text; stored false becomes
        // true with the on icon and on text.
        if (homePage.notificationOn) {
             homePage.sessionManager.setNotificationOn(false);
             homePage.notificationIcon.setImageResource(R.drawable.ic_notification_off);

             homePage.notificationText.setText(TextFormatter.getString(homePage, R.string.off));
        } else {
             homePage.sessionManager.setNotificationOn(true);
             homePage.notificationIcon.setImageResource(R.drawable.ic_notification_on);

             homePage.notificationText.setText(TextFormatter.getString(homePage, R.string.on));
        }
    }

}
