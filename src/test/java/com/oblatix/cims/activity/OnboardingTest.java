/*
 * Tests the onboarding screens one by one, from the home form through the current owner and both
 * general information pages. A full run through the harness checks the fields the server receives;
 * the other tests start one screen with hand-built extras, press next, and check either the field
 * errors or the objects passed to the next screen. The category in PersonalInfo chooses the route:
 * 1 goes straight to general information, 2 goes through the current owner first. Page two also
 * checks how server field errors are shown.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.Base64;
import java.util.Map;

import app.profile.model.HomeInfo;
import app.profile.model.HomeOwnerInfo;
import app.profile.model.PersonalInfo;

/** Onboarding from the home (J9) through the current owner (J10) and general information (J11, J12) to the submission. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingTest {
    @Test
    public void ownerProfileWithLandingPhotoReachesServer() throws Exception {
        // onboard runs signup, login and every screen, and returns the screen shown after the
        // submission.
        Activity next = AppHarness.onboard("01712000010", "secret1", "Rahim Uddin");
        assertTrue(next instanceof EmergencyContactListActivity);
        // held lists what the server received for the number and record kind; get(0) is the first
        // one received.
        Map<String, String> person = AppHarness.server().held("01712000010", "person").get(0);
        assertEquals("Rahim Uddin", person.get("fullname"));
        assertEquals("1234567890", person.get("nationalid"));
        // Profession and residential status arrive as id strings, here both 1 for the choices the
        // harness makes.
        assertEquals("1", person.get("professionid"));
        assertEquals("1", person.get("residencialstatusid"));
        // The landing photo is saved in the cache images folder under the phone number, and the
        // server's image field is exactly that file's bytes in Base64.
        File landingPhoto = new File(next.getCacheDir(), "images/01712000010.jpg");
        assertTrue(landingPhoto.length() > 0);
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(landingPhoto.toPath())), person.get("image"));
        Map<String, String> home = AppHarness.server().held("01712000010", "home").get(0);
        assertEquals("12", home.get("homeno"));
        assertEquals("1", home.get("areaid"));
    }

    @Test
    public void homeNeedsHouseAndPickedThanaAndArea() throws Exception {
        // Category 1 is the owner, so no current-owner screen comes between this form and general
        // information.
        Activity home = AppHarness.start(HomeInfoActivity.class, new Intent().putExtra("personalInfo", person(1)));
        AppHarness.click(home, R.id.btnNextPage);
        // All three fields are empty and each gets the required message from one press.
        assertEquals(home.getString(R.string.required_field), AppHarness.error(home, R.id.tilHouse));
        assertEquals(home.getString(R.string.required_field), AppHarness.error(home, R.id.tilThana));
        assertEquals(home.getString(R.string.required_field), AppHarness.error(home, R.id.tilArea));

        AppHarness.type(home, R.id.etHouse, "5");
        AppHarness.pick(home, R.id.etThana, "Dhanmondi");
        AppHarness.pick(home, R.id.etArea, "Kalabagan");
        // A new thana clears the area chosen for the old one, so the next press is blocked until
        // an area of the new thana is picked.
        AppHarness.pick(home, R.id.etThana, "Gulshan");
        assertEquals("", text(home, R.id.etArea));
        AppHarness.click(home, R.id.btnNextPage);
        assertNull(shadowOf(home).getNextStartedActivity());

        AppHarness.pick(home, R.id.etArea, "Gulshan 2");
        AppHarness.click(home, R.id.btnNextPage);
        Activity next = AppHarness.follow(home);
        assertTrue(next instanceof GeneralInfoActivity);
        HomeInfo info = (HomeInfo) next.getIntent().getSerializableExtra("homeInfo");
        // Thana and area arrive as ids (2 and 4 here), taken from the picked names, while the
        // house stays text.
        assertEquals("5", info.homeNo);
        assertEquals(2, info.thanaId);
        assertEquals(4, info.areaId);
    }

    @Test
    public void nonOwnerGivesCurrentOwnerBeforeGeneralInformation() throws Exception {
        // Category 2 is not the owner, so next opens CurrentOwnerActivity instead of general
        // information.
        Activity home = AppHarness.start(HomeInfoActivity.class, new Intent().putExtra("personalInfo", person(2)));
        AppHarness.type(home, R.id.etHouse, "5");
        AppHarness.pick(home, R.id.etThana, "Dhanmondi");
        AppHarness.pick(home, R.id.etArea, "Jigatola");
        AppHarness.click(home, R.id.btnNextPage);
        Activity owner = AppHarness.follow(home);
        assertTrue(owner instanceof CurrentOwnerActivity);

        AppHarness.type(owner, R.id.etName, "Abdul Karim");
        // Ten digits is too short for a mobile number, and the living-from date is still missing.
        AppHarness.type(owner, R.id.etMobileNumber, "0171200001");
        AppHarness.click(owner, R.id.btnNextPage);
        assertEquals(owner.getString(R.string.required_field), AppHarness.error(owner, R.id.tilLivingFrom));
        assertEquals(owner.getString(R.string.invalid_mobile_no), AppHarness.error(owner, R.id.tilMobileNumber));
        assertNull(shadowOf(owner).getNextStartedActivity());

        AppHarness.type(owner, R.id.etMobileNumber, "01712000011");
        // Month 7 gives 2019-07-01, so the month is passed as it is written, starting at 1.
        AppHarness.pickDate(owner, R.id.etLivingFrom, 2019, 7, 1);
        AppHarness.click(owner, R.id.btnNextPage);
        Activity page1 = AppHarness.follow(owner);
        assertTrue(page1 instanceof GeneralInfoActivity);
        // The flag tells general information that current-owner details come with it.
        assertTrue(page1.getIntent().getBooleanExtra("isCurrentOwner", false));
        HomeOwnerInfo info = (HomeOwnerInfo) page1.getIntent().getSerializableExtra("currentOwnerInfo");
        assertEquals("Abdul Karim", info.homeOwnerName);
        assertEquals("01712000011", info.homeOwnerMobileNo);
        assertEquals("2019-07-01", info.livingFromDate);
    }

    @Test
    public void pageOneAgeAndBirthDateFillEachOtherAndDistrictIsForBangladeshis() throws Exception {
        Activity page1 = AppHarness.start(GeneralInfoActivity.class, new Intent().putExtra("personalInfo", person(1))
                .putExtra("homeInfo", new HomeInfo()).putExtra("isCurrentOwner", false));
        AppHarness.type(page1, R.id.etAge, "30");
        // Typing an age fills the birth date, with a year 30 before the current one.
        assertTrue(text(page1, R.id.etBirthDate).startsWith(String.valueOf(LocalDate.now().getYear() - 30)));
        AppHarness.pickDate(page1, R.id.etBirthDate, 1990, 6, 15);
        assertEquals("1990-06-15", text(page1, R.id.etBirthDate));
        // Picking a date fills the age back in, as whole years between that date and today.
        assertEquals(String.valueOf(Period.between(LocalDate.of(1990, 6, 15), LocalDate.now()).getYears()), text(page1, R.id.etAge));

        AppHarness.type(page1, R.id.etName, "Rina Akter");
        AppHarness.type(page1, R.id.etFatherName, "Father");
        AppHarness.type(page1, R.id.etMotherName, "Mother");
        AppHarness.type(page1, R.id.etPermanentAddress, "Village road 1");
        // Choosing Bangladeshi nationality makes district and thana required as well as gender.
        AppHarness.pick(page1, R.id.etNationality, "Bangladeshi");
        AppHarness.click(page1, R.id.btnNextPage);
        assertEquals(page1.getString(R.string.required_field), AppHarness.error(page1, R.id.tilGender));
        assertEquals(page1.getString(R.string.required_field), AppHarness.error(page1, R.id.tilDistrict));
        assertEquals(page1.getString(R.string.required_field), AppHarness.error(page1, R.id.tilThana));
        assertNull(shadowOf(page1).getNextStartedActivity());

        ((Spinner) page1.findViewById(R.id.spinnerGender)).setSelection(2);
        // Gender position 2 is set and nationality switches to Indian, so district and thana are
        // no longer required and next proceeds.
        AppHarness.pick(page1, R.id.etNationality, "Indian");
        AppHarness.click(page1, R.id.btnNextPage);
        Activity page2 = AppHarness.follow(page1);
        assertTrue(page2 instanceof GeneralInfoActivityV2);
        PersonalInfo info = (PersonalInfo) page2.getIntent().getSerializableExtra("personalInfo");
        assertEquals("1990-06-15", info.birthDate);
        assertEquals(2, info.genderId);
        assertEquals(2, info.nationalityId);
        // Without a district the id stays 0.
        assertEquals(0, info.districtId);
    }

    @Test
    public void pageTwoChecksIdsAndShowsServerFieldErrors() throws Exception {
        // The account must exist because page two sends its data to the server, whose field errors
        // are checked below.
        AppHarness.signUp("01712000012", "secret1");
        PersonalInfo person = person(1);
        person.fullName = "Rina Akter";
        Activity page2 = AppHarness.start(GeneralInfoActivityV2.class, new Intent().putExtra("personalInfo", person)
                .putExtra("homeInfo", new HomeInfo()).putExtra("isCurrentOwner", false));
        AppHarness.click(page2, R.id.btnNextPage);
        assertEquals(page2.getString(R.string.required_field), AppHarness.error(page2, R.id.tilOccupation));
        // An empty identification number gets a message of its own, not the required one.
        assertEquals(page2.getString(R.string.nid_passport_bid_error), AppHarness.error(page2, R.id.tilIdentificationNumber));
        assertEquals(page2.getString(R.string.required_field), AppHarness.error(page2, R.id.tilMaritalStatus));

        AppHarness.pick(page2, R.id.etOccupation, "Business");
        AppHarness.pick(page2, R.id.etEducationalQualification, "HSC");
        ((Spinner) page2.findViewById(R.id.spinnerMaritalStatus)).setSelection(1);
        // A five-digit id, a four-digit mobile number and an address with nothing after @ each
        // fail the local checks.
        AppHarness.type(page2, R.id.etIdentificationNumber, "12345");
        AppHarness.type(page2, R.id.etMobileNumber, "0171");
        AppHarness.type(page2, R.id.etEmail, "rina@");
        AppHarness.click(page2, R.id.btnNextPage);
        assertEquals(page2.getString(R.string.invalid_nid), AppHarness.error(page2, R.id.tilIdentificationNumber));
        assertEquals(page2.getString(R.string.invalid_mobile_no), AppHarness.error(page2, R.id.tilMobileNumber));
        assertEquals(page2.getString(R.string.invalid_email), AppHarness.error(page2, R.id.tilEmail));

        // A 13-digit id and these mobile and email values pass the local checks, so the form is
        // sent to the server.
        AppHarness.type(page2, R.id.etIdentificationNumber, "1234567890123");
        AppHarness.type(page2, R.id.etMobileNumber, "02345678901");
        AppHarness.type(page2, R.id.etEmail, "rina@example.com");
        AppHarness.type(page2, R.id.etPassportNumber, "AB1");
        AppHarness.click(page2, R.id.btnNextPage);
        // The server's answer arrives asynchronously; its field errors are placed in the passport
        // and mobile layouts.
        assertTrue(AppHarness.await(() -> AppHarness.error(page2, R.id.tilPassportNumber) != null));
        assertTrue(AppHarness.error(page2, R.id.tilPassportNumber).contains("passport"));
        assertTrue(AppHarness.error(page2, R.id.tilMobileNumber).contains("mobile number"));
        // Server errors keep the user on page two.
        assertNull(shadowOf(page2).getNextStartedActivity());
    }

    /** The PersonalInfo that the landing page hands on: the category (1 owner, 2 renter) and the saved photo. */
    private static PersonalInfo person(int category) {
        // Only the category is set; every other field keeps its default.
        PersonalInfo info = new PersonalInfo();
        info.citizenType = category;
        return info;
    }

    private static String text(Activity activity, int id) {
        // Fields are read as TextView, so both plain text and edit fields work here.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
