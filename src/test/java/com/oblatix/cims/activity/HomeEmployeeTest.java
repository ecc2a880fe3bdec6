/*
 * Covers the home employee screens and the end of onboarding. It adds guards, drivers and
 * servants, checks the type code and fields the server stores for each, and then checks that next
 * page opens a filled-in home page. Edit and delete follow the same pattern as the other lists:
 * open from the home page tile, turn on edit mode, save, and wait for the list to reload. Further
 * tests cover an employee id that does not load, leaving a list started without a source page, and
 * a birth date computed under a locale with non-ASCII digits.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Home employees: the list (J21), adding a servant, driver or guard (J22), after which an owner reaches the home page (J26);
 * viewing and editing (J23), deleting (J24).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEmployeeTest {
    @Test
    public void ownerAddsEmployeesThenReachesHomePage() throws Exception {
        // The returned activity is not used; the call only prepares an onboarded owner.
        Activity contacts = AppHarness.onboard("01712000030", "secret1", "Rahim Uddin");
        ServentListActivity list = AppHarness.start(ServentListActivity.class, new Intent().putExtra("sourcePage", "personId"));
        assertTrue(AppHarness.await(() -> list.layoutError.getVisibility() == View.VISIBLE));
        AppHarness.click(list, R.id.btnNextPage);
        // The employee list reuses the members message when next page is pressed with none added.
        assertEquals(list.getString(R.string.at_least_one_member), AppHarness.toast());

        AppHarness.addEmployee(list, "Kamal Guard", R.id.radio_guard);
        AppHarness.click(list, R.id.btnAdd);
        Activity driver = AppHarness.follow(list);
        AppHarness.click(driver, R.id.radio_driver);
        AppHarness.type(driver, R.id.etNameServant, "Jamal Driver");
        // A driver also needs a licence, an address and a gender, so a name alone is refused with
        // three errors.
        AppHarness.click(driver, R.id.btnSubmitServant);
        assertEquals(driver.getString(R.string.required_field), AppHarness.error(driver, R.id.tilDriverLicence));
        assertEquals(driver.getString(R.string.required_field), AppHarness.error(driver, R.id.tilAddressServant));
        assertEquals(driver.getString(R.string.required_field), AppHarness.error(driver, R.id.tilGender));
        // The half-filled form is abandoned, and the list is restored before the real driver is
        // added.
        driver.finish();
        AppHarness.back(list, driver);
        AppHarness.addEmployee(list, "Jamal Driver", R.id.radio_driver);
        List<Map<String, String>> held = AppHarness.server().held("01712000030", "employee");
        // Rows are held in insertion order: the guard is stored with type "3" and the driver with
        // type "2".
        assertEquals("3", held.get(0).get("type"));
        assertEquals("2", held.get(1).get("type"));
        // The licence number comes from the harness's driver flow.
        assertEquals("DK0123456", held.get(1).get("drivinglicenseno"));

        AppHarness.click(list, R.id.btnNextPage);
        HomePage home = (HomePage) AppHarness.follow(list);
        assertEquals("Rahim Uddin", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        assertEquals("01712000030", ((TextView) home.findViewById(R.id.tvLoginId)).getText().toString());
        // Each of the five home page tiles must be visible.
        for (int tile : new int[]{R.id.llGeneralInfo, R.id.llFamilyInfo, R.id.llHomeInfo, R.id.llServantInfo, R.id.llEmergencyContact}) {
            assertEquals(View.VISIBLE, home.findViewById(tile).getVisibility());
        }
        // The profile picture must appear both in the navigation header and on the page.
        assertTrue(AppHarness.await(() -> AppHarness.showsPicture(home.navProfileImage) && AppHarness.showsPicture(home.profileImage)));
    }

    @Test
    public void homePageTileOpensEmployeeToEditAsDriverAndSave() throws Exception {
        employeeOf("01712000034");
        ServentListActivity list = fromHomePage();
        assertEquals(View.GONE, list.layoutButton.getVisibility());
        AppHarness.row(list.recycleView, "Kamal Guard").performClick();
        EditServantDetails edit = (EditServantDetails) AppHarness.follow(list);
        // After loading, the radio button matches the stored guard type.
        assertTrue(AppHarness.await(() -> edit.radioGuard.isChecked()));
        assertEquals("Kamal Guard", edit.etNameServant.getText().toString());
        assertEquals("Village road 2", edit.etAddressServant.getText().toString());
        assertFalse(edit.etNameServant.isEnabled());

        AppHarness.click(edit, R.id.imLayout);
        // Switching from guard to driver makes the licence required even on edit.
        AppHarness.click(edit, R.id.radio_driver);
        AppHarness.click(edit, R.id.btnSubmitServant);
        assertEquals(edit.getString(R.string.required_field), AppHarness.error(edit, R.id.tilDriverLicence));
        AppHarness.type(edit, R.id.etDriverLicence, "DK0999999");
        AppHarness.type(edit, R.id.etNameServant, "Kamal Driver");
        AppHarness.click(edit, R.id.btnSubmitServant);
        AppHarness.back(list, edit);
        assertTrue(AppHarness.await(() -> AppHarness.row(list.recycleView, "Kamal Driver") != null));
        Map<String, String> employee = AppHarness.server().held("01712000034", "employee").get(0);
        assertEquals("2", employee.get("type"));
        assertEquals("DK0999999", employee.get("drivinglicenseno"));
        // The address was not touched, so it must be resent unchanged.
        assertEquals("Village road 2", employee.get("address"));
    }

    @Test
    public void deleteFromListAfterWaitAndFromEditMenuThenEmpty() throws Exception {
        employeeOf("01712000035");
        ServentListActivity list = AppHarness.start(ServentListActivity.class, new Intent().putExtra("sourcePage", "HomePage"));
        AppHarness.addEmployee(list, "Rahim Servant", R.id.radio_servant);
        // layoutDelete is the row's delete control; the first attempt is declined.
        AppHarness.row(list.recycleView, "Kamal Guard").findViewById(R.id.layoutDelete).performClick();
        assertTrue(AppHarness.confirm(false).contains("Kamal Guard"));
        assertEquals(2, AppHarness.server().held("01712000035", "employee").size());
        AppHarness.row(list.recycleView, "Kamal Guard").findViewById(R.id.layoutDelete).performClick();
        AppHarness.confirm(true);
        assertTrue(AppHarness.await(() -> AppHarness.row(list.recycleView, "Kamal Guard") == null));
        assertEquals("Rahim Servant", AppHarness.server().held("01712000035", "employee").get(0).get("fullname"));

        AppHarness.row(list.recycleView, "Rahim Servant").performClick();
        EditServantDetails edit = (EditServantDetails) AppHarness.follow(list);
        assertTrue(AppHarness.await(() -> edit.servantList.size() == 1));
        shadowOf(edit).clickMenuItem(R.id.itemDelete);
        assertTrue(AppHarness.confirm(true).contains("Rahim Servant"));
        AppHarness.back(list, edit);
        assertTrue(AppHarness.await(() -> list.layoutError.getVisibility() == View.VISIBLE));
        assertTrue(AppHarness.server().held("01712000035", "employee").isEmpty());
    }

    @Test
    public void listWithoutSourcePageCanBeLeftAndUnloadedEmployeeIsNotDeleted() throws Exception {
        // With only personid and no sourcePage, back must still close the list.
        ServentListActivity list = AppHarness.start(ServentListActivity.class, new Intent().putExtra("personid", "1"));
        list.onBackPressed();
        assertTrue(list.isFinishing());

        AppHarness.signUp("01712000036", "secret1");
        // Employee 999 does not exist for this new account, so loading fails with "Not found".
        EditServantDetails edit = AppHarness.start(EditServantDetails.class, new Intent().putExtra("homeempid", 999));
        assertTrue(AppHarness.await(() -> "Not found".equals(AppHarness.toast())));
        shadowOf(edit).clickMenuItem(R.id.itemDelete);
        // Delete on an employee that never loaded must leave the screen open.
        assertFalse(edit.isFinishing());
    }

    @Test
    @Config(qualifiers = "mr")
    public void birthDateFromAgeIsSentInAsciiDigits() throws Exception {
        AppHarness.signUp("01712000037", "secret1");
        ServentListActivity list = AppHarness.start(ServentListActivity.class, new Intent().putExtra("sourcePage", "HomePage"));
        AppHarness.addEmployee(list, "Kamal Guard", R.id.radio_guard);
        // The harness's add flow enters an age that yields a birth year 40 below the current one.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 40);
        assertTrue(AppHarness.server().held("01712000037", "employee").get(0).get("dateofbirth").startsWith(year + "-"));
    }

    /** Onboards an owner and adds the guard Kamal Guard. */
    private static void employeeOf(String mobile) throws Exception {
        AppHarness.onboard(mobile, "secret1", "Rahim Uddin");
        // Opens the list in onboarding mode and adds one guard, which later tests expect to find
        // as the first stored employee.
        AppHarness.addEmployee(AppHarness.start(ServentListActivity.class, new Intent().putExtra("sourcePage", "personId")),
                "Kamal Guard", R.id.radio_guard);
    }

    /** The home page and its employee tile. */
    private static ServentListActivity fromHomePage() throws Exception {
        Activity home = AppHarness.start(HomePage.class, new Intent().putExtra("sourcePage", "personId"));
        AppHarness.click(home, R.id.llServantInfo);
        ServentListActivity list = (ServentListActivity) AppHarness.follow(home);
        // Waits for a visible recycler with rows so callers can look up a row at once.
        assertTrue(AppHarness.await(() -> list.layoutRecycle.getVisibility() == View.VISIBLE && list.adapter.getItemCount() > 0));
        return list;
    }
}
