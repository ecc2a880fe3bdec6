/*
 * Drives the homes list screen end to end through the app harness. A signed-in home page opens the
 * list, and each test moves, edits or adds a home, then returns to the list and waits for the new
 * row text. The helpers chain: homes opens the list, newHome fills the form shared by moving and
 * adding, and editHome opens a row's edit screen and unlocks its fields. Every screen hop pairs
 * follow, which picks up the started activity, with returnTo, which hands the result back, so the
 * steps must run in that order.
 */
package com.oblatix.cims.activity;

import static com.oblatix.cims.AppHarness.await;
import static com.oblatix.cims.AppHarness.click;
import static com.oblatix.cims.AppHarness.pick;
import static com.oblatix.cims.AppHarness.row;
import static com.oblatix.cims.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeInfoListActivityTest {

    /** Opens the homes list from the home page's tile and waits for the row with that text. */
    private static HomeInfoListActivity homes(HomePage home, String text) throws Exception {
        // The tile click only records a start intent, and follow builds the activity it names, so
        // the list exists only after both calls.
        click(home, R.id.llHomeInfo);
        HomeInfoListActivity list = (HomeInfoListActivity) AppHarness.follow(home);
        // Rows arrive asynchronously, so the helper waits for the row instead of asserting at
        // once; the caller gets a list that already shows it.
        assertTrue(await(() -> row(list.recyclerView, text) != null));
        return list;
    }

    /** Fills the new-home form: house, thana, area, reason, resident type position. */
    private static void newHome(Activity form, String house, int residentType) throws Exception {
        type(form, R.id.etHouse, house);
        // Thana is picked before area because picking a thana clears the area (see
        // OnboardingTest), so the reverse order would leave area empty.
        pick(form, R.id.etThana, "Dhanmondi");
        pick(form, R.id.etArea, "Jigatola");
        pick(form, R.id.etReasonToLeave, "Job transfer");
        ((Spinner) form.findViewById(R.id.spinnerResidentType)).setSelection(residentType);
    }

    /** Taps the row and turns the edit screen's fields on (edit icon, "change information"). */
    private static Activity editHome(HomeInfoListActivity list, String text) throws Exception {
        row(list.recyclerView, text).performClick();
        Activity edit = AppHarness.follow(list);
        // The edit icon raises a confirm dialog; only its positive button turns the fields on, so
        // the latest dialog must be that one.
        click(edit, R.id.imLayout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        return edit;
    }

    @Test
    public void changeEditAndAddHomes() throws Exception {
        HomePage home = AppHarness.homePage("01714000001", "Karim");
        HomeInfoListActivity list = homes(home, "Jigatola, Dhanmondi");
        assertTrue(AppHarness.texts(list.recyclerView).contains("\"Owner\""));
        // The owner row is expected to span the list's full width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row(list.recyclerView, "Owner").getLayoutParams().width);

        // The change button inside the row, not a click on the row itself, opens the home-change
        // form.
        row(list.recyclerView, "Jigatola, Dhanmondi").findViewById(R.id.btnHomeChange).performClick();
        Activity change = AppHarness.follow(list);
        // Resident type position 1 lets the form finish straight after saving, unlike position 2
        // in the renter test, which first opens a current-owner screen.
        newHome(change, "77", 1);
        click(change, R.id.btnNextPage);
        assertTrue(await(change::isFinishing));
        AppHarness.returnTo(list, change);
        assertTrue(await(() -> row(list.recyclerView, "77") != null));

        // Submitting an edit with no changes still finishes the screen right away, with no wait
        // needed.
        Activity edit = editHome(list, "12");
        click(edit, R.id.btnNextPage);
        assertTrue(edit.isFinishing());
        AppHarness.returnTo(list, edit);
        edit = editHome(list, "12");
        // After a road is entered the row shows house and road joined by a comma, which is the
        // text awaited below.
        type(edit, R.id.etRoad, "Lake road");
        click(edit, R.id.btnNextPage);
        assertTrue(await(edit::isFinishing));
        AppHarness.returnTo(list, edit);
        assertTrue(await(() -> row(list.recyclerView, "12, Lake road") != null));

        // The multiple-house button reaches the same form as a change, but adds a home instead of
        // replacing one.
        click(list, R.id.btnMultipleHouse);
        Activity add = AppHarness.follow(list);
        newHome(add, "88", 1);
        click(add, R.id.btnNextPage);
        assertTrue(await(add::isFinishing));
        AppHarness.returnTo(list, add);
        assertTrue(await(() -> row(list.recyclerView, "88") != null));
    }

    @Test
    public void renterChangesHomeWithTheNewOwnersDetails() throws Exception {
        HomeInfoListActivity list = homes(AppHarness.homePage("01714000002", "Selim"), "12");
        row(list.recyclerView, "12").findViewById(R.id.btnHomeChange).performClick();
        Activity change = AppHarness.follow(list);
        // Position 2 routes through the current-owner screen, which follow picks up from the
        // change form.
        newHome(change, "99", 2);
        click(change, R.id.btnNextPage);
        Activity owner = AppHarness.follow(change);
        type(owner, R.id.etName, "Jamal");
        type(owner, R.id.etMobileNumber, "01714999999");
        click(owner, R.id.btnNextPage);
        assertTrue(await(owner::isFinishing));
        // Results go back innermost first: the owner screen to the change form, then the change
        // form to the list; only then does the change form finish.
        AppHarness.returnTo(change, owner);
        assertTrue(change.isFinishing());
        AppHarness.returnTo(list, change);
        assertTrue(await(() -> row(list.recyclerView, "99") != null));
        // The new row carries the renter label picked through the resident type.
        assertTrue(AppHarness.texts(row(list.recyclerView, "99")).contains("\"Renter\""));
    }
}
