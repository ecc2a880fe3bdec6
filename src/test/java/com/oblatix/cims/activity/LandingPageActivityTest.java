/*
 * Tests the landing page, where a new user chooses a photo and then a category. A photo from the
 * gallery or the camera is checked for a person, copied under an images folder, and flagged by
 * imageSelected. A category card opens HomeInfoActivity with a PersonalInfo that carries the
 * category and the saved photo path. A card pressed before a photo, a picture without a person,
 * and a screen recreated during capture are each covered.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.profile.model.PersonalInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandingPageActivityTest {
    @Test
    public void galleryPhotoWithFaceThenCategoryOpensHomeInfo() throws Exception {
        LandingPageActivity landing = AppHarness.start(LandingPageActivity.class, new Intent());
        // A category pressed before any photo is chosen only shows a toast and opens nothing.
        AppHarness.click(landing, R.id.cvOwner);
        assertEquals(landing.getString(R.string.select_image_first), AppHarness.toast());

        AppHarness.click(landing, R.id.imCameraLayout);
        // Position 1 picks the chooser's second entry; galleryResult then answers the pending
        // request with the picture file.
        AppHarness.choosePhoto(landing, 1);
        File picture = AppHarness.picture(new File(landing.getFilesDir(), "me.jpg"), true);
        AppHarness.answer(landing, AppHarness.galleryResult(picture));
        // The picture is checked and saved asynchronously, so the flag is awaited instead of read
        // at once.
        assertTrue(AppHarness.await(() -> landing.imageSelected));
        File saved = new File(landing.profileImagePath);
        // The accepted photo is copied under an images folder as a file that is not empty.
        assertTrue(saved.getPath().contains("images") && saved.length() > 0);

        AppHarness.click(landing, R.id.cvRenter);
        Activity next = AppHarness.follow(landing);
        assertTrue(next instanceof HomeInfoActivity);
        PersonalInfo info = (PersonalInfo) next.getIntent().getSerializableExtra("personalInfo");
        // The renter card sets category 2; the photo path is passed on as is, not copied again.
        assertEquals(2, info.citizenType);
        assertEquals(saved.getPath(), info.imagePath);
    }

    @Test
    public void flatPictureIsRefused() throws Exception {
        LandingPageActivity landing = AppHarness.start(LandingPageActivity.class, new Intent());
        AppHarness.click(landing, R.id.imCameraLayout);
        AppHarness.choosePhoto(landing, 1);
        File picture = AppHarness.picture(new File(landing.getFilesDir(), "wall.jpg"), false);
        AppHarness.answer(landing, AppHarness.galleryResult(picture));
        assertTrue(AppHarness.await(() -> landing.getString(R.string.select_human_picture).equals(AppHarness.toast())));
        // A refused picture leaves the flag unset, so the category cards still ask for a photo.
        assertTrue(!landing.imageSelected);
    }

    @Test
    public void cameraPhotoWithFaceIsScaledAndSaved() throws Exception {
        LandingPageActivity landing = AppHarness.start(LandingPageActivity.class, new Intent());
        AppHarness.click(landing, R.id.imCameraLayout);
        // A camera picture that shows a person is scaled and saved the same way as one from the
        // gallery.
        AppHarness.takePhoto(landing, true);
        assertTrue(AppHarness.await(() -> landing.imageSelected));
        File saved = new File(landing.profileImagePath);
        assertTrue(saved.getPath().contains("images") && saved.length() > 0);
    }

    @Test
    public void cameraPhotoIsLoadedAfterTheScreenWasRecreatedMeanwhile() throws Exception {
        LandingPageActivity started = AppHarness.start(LandingPageActivity.class, new Intent());
        AppHarness.click(started, R.id.imCameraLayout);
        // The third argument recreates the screen during capture; the returned instance, not the
        // first one, has to load the result.
        LandingPageActivity landing = (LandingPageActivity) AppHarness.takePhoto(started, true, true);
        assertTrue(AppHarness.await(() -> landing.imageSelected));
    }
}
