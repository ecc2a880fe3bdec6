/*
 * Routes home drawer menu selections: each known item closes the drawer through the static
 * HomePage.closeDrawer, then opens the password-change screen, shows the login-id password dialog,
 * opens the FAQ page or shows the logout dialog. Unknown ids do nothing but still reach the
 * checked-state update and return true.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.oblatix.cims.activity.ChangePasswordActivity;
import com.oblatix.cims.activity.HomePage;
import com.oblatix.cims.activity.PrivacyPolicyActivity;
import com.cims.dmp.R;
import com.google.android.material.navigation.NavigationView;

/**
 * The type Home navigation listener.
 */
public class HomeNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomePage homePage;

    /**
     * Instantiates a new Home navigation listener.
     *
     * @param homePage the home page
     */
    public HomeNavigationListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.itemChangePassword:
                HomePage.closeDrawer(homePage);
                intent = new Intent(homePage, ChangePasswordActivity.class);
                homePage.startActivity(intent);
                break;
            case R.id.itemChangeLoginId:

                HomePage.closeDrawer(homePage);
                homePage.showPasswordDialog();

                break;

            // The FAQ reuses PrivacyPolicyActivity, passing a type, a title read from string
            // resources and the page file name as extras.
            case R.id.itemFAQ:
                intent = new Intent(homePage, PrivacyPolicyActivity.class);
                intent.putExtra("nType", "privacy");
                intent.putExtra("nTitle", homePage.getResources().getString(R.string.faq));
                intent.putExtra("nPath", "faq.html");

                HomePage.closeDrawer(homePage);
                homePage.startActivity(intent);
                break;
            case R.id.itemLogout:
                HomePage.closeDrawer(homePage);
                homePage.showLogoutDialog();
                break;
            default:
                break;
        }

        // Whichever branch runs here, the setChecked(true) that follows leaves the item checked.
        if (item.isChecked()) {
            item.setChecked(false);
        } else {
            item.setChecked(true);
        }
        item.setChecked(true);
        // Returning true marks the selection as handled, so NavigationView shows the item as
        // selected.
        return true;
    }
}
