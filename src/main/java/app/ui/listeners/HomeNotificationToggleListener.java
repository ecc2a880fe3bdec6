/*
 * Toggles the notification setting kept in the session on each click, then shows the matching icon
 * and on/off label on the home page.
 */
package app.ui.listeners;

import android.view.View;

import app.util.TextFormatter;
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
        // The field is refreshed from the session before the decision, so a stale in-memory value
        // cannot choose the wrong branch.
        homePage.notificationOn = homePage.sessionManager.isNotificationOn();

        // For example, a stored false leads to the else branch: the session is set to true and the
        // on icon and label appear.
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
