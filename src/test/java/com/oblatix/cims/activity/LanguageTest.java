/*
 * Checks that the language choice rebuilds the screen with matching strings, on login through its
 * spinner and on the home page through the drawer's language entry. Each switch starts a new
 * instance, which follow returns, and the new instance must show the other language and keep the
 * choice.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /**
     * Moving the spinner queues its listener; idle with zero time runs it so that the restart is
     * recorded, and follow returns the rebuilt login screen.
     */
    private static Activity pick(LoginActivity login, int position) throws Exception {
        login.spinnerLanguage.setSelection(position);
        AppHarness.idle(Duration.ZERO);
        return AppHarness.follow(login);
    }

    @Test
    public void loginSpinnerSwitchesToBanglaAndBack() throws Exception {
        LoginActivity login = AppHarness.start(LoginActivity.class, new Intent());
        assertEquals("Login", ((Button) login.findViewById(R.id.btnLogin)).getText().toString());

        LoginActivity bangla = (LoginActivity) pick(login, 1);
        assertEquals("লগইন", ((Button) bangla.findViewById(R.id.btnLogin)).getText().toString());
        // The rebuilt screen shows the chosen position again, so the choice has been kept and will
        // not trigger a second switch.
        assertEquals(1, bangla.spinnerLanguage.getSelectedItemPosition());

        LoginActivity english = (LoginActivity) pick(bangla, 0);
        assertEquals("Login", ((Button) english.findViewById(R.id.btnLogin)).getText().toString());
        assertEquals(0, english.spinnerLanguage.getSelectedItemPosition());
    }

    @Test
    public void homePageDrawerEntrySwitchesLanguage() throws Exception {
        HomePage home = AppHarness.start(HomePage.class, new Intent());
        TextView entry = home.navHeaderView.findViewById(R.id.tvLang);
        // The entry names the language it switches to, so an English screen shows the Bangla name.
        assertEquals("বাংলা", entry.getText().toString());

        entry.performClick();
        HomePage bangla = (HomePage) AppHarness.follow(home);
        // The old home page finishes, so only the rebuilt one stays in the stack.
        assertTrue(home.isFinishing());
        TextView banglaEntry = bangla.navHeaderView.findViewById(R.id.tvLang);
        assertEquals("English", banglaEntry.getText().toString());
        // Menu titles are reloaded too; the logout item shows Bangla text.
        assertEquals("লগআউট", bangla.navigationView.getMenu().findItem(R.id.itemLogout).getTitle().toString());

        banglaEntry.performClick();
        HomePage english = (HomePage) AppHarness.follow(bangla);
        assertEquals("বাংলা", ((TextView) english.navHeaderView.findViewById(R.id.tvLang)).getText().toString());
        assertEquals("Logout", english.navigationView.getMenu().findItem(R.id.itemLogout).getTitle().toString());
    }
}
