package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/** Emergency contacts: the list (J13), adding (J14). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmergencyContactTest {
    @Before
    public void serverUp() throws Exception {
        AppHarness.server();
    }

    @Test
    public void onboardingAddsContactByTypedNameThenFamily() throws Exception {
        EmergencyContactListActivity list = (EmergencyContactListActivity) AppHarness.onboard("01712000020", "secret1", "Rahim Uddin");
        assertTrue(AppHarness.await(() -> list.layoutError.getVisibility() == View.VISIBLE));
        AppHarness.click(list, R.id.btnNextPage);
        assertEquals(list.getString(R.string.at_least_one_emergency), AppHarness.toast());

        AppHarness.addContact(list, "Karim Mia", "01712000021");
        Map<String, String> contact = AppHarness.server().held("01712000020", "contact").get(0);
        assertEquals("Karim Mia", contact.get("emergencycontactname"));
        assertEquals("6", contact.get("emgrelationid"));
        assertEquals("01712000021", contact.get("emgcontactno"));
        AppHarness.click(list, R.id.btnNextPage);
        assertTrue(AppHarness.follow(list) instanceof FamilyMemberListActivity);
    }

    @Test
    public void addChecksFieldsAndShowsServerMobileError() throws Exception {
        AppHarness.signUp("01712000022", "secret1");
        EmergencyContactListActivity list = AppHarness.start(EmergencyContactListActivity.class,
                new android.content.Intent().putExtra("sourcePage", "HomePage"));
        AppHarness.click(list, R.id.btnAdd);
        Activity add = AppHarness.follow(list);
        AppHarness.type(add, R.id.etMobileNumber, "0171200002");
        AppHarness.click(add, R.id.btnsubmit);
        assertEquals(add.getString(R.string.required_field), AppHarness.error(add, R.id.tilName));
        assertEquals(add.getString(R.string.required_field), AppHarness.error(add, R.id.tilRelation));
        assertEquals(add.getString(R.string.required_field), AppHarness.error(add, R.id.tilAddress));
        assertEquals(add.getString(R.string.invalid_mobile_no), AppHarness.error(add, R.id.tilMobileNumber));

        AppHarness.type(add, R.id.etName, "Karim Mia");
        AppHarness.pick(add, R.id.etRelation, "Father");
        AppHarness.type(add, R.id.etAddress, "House 3");
        AppHarness.type(add, R.id.etMobileNumber, "02345678901");
        AppHarness.click(add, R.id.btnsubmit);
        assertTrue(AppHarness.await(() -> AppHarness.error(add, R.id.tilMobileNumber) != null));
        assertTrue(AppHarness.error(add, R.id.tilMobileNumber).contains("start with 01"));
        assertTrue(!add.isFinishing() && AppHarness.server().held("01712000022", "contact").isEmpty());
    }
}
