/*
 * Drives the emergency contact screens end to end under Robolectric. AppHarness starts activities,
 * types, clicks and waits, and its server is read through held(mobile, "contact") to check what
 * was actually stored. Each test signs up its own owner mobile number, so contacts stored by one
 * test never show up in another. The list opens in one of two ways: straight after onboarding,
 * where a next-page button leads on to the family list, or from the home page tile, where that
 * button row is hidden. Adds and edits happen in child activities, and the list must show fresh
 * rows once the harness returns to it.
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
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import app.storage.PrefsStore;

/** Emergency contacts: the list (J13), adding (J14), viewing and editing (J15), deleting (J16). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmergencyContactTest {
    @Test
    public void onboardingAddsContactByTypedNameThenFamily() throws Exception {
        EmergencyContactListActivity list = (EmergencyContactListActivity) AppHarness.onboard("01712000020", "secret1", "Rahim Uddin");
        // A newly onboarded owner has no contacts, so the list must end on its error layout; await
        // polls because that layout only changes after loading finishes.
        assertTrue(AppHarness.await(() -> list.layoutError.getVisibility() == View.VISIBLE));
        AppHarness.click(list, R.id.btnNextPage);
        // Moving on with zero contacts is refused with a toast rather than a new screen.
        assertEquals(list.getString(R.string.at_least_one_emergency), AppHarness.toast());

        AppHarness.addContact(list, "Karim Mia", "01712000021");
        // Index 0 is the only contact this owner has, so these fields are exactly what the
        // harness's add flow sent.
        Map<String, String> contact = AppHarness.server().held("01712000020", "contact").get(0);
        assertEquals("Karim Mia", contact.get("emergencycontactname"));
        // The harness's add flow must store relation id "6", while name and number come back
        // unchanged.
        assertEquals("6", contact.get("emgrelationid"));
        assertEquals("01712000021", contact.get("emgcontactno"));
        AppHarness.click(list, R.id.btnNextPage);
        // With one contact held, next page now advances, and follow returns the activity the list
        // started.
        assertTrue(AppHarness.follow(list) instanceof FamilyMemberListActivity);
    }

    @Test
    public void addChecksFieldsAndShowsServerMobileError() throws Exception {
        // signUp gives a session without onboarding, and the HomePage source starts the list in
        // its home-page mode.
        AppHarness.signUp("01712000022", "secret1");
        EmergencyContactListActivity list = AppHarness.start(EmergencyContactListActivity.class,
                new Intent().putExtra("sourcePage", "HomePage"));
        AppHarness.click(list, R.id.btnAdd);
        Activity add = AppHarness.follow(list);
        // This number has 10 digits, one short of the 11-digit numbers used elsewhere, so it is
        // flagged on the form before anything is sent.
        AppHarness.type(add, R.id.etMobileNumber, "0171200002");
        AppHarness.click(add, R.id.btnsubmit);
        // All four errors appear after a single submit, so validation checks every field rather
        // than stopping at the first failure.
        assertEquals(add.getString(R.string.required_field), AppHarness.error(add, R.id.tilName));
        assertEquals(add.getString(R.string.required_field), AppHarness.error(add, R.id.tilRelation));
        assertEquals(add.getString(R.string.required_field), AppHarness.error(add, R.id.tilAddress));
        assertEquals(add.getString(R.string.invalid_mobile_no), AppHarness.error(add, R.id.tilMobileNumber));

        AppHarness.type(add, R.id.etName, "Karim Mia");
        AppHarness.pick(add, R.id.etRelation, "Father");
        AppHarness.type(add, R.id.etAddress, "House 3");
        // This 11-digit number begins with 02, and its error is expected only after a wait, as the
        // reply to a submission; the test only checks that the message mentions the 01 prefix.
        AppHarness.type(add, R.id.etMobileNumber, "02345678901");
        AppHarness.click(add, R.id.btnsubmit);
        assertTrue(AppHarness.await(() -> AppHarness.error(add, R.id.tilMobileNumber) != null));
        assertTrue(AppHarness.error(add, R.id.tilMobileNumber).contains("start with 01"));
        // A refused add must keep the form open and leave nothing stored for this owner.
        assertTrue(!add.isFinishing() && AppHarness.server().held("01712000022", "contact").isEmpty());
    }

    @Test
    public void homePageTileOpensContactToViewEditAndSave() throws Exception {
        AppHarness.addContact(AppHarness.onboard("01712000023", "secret1", "Rahim Uddin"), "Karim Mia", "01712000024");
        EmergencyContactListActivity list = fromHomePage();
        // Opened from the home page, the list hides its next-page bar.
        assertEquals(View.GONE, list.layoutNexPage.getVisibility());
        AppHarness.row(list.recyclerView, "Karim Mia").performClick();
        EditEmergencyContactActivity edit = (EditEmergencyContactActivity) AppHarness.follow(list);
        assertEquals("Karim Mia", text(edit, R.id.etName));
        assertEquals("Brother", text(edit, R.id.etRelation));
        // The edit screen opens read-only: the name field and submit both stay disabled until edit
        // mode is turned on.
        assertFalse(edit.etName.isEnabled() || edit.btnSubmit.isEnabled());

        // The imLayout control turns on edit mode; the itemEdit menu entry does the same in a
        // later test.
        AppHarness.click(edit, R.id.imLayout);
        assertTrue(edit.etAddress.isEnabled() && edit.btnSubmit.isEnabled());
        AppHarness.type(edit, R.id.etName, "Karim Uddin");
        AppHarness.type(edit, R.id.etAddress, "Flat 2, Road 9");
        AppHarness.pick(edit, R.id.etRelation, "Father");
        AppHarness.click(edit, R.id.btnsubmit);
        // After returning to the list, it must reload before the renamed row can be found.
        AppHarness.back(list, edit);
        assertTrue(AppHarness.await(() -> AppHarness.row(list.recyclerView, "Karim Uddin") != null));
        Map<String, String> contact = AppHarness.server().held("01712000023", "contact").get(0);
        assertEquals("Karim Uddin", contact.get("emergencycontactname"));
        assertEquals("Flat 2, Road 9", contact.get("emgaddress"));
        // Picking Father is stored as relation id "1".
        assertEquals("1", contact.get("emgrelationid"));
    }

    @Test
    public void deleteFromRowAfterWaitAndFromEditMenuThenEmpty() throws Exception {
        Activity onboarded = AppHarness.onboard("01712000025", "secret1", "Rahim Uddin");
        AppHarness.addContact(onboarded, "Karim Mia", "01712000026");
        AppHarness.addContact(onboarded, "Jalal Mia", "01712000027");
        EmergencyContactListActivity list = fromHomePage();
        // The first delete tap is declined with confirm(false); the dialog text must name the
        // contact being deleted.
        AppHarness.row(list.recyclerView, "Karim Mia").findViewById(R.id.layoutDelete).performClick();
        assertTrue(AppHarness.confirm(false).contains("Karim Mia"));
        // Declining sends nothing, so both contacts are still held.
        assertEquals(2, AppHarness.server().held("01712000025", "contact").size());
        AppHarness.row(list.recyclerView, "Karim Mia").findViewById(R.id.layoutDelete).performClick();
        AppHarness.confirm(true);
        // Once the delete is confirmed, the row disappears after the list reloads.
        assertTrue(AppHarness.await(() -> AppHarness.row(list.recyclerView, "Karim Mia") == null));
        assertEquals("Jalal Mia", AppHarness.server().held("01712000025", "contact").get(0).get("emergencycontactname"));

        AppHarness.row(list.recyclerView, "Jalal Mia").performClick();
        Activity edit = AppHarness.follow(list);
        // Deleting from the edit screen goes through its options menu and then the same kind of
        // confirmation.
        shadowOf(edit).clickMenuItem(R.id.itemDelete);
        assertTrue(AppHarness.confirm(true).contains("Jalal Mia"));
        AppHarness.back(list, edit);
        // Removing the last contact brings the list back to its empty-state layout.
        assertTrue(AppHarness.await(() -> list.layoutError.getVisibility() == View.VISIBLE));
        assertTrue(AppHarness.server().held("01712000025", "contact").isEmpty());
    }

    @Test
    public void editShowsServerMobileErrorAndUnchangedEditSendsNothing() throws Exception {
        AppHarness.signUp("01712000028", "secret1");
        EmergencyContactListActivity list = AppHarness.start(EmergencyContactListActivity.class, new Intent().putExtra("sourcePage", "HomePage"));
        AppHarness.addContact(list, "Karim Mia", "01712000029");
        AppHarness.row(list.recyclerView, "Karim Mia").performClick();
        Activity edit = AppHarness.follow(list);
        shadowOf(edit).clickMenuItem(R.id.itemEdit);
        AppHarness.type(edit, R.id.etMobileNumber, "02345678901");
        AppHarness.click(edit, R.id.btnsubmit);
        assertTrue(AppHarness.await(() -> AppHarness.error(edit, R.id.tilMobileNumber) != null));
        assertTrue(AppHarness.error(edit, R.id.tilMobileNumber).contains("start with 01"));

        // Restoring the stored number leaves the form equal to the saved contact, so the submit
        // has nothing to change.
        AppHarness.type(edit, R.id.etMobileNumber, "01712000029");
        AppHarness.click(edit, R.id.btnsubmit);
        // An unchanged submit just closes the screen with RESULT_CANCELED, and the stored number
        // stays as it was.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        assertEquals("01712000029", AppHarness.server().held("01712000028", "contact").get(0).get("emgcontactno"));
    }

    @Test
    public void errorAfterLoadReplacesRows() throws Exception {
        AppHarness.signUp("01712000031", "secret1");
        EmergencyContactListActivity list = AppHarness.start(EmergencyContactListActivity.class, new Intent().putExtra("sourcePage", "HomePage"));
        AppHarness.addContact(list, "Karim Mia", "01712000032");
        AppHarness.click(list, R.id.btnAdd);
        Activity add = AppHarness.follow(list);
        AppHarness.type(add, R.id.etName, "Jalal Mia");
        AppHarness.pick(add, R.id.etRelation, "Son");
        AppHarness.type(add, R.id.etAddress, "House 3");
        AppHarness.type(add, R.id.etMobileNumber, "01712000033");
        AppHarness.click(add, R.id.btnsubmit);
        assertTrue(AppHarness.await(add::isFinishing));
        // Replacing the saved session key while the add screen is on top makes the list's reload
        // fail on return with a session message.
        new PrefsStore(list).setSessionKey("ended elsewhere");
        AppHarness.back(list, add);
        assertTrue(AppHarness.await(() -> AppHarness.toast().contains("session")));
        // The failed reload must clear the earlier rows instead of leaving stale ones, and must
        // show the error layout.
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.layoutError.getVisibility());
    }

    /** The home page as onboarding leaves it, and its emergency contact tile. */
    private static EmergencyContactListActivity fromHomePage() throws Exception {
        // The personId source is what onboarding hands to HomePage, so this rebuilds the home page
        // a finished onboarding leaves.
        Activity home = AppHarness.start(HomePage.class, new Intent().putExtra("sourcePage", "personId"));
        AppHarness.click(home, R.id.llEmergencyContact);
        EmergencyContactListActivity list = (EmergencyContactListActivity) AppHarness.follow(home);
        // Waits until the recycler is visible and the adapter holds rows, so callers can look up a
        // row straight away.
        assertTrue(AppHarness.await(() -> list.layoutRecycle.getVisibility() == View.VISIBLE && list.adapter.getItemCount() > 0));
        return list;
    }

    private static String text(Activity activity, int id) {
        // Reads a field's current text as a String for equality checks.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
