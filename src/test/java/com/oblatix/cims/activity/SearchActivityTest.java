/*
 * Opens each lookup picker from the form field that launches it and checks which list it shows.
 * open clicks the field, takes the intent the form started for a result, and starts SearchActivity
 * with it, since Robolectric does not launch started activities by itself. The second test hands
 * the picker's result back to the form by hand in the same way.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.profile.model.PersonalInfo;

/** J30: the lookup pickers the forms open. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void eachPickerListsWhatItsTitleSays() throws Exception {
        // One intent, with an empty PersonalInfo and a sourcePage extra, starts every form in the
        // table.
        Intent form = new Intent().putExtra("personalInfo", new PersonalInfo()).putExtra("sourcePage", "EmContactPage");
        // Each row is a form class, the field to click, the expected picker title, a label that
        // must appear, and a label from another list that must not. A picker showing the wrong
        // list therefore fails: the thana picker, for example, must show Dhanmondi but not the
        // district Dhaka.
        Object[][] pickers = {
                {HomeInfoActivity.class, R.id.etThana, R.string.search_thana, "Dhanmondi", "Dhaka"},
                {HomeInfoActivity.class, R.id.etArea, R.string.search_area, "Jigatola", "Dhanmondi"},
                {GeneralInfoActivity.class, R.id.etNationality, R.string.search_nationality, "Bangladeshi", "Jigatola"},
                {GeneralInfoActivity.class, R.id.etDistrict, R.string.search_district, "Dhaka", "Bangladeshi"},
                {GeneralInfoActivityV2.class, R.id.etOccupation, R.string.search_occupation, "Service holder", "SSC"},
                {GeneralInfoActivityV2.class, R.id.etEducationalQualification, R.string.search_edu, "SSC", "Service holder"},
                {EmergencyContactActivity.class, R.id.etRelation, R.string.search_relation, "Brother", "Job transfer"},
                {PreviousOwnerActivity.class, R.id.etReasonToLeave, R.string.search_reason, "Job transfer", "Brother"},
        };
        for (Object[] picker : pickers) {
            Activity screen = AppHarness.start(((Class<?>) picker[0]).asSubclass(Activity.class), form);
            SearchActivity search = open(screen, (int) picker[1]);
            assertEquals(screen.getString((int) picker[2]), search.title.getText().toString());
            // Rows arrive asynchronously, so the expected label is polled; once it is present, the
            // foreign label is checked once.
            assertTrue(picker[3] + " missing", AppHarness.await(() -> AppHarness.row(search.recyclerView, (String) picker[3]) != null));
            assertNull(AppHarness.row(search.recyclerView, (String) picker[4]));
        }
    }

    @Test
    public void thanasOfThePickedDistrictFilterAsTypedAndThePickComesBack() throws Exception {
        Activity page1 = AppHarness.start(GeneralInfoActivity.class, new Intent().putExtra("personalInfo", new PersonalInfo()));
        // Picking the district first narrows the thana picker: thanas of that district appear and
        // Kotwali does not.
        AppHarness.pick(page1, R.id.etDistrict, "Dhaka");
        SearchActivity search = open(page1, R.id.etThana);
        assertTrue(AppHarness.await(() -> AppHarness.row(search.recyclerView, "Mirpur") != null));
        assertNull(AppHarness.row(search.recyclerView, "Kotwali"));

        // Typing GUL must filter at once, with no await, ignoring case: Gulshan stays and Mirpur
        // drops out.
        search.etSearch.setText("GUL");
        assertNull(AppHarness.row(search.recyclerView, "Mirpur"));
        assertNotNull(AppHarness.row(search.recyclerView, "Gulshan"));
        AppHarness.row(search.recyclerView, "Gulshan").performClick();
        // The form's original request, the picker's result code and its data are fed back through
        // receiveResult. The form must then show Gulshan and hold its id, 2.
        ShadowActivity.IntentForResult request = shadowOf(page1).getNextStartedActivityForResult();
        shadowOf(page1).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("Gulshan", ((TextView) page1.findViewById(R.id.etThana)).getText().toString());
        assertEquals(2, ((GeneralInfoActivity) page1).thanaId);
    }

    private static SearchActivity open(Activity screen, int fieldId) {
        screen.findViewById(fieldId).performClick();
        // peek leaves the request queued, so getNextStartedActivityForResult in the second test
        // still finds it.
        return AppHarness.start(SearchActivity.class, shadowOf(screen).peekNextStartedActivityForResult().intent);
    }
}
