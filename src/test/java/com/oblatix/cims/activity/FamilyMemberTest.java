/*
 * Covers the family member screens, where adding a member also needs a picture taken by camera or
 * chosen from the gallery. The harness supplies the camera and gallery answers. Tests check that
 * the image the server holds is the Base64 of the scaled file the screen saved, whose path is kept
 * in photoUrl or pictureBase64. memberOf sets up an owner with one member, and lists open either
 * through the home page tile or directly with a sourcePage extra. Other tests cover field checks,
 * a member id that does not load, the activity being recreated during camera capture, and a birth
 * date derived from age.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;
import java.util.Map;

/** Family members: the list (J17), adding one with a photo (J18), viewing and editing (J19), deleting (J20). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyMemberTest {
    @Test
    public void onboardingAddsMemberWithGalleryPhotoThenEmployees() throws Exception {
        AppHarness.onboard("01712000040", "secret1", "Rahim Uddin");
        FamilyMemberListActivity list = AppHarness.start(FamilyMemberListActivity.class, new Intent().putExtra("sourcePage", "personId"));
        // A new owner has no members yet, so the list ends on its error layout.
        assertTrue(AppHarness.await(() -> list.layoutError.getVisibility() == View.VISIBLE));
        AppHarness.click(list, R.id.btnNextPage);
        // With no members, next page is refused with a toast.
        assertEquals(list.getString(R.string.at_least_one_member), AppHarness.toast());

        FamilyMemberDetails add = (FamilyMemberDetails) AppHarness.addMember(list, "Nila Begum");
        Map<String, String> member = AppHarness.server().held("01712000040", "member").get(0);
        assertEquals("Nila Begum", member.get("fullname"));
        // The harness's add flow must store relation id "5" and profession id "3".
        assertEquals("5", member.get("relationid"));
        assertEquals("3", member.get("professionid"));
        // The stored image must equal the Base64 of the file the add screen wrote, not of the
        // picture that was picked.
        assertEquals(photo(add.photoUrl), member.get("image"));
        AppHarness.click(list, R.id.btnNextPage);
        // After family members, next page leads to the employee list.
        assertTrue(AppHarness.follow(list) instanceof ServentListActivity);
    }

    @Test
    public void cameraPhotoIsTheOneSent() throws Exception {
        AppHarness.signUp("01712000041", "secret1");
        FamilyMemberListActivity list = AppHarness.start(FamilyMemberListActivity.class, new Intent().putExtra("sourcePage", "HomePage"));
        AppHarness.click(list, R.id.btnAdd);
        FamilyMemberDetails add = (FamilyMemberDetails) AppHarness.follow(list);
        AppHarness.click(add, R.id.imgPicture);
        // The camera answer is handled after the click returns, so imageChanged is awaited rather
        // than read at once.
        AppHarness.takePhoto(add, true);
        assertTrue(AppHarness.await(() -> add.imageChanged));
        AppHarness.type(add, R.id.etName, "Nila Begum");
        AppHarness.type(add, R.id.etAge, "8");
        ((Spinner) add.findViewById(R.id.spinnerGender)).setSelection(2);
        AppHarness.click(add, R.id.submit);
        AppHarness.back(list, add);
        assertTrue(AppHarness.await(() -> AppHarness.row(list.recyclerView, "Nila Begum") != null));
        assertEquals(photo(add.photoUrl), AppHarness.server().held("01712000041", "member").get(0).get("image"));
    }

    @Test
    public void blankPhotoRefusedAndFieldsChecked() throws Exception {
        AppHarness.signUp("01712000042", "secret1");
        FamilyMemberListActivity list = AppHarness.start(FamilyMemberListActivity.class, new Intent().putExtra("sourcePage", "HomePage"));
        AppHarness.click(list, R.id.btnAdd);
        FamilyMemberDetails add = (FamilyMemberDetails) AppHarness.follow(list);
        AppHarness.click(add, R.id.imgPicture);
        AppHarness.choosePhoto(add, 1);
        // picture(file, false) builds a picture the screen must refuse with select_human_picture,
        // leaving imageChanged false.
        AppHarness.answer(add, AppHarness.galleryResult(AppHarness.picture(new File(add.getFilesDir(), "wall.jpg"), false)));
        assertTrue(AppHarness.await(() -> add.getString(R.string.select_human_picture).equals(AppHarness.toast())));
        assertFalse(add.imageChanged);

        // Short values in the optional NID and birth id fields are flagged invalid, while later
        // clearing them to empty removes those errors.
        AppHarness.type(add, R.id.etNID, "12345");
        AppHarness.type(add, R.id.etBirthId, "123");
        AppHarness.click(add, R.id.submit);
        assertEquals(add.getString(R.string.required_field), AppHarness.error(add, R.id.tilName));
        assertEquals(add.getString(R.string.required_field), AppHarness.error(add, R.id.tilAge));
        assertEquals(add.getString(R.string.required_field), AppHarness.error(add, R.id.tilGender));
        assertEquals(add.getString(R.string.invalid_nid), AppHarness.error(add, R.id.tilNID));
        assertEquals(add.getString(R.string.invalid_birth_id), AppHarness.error(add, R.id.tilBirthId));

        AppHarness.type(add, R.id.etName, "Nila Begum");
        AppHarness.type(add, R.id.etAge, "8");
        ((Spinner) add.findViewById(R.id.spinnerGender)).setSelection(2);
        AppHarness.type(add, R.id.etNID, "");
        AppHarness.type(add, R.id.etBirthId, "");
        // The remaining form is valid, so only this 02 number is refused, and its error arrives
        // after a wait.
        AppHarness.type(add, R.id.etMobileNo, "02345678901");
        AppHarness.click(add, R.id.submit);
        assertTrue(AppHarness.await(() -> AppHarness.error(add, R.id.tilMobileNo) != null));
        assertTrue(AppHarness.error(add, R.id.tilMobileNo).contains("start with 01"));
        // A refused save leaves the add screen open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void homePageTileOpensMemberWithPhotoToEditAndSaveKeepingPhoto() throws Exception {
        String photo = memberOf("01712000043");
        FamilyMemberListActivity list = fromHomePage();
        // Opened from the home page, the list hides its button row.
        assertEquals(View.GONE, list.layoutButton.getVisibility());
        // The name text opens the member, while the row's imEdit view is used for delete in a
        // later test.
        AppHarness.row(list.recyclerView, "Nila Begum").findViewById(R.id.tvName).performClick();
        EditFamilyMemberDetails edit = (EditFamilyMemberDetails) AppHarness.follow(list);
        // Relation and other fields are filled only after the member loads, hence the await before
        // the plain asserts.
        assertTrue(AppHarness.await(() -> "Daughter".equals(edit.etRelationFamilyMember.getText().toString())));
        assertEquals("Nila Begum", edit.etName.getText().toString());
        assertEquals("Student", edit.etOccupationFamilyMember.getText().toString());
        // The stored photo must end up shown in the member's image view.
        assertTrue(AppHarness.await(() -> AppHarness.showsPicture(edit.imgFamilyMember)));
        assertFalse(edit.etName.isEnabled());

        AppHarness.click(edit, R.id.imLayout);
        AppHarness.type(edit, R.id.etName, "Nila Akter");
        AppHarness.type(edit, R.id.etMobileNo, "01712000044");
        AppHarness.click(edit, R.id.submit);
        AppHarness.back(list, edit);
        assertTrue(AppHarness.await(() -> AppHarness.row(list.recyclerView, "Nila Akter") != null));
        Map<String, String> member = AppHarness.server().held("01712000043", "member").get(0);
        assertEquals("01712000044", member.get("mobileno"));
        // Saving without touching the photo must resend the same image the server already held.
        assertEquals(photo, member.get("image"));
    }

    @Test
    public void editWithNewPhotoSendsIt() throws Exception {
        String photo = memberOf("01712000045");
        FamilyMemberListActivity list = fromHomePage();
        AppHarness.row(list.recyclerView, "Nila Begum").findViewById(R.id.tvName).performClick();
        EditFamilyMemberDetails edit = (EditFamilyMemberDetails) AppHarness.follow(list);
        // Waits for the member to load before the menu is used.
        assertTrue(AppHarness.await(() -> edit.members.size() == 1));
        shadowOf(edit).clickMenuItem(R.id.itemEdit);
        AppHarness.click(edit, R.id.imgPicture);
        AppHarness.choosePhoto(edit, 1);
        // A gallery answer with no data must leave pictureChanged false and the old photo in
        // place.
        AppHarness.answer(edit, AppHarness.galleryResult(null));
        assertFalse(edit.pictureChanged);
        AppHarness.click(edit, R.id.imgPicture);
        AppHarness.takePhoto(edit, true);
        assertTrue(AppHarness.await(() -> edit.pictureChanged));
        AppHarness.click(edit, R.id.submit);
        AppHarness.back(list, edit);
        String sent = AppHarness.server().held("01712000045", "member").get(0).get("image");
        // The camera photo replaces the old one: the sent image matches the file at pictureBase64
        // and differs from before.
        assertEquals(photo(edit.pictureBase64), sent);
        assertNotEquals(photo, sent);
    }

    @Test
    public void deleteFromListAfterWaitAndFromEditMenuThenEmpty() throws Exception {
        memberOf("01712000046");
        FamilyMemberListActivity list = AppHarness.start(FamilyMemberListActivity.class, new Intent().putExtra("sourcePage", "HomePage"));
        AppHarness.addMember(list, "Rafi Hasan");
        // Here the row's imEdit view starts a delete, as the confirmation naming the member shows.
        AppHarness.row(list.recyclerView, "Nila Begum").findViewById(R.id.imEdit).performClick();
        assertTrue(AppHarness.confirm(false).contains("Nila Begum"));
        assertEquals(2, AppHarness.server().held("01712000046", "member").size());
        AppHarness.row(list.recyclerView, "Nila Begum").findViewById(R.id.imEdit).performClick();
        AppHarness.confirm(true);
        assertTrue(AppHarness.await(() -> AppHarness.row(list.recyclerView, "Nila Begum") == null));
        assertEquals("Rafi Hasan", AppHarness.server().held("01712000046", "member").get(0).get("fullname"));

        AppHarness.row(list.recyclerView, "Rafi Hasan").findViewById(R.id.tvName).performClick();
        EditFamilyMemberDetails edit = (EditFamilyMemberDetails) AppHarness.follow(list);
        assertTrue(AppHarness.await(() -> edit.members.size() == 1));
        shadowOf(edit).clickMenuItem(R.id.itemDelete);
        assertTrue(AppHarness.confirm(true).contains("Rafi Hasan"));
        AppHarness.back(list, edit);
        assertTrue(AppHarness.await(() -> list.layoutError.getVisibility() == View.VISIBLE));
        assertTrue(AppHarness.server().held("01712000046", "member").isEmpty());
    }

    @Test
    public void cameraPhotoKeptWhenTheScreenIsRecreatedMeanwhile() throws Exception {
        FamilyMemberDetails add = AppHarness.start(FamilyMemberDetails.class, new Intent());
        AppHarness.click(add, R.id.imgPicture);
        // The third argument recreates the screen before the camera answers; the photo must still
        // reach the new instance that is returned.
        FamilyMemberDetails recreated = (FamilyMemberDetails) AppHarness.takePhoto(add, true, true);
        assertTrue(AppHarness.await(() -> recreated.imageChanged));
    }

    @Test
    public void ageOver80AndLaterBirthDateAfterAnEarlierOne() throws Exception {
        FamilyMemberDetails add = AppHarness.start(FamilyMemberDetails.class, new Intent());
        // The year comes from the clock, so the expectations hold in any year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        AppHarness.type(add, R.id.etAge, "90");
        // Typing an age of 90 fills a birth date whose year is 90 below the current one, so ages
        // above 80 are accepted.
        assertTrue(add.etBirthDate.getText().toString().startsWith((year - 90) + "-"));
        AppHarness.click(add, R.id.etBirthDate);
        Calendar max = Calendar.getInstance();
        // After that early date is set, the date picker's latest allowed date still falls in the
        // current year.
        max.setTimeInMillis(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate());
        assertEquals(year, max.get(Calendar.YEAR));
    }

    @Test
    public void memberThatDidNotLoadIsNotDeletedButCanBeSaved() throws Exception {
        AppHarness.signUp("01712000048", "secret1");
        // This new account has no member 999, so loading ends with a "Not found" toast.
        EditFamilyMemberDetails edit = AppHarness.start(EditFamilyMemberDetails.class, new Intent().putExtra("homememberid", 999));
        assertTrue(AppHarness.await(() -> "Not found".equals(AppHarness.toast())));
        // Delete on a member that never loaded must do nothing, and edit mode must still be
        // reachable.
        shadowOf(edit).clickMenuItem(R.id.itemDelete);
        shadowOf(edit).clickMenuItem(R.id.itemEdit);
        AppHarness.type(edit, R.id.etName, "Nila Begum");
        AppHarness.type(edit, R.id.etAge, "8");
        ((Spinner) edit.findViewById(R.id.spinnerGender)).setSelection(2);
        // Clearing toasts ensures the next "Not found" comes from the submit, not from the earlier
        // load.
        ShadowToast.reset();
        AppHarness.click(edit, R.id.submit);
        assertTrue(AppHarness.await(() -> "Not found".equals(AppHarness.toast())));
    }

    @Test
    public void listStartedWithoutSourcePageCanBeLeft() {
        // Only personid is passed, with no sourcePage, and back must still close the list.
        FamilyMemberListActivity list = AppHarness.start(FamilyMemberListActivity.class, new Intent().putExtra("personid", "1"));
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    /** Onboards an owner and adds the member Nila Begum with a gallery photo; returns the photo as the server holds it. */
    private static String memberOf(String mobile) throws Exception {
        AppHarness.onboard(mobile, "secret1", "Rahim Uddin");
        FamilyMemberListActivity list = AppHarness.start(FamilyMemberListActivity.class, new Intent().putExtra("sourcePage", "personId"));
        AppHarness.addMember(list, "Nila Begum");
        // Returns the image as the server holds it, so later tests can check whether a save resent
        // it.
        return AppHarness.server().held(mobile, "member").get(0).get("image");
    }

    /** The home page and its family tile. */
    private static FamilyMemberListActivity fromHomePage() throws Exception {
        Activity home = AppHarness.start(HomePage.class, new Intent().putExtra("sourcePage", "personId"));
        AppHarness.click(home, R.id.llFamilyInfo);
        FamilyMemberListActivity list = (FamilyMemberListActivity) AppHarness.follow(home);
        // Same wait as the emergency list: visible recycler and at least one row.
        assertTrue(AppHarness.await(() -> list.layoutRecycle.getVisibility() == View.VISIBLE && list.adapter.getItemCount() > 0));
        return list;
    }

    /** The Base64 of the file the app scaled and named to send. */
    private static String photo(String path) throws Exception {
        // Confirms the path points at the app's saved copy under an images folder rather than at
        // the source picture.
        assertTrue(path.contains("images"));
        // The standard Base64 encoder with padding produces the same form as the string the server
        // holds.
        return Base64.getEncoder().encodeToString(Files.readAllBytes(new File(path).toPath()));
    }
}
