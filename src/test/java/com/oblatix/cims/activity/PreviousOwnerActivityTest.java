/*
 * Runs a whole onboarding journey through the harness, then checks the previous-home form's
 * validation and the records the API server holds afterwards. The splash is idled past its delay
 * to reach login, and a renter signs up and is onboarded. One contact, one family member and one
 * employee are added, and each next button leads to the following screen through follow. A second
 * test opens the form directly and checks that Back closes it.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * J25: a new non-owner goes from the launcher through every onboarding step, gives the previous home and reaches the home
 * page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviousOwnerActivityTest {
    @Test
    public void renterFromLauncherGivesPreviousHomeWithReasonThenHomePage() throws Exception {
        Activity splash = AppHarness.start(SplashScreenActivity.class, new Intent());
        AppHarness.idle(Duration.ofSeconds(3));
        Activity login = AppHarness.follow(splash);
        AppHarness.click(login, R.id.tvRegister);
        Activity landing = AppHarness.signUp(AppHarness.follow(login), "01713000001", "secret1");
        // Choosing cvRenter here is what later shows up as residencialstatusid 2 on the first home
        // record.
        Activity contacts = AppHarness.onboard(landing, "01713000001", "Salma Begum", R.id.cvRenter);
        AppHarness.addContact(contacts, "Karim Mia", "01713000091");
        AppHarness.click(contacts, R.id.btnNextPage);
        Activity family = AppHarness.follow(contacts);
        AppHarness.addMember(family, "Nila Begum");
        AppHarness.click(family, R.id.btnNextPage);
        Activity employees = AppHarness.follow(family);
        AppHarness.addEmployee(employees, "Rahim Servant", R.id.radio_servant);
        AppHarness.click(employees, R.id.btnNextPage);
        Activity previous = AppHarness.follow(employees);
        assertTrue(previous instanceof PreviousOwnerActivity);

        // A ten-digit number, one short of the eleven used elsewhere, is entered with name and
        // house left empty. A single submit must flag all three fields at once and start nothing.
        AppHarness.type(previous, R.id.etMobileNumber, "0171300009");
        AppHarness.click(previous, R.id.btnNextPage);
        assertEquals(previous.getString(R.string.required_field), AppHarness.error(previous, R.id.tilName));
        assertEquals(previous.getString(R.string.required_field), AppHarness.error(previous, R.id.tilHouse));
        assertEquals(previous.getString(R.string.invalid_mobile_no), AppHarness.error(previous, R.id.tilMobileNumber));
        assertNull(shadowOf(previous).getNextStartedActivity());

        AppHarness.type(previous, R.id.etName, "Old Owner");
        AppHarness.type(previous, R.id.etMobileNumber, "01713000092");
        // The month argument is one-based: picking 2015, 3, 1 must be stored as 2015-03-01 in
        // livingfromdate.
        AppHarness.pickDate(previous, R.id.etLivingFrom, 2015, 3, 1);
        AppHarness.pick(previous, R.id.etReasonToLeave, "Rent increased");
        AppHarness.type(previous, R.id.etHouse, "7");
        AppHarness.pick(previous, R.id.etThana, "Gulshan");
        AppHarness.pick(previous, R.id.etArea, "Gulshan 1");
        AppHarness.click(previous, R.id.btnNextPage);
        assertTrue(AppHarness.awaitNext(previous) instanceof HomePage);

        // held returns the server's records of kind home for this user, in order. Index 0 is the
        // current home from onboarding, whose owner name is built from the user's name. Index 1 is
        // the previous home just submitted.
        List<Map<String, String>> homes = AppHarness.server().held("01713000001", "home");
        assertEquals("Owner of Salma Begum", homes.get(0).get("homeownername"));
        assertEquals("2", homes.get(0).get("residencialstatusid"));
        Map<String, String> old = homes.get(1);
        // The picked reason and area are sent as ids, not labels: the reason arrives as
        // reasonforleaving_id 2 and the area as areaid 3.
        assertEquals("2", old.get("reasonforleaving_id"));
        assertEquals("Old Owner", old.get("homeownername"));
        assertEquals("2015-03-01", old.get("livingfromdate"));
        assertEquals("3", old.get("areaid"));
    }

    @Test
    public void openedWithoutSourcePageClosesOnBack() {
        // Opened with fromWhere set to HomePage instead of through onboarding. Back must simply
        // finish the screen.
        Activity previous = AppHarness.start(PreviousOwnerActivity.class, new Intent().putExtra("fromWhere", "HomePage"));
        previous.onBackPressed();
        assertTrue(previous.isFinishing());
    }
}
