/*
 * Tests editing general information across its two pages. `open` clicks the home tile and waits
 * until the loaded name appears. Fields start disabled and the edit icon enables them. Submitting
 * the second page finishes it, and its result returns to the first page, which locks again.
 * Reopening from home then shows the saved values, which must come back from storage rather than
 * from the screens just closed.
 */
package com.oblatix.cims.activity;

import static com.oblatix.cims.AppHarness.await;
import static com.oblatix.cims.AppHarness.click;
import static com.oblatix.cims.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditGeneralInfoActivityTest {

    /** Opens general information from the home page's tile and waits for the loaded name. */
    private static EditGeneralInfoActivity open(HomePage home, String name) throws Exception {
        click(home, R.id.llGeneralInfo);
        EditGeneralInfoActivity page1 = (EditGeneralInfoActivity) AppHarness.follow(home);
        // The wait ends only when the name field shows the expected name, which proves the data
        // arrived.
        assertTrue(await(() -> name.equals(((TextView) page1.findViewById(R.id.etName)).getText().toString())));
        return page1;
    }

    @Test
    public void editBothPagesSavesAndShowsTheNewValues() throws Exception {
        HomePage home = AppHarness.homePage("01714000011", "Rafiq");
        EditGeneralInfoActivity page1 = open(home, "Rafiq");
        assertFalse(page1.findViewById(R.id.etName).isEnabled());

        click(page1, R.id.imLayout);
        assertTrue(page1.findViewById(R.id.etName).isEnabled());
        type(page1, R.id.etName, "Rafiqul Islam");
        click(page1, R.id.btnNextPage);
        Activity page2 = AppHarness.follow(page1);
        // The second page is prefilled with the stored occupation, so it loads data too and not
        // just an empty form.
        assertEquals("Service holder", ((TextView) page2.findViewById(R.id.etOccupation)).getText().toString());
        type(page2, R.id.etOfficeAddress, "Motijheel");
        click(page2, R.id.btnNextPage);
        assertTrue(await(page2::isFinishing));
        // `returnTo` hands page two's finish back to page one. Its new name and locked field show
        // the result was applied.
        AppHarness.returnTo(page1, page2);
        assertEquals("Rafiqul Islam", ((TextView) page1.findViewById(R.id.etName)).getText().toString());
        assertFalse(page1.findViewById(R.id.etName).isEnabled());

        // Page one is closed before reopening, so the values checked next come from a fresh load.
        page1.finish();
        EditGeneralInfoActivity reopened = open(home, "Rafiqul Islam");
        click(reopened, R.id.btnNextPage);
        Activity saved = AppHarness.follow(reopened);
        assertEquals("Motijheel", ((TextView) saved.findViewById(R.id.etOfficeAddress)).getText().toString());
        assertFalse(saved.findViewById(R.id.etOfficeAddress).isEnabled());
    }
}
