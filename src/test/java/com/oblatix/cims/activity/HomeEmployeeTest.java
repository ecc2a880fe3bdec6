package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

/** Home employees: the list (J21), adding a servant, driver or guard (J22); an owner then reaches the home page (J26). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEmployeeTest {
    @Before
    public void serverUp() throws Exception {
        AppHarness.server();
    }

    @Test
    public void ownerAddsEmployeesThenReachesHomePage() throws Exception {
        Activity contacts = AppHarness.onboard("01712000030", "secret1", "Rahim Uddin");
        ServentListActivity list = AppHarness.start(ServentListActivity.class, new Intent().putExtra("sourcePage", "personId"));
        assertTrue(AppHarness.await(() -> list.layoutError.getVisibility() == View.VISIBLE));
        AppHarness.click(list, R.id.btnNextPage);
        assertEquals(list.getString(R.string.at_least_one_member), AppHarness.toast());

        AppHarness.addEmployee(list, "Kamal Guard", R.id.radio_guard);
        AppHarness.click(list, R.id.btnAdd);
        Activity driver = AppHarness.follow(list);
        AppHarness.click(driver, R.id.radio_driver);
        AppHarness.type(driver, R.id.etNameServant, "Jamal Driver");
        AppHarness.click(driver, R.id.btnSubmitServant);
        assertEquals(driver.getString(R.string.required_field), AppHarness.error(driver, R.id.tilDriverLicence));
        assertEquals(driver.getString(R.string.required_field), AppHarness.error(driver, R.id.tilAddressServant));
        assertEquals(driver.getString(R.string.required_field), AppHarness.error(driver, R.id.tilGender));
        driver.finish();
        AppHarness.back(list, driver);
        AppHarness.addEmployee(list, "Jamal Driver", R.id.radio_driver);
        List<Map<String, String>> held = AppHarness.server().held("01712000030", "employee");
        assertEquals("3", held.get(0).get("type"));
        assertEquals("2", held.get(1).get("type"));
        assertEquals("DK0123456", held.get(1).get("drivinglicenseno"));

        AppHarness.click(list, R.id.btnNextPage);
        HomePage home = (HomePage) AppHarness.follow(list);
        assertEquals("Rahim Uddin", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        assertEquals("01712000030", ((TextView) home.findViewById(R.id.tvLoginId)).getText().toString());
        for (int tile : new int[]{R.id.llGeneralInfo, R.id.llFamilyInfo, R.id.llHomeInfo, R.id.llServantInfo, R.id.llEmergencyContact}) {
            assertEquals(View.VISIBLE, home.findViewById(tile).getVisibility());
        }
        assertTrue(AppHarness.await(() -> showsPhoto(home.navProfileImage) && showsPhoto(home.profileImage)));
    }

    /** The picture onboarding sent grows redder from left to right (AppHarness.picture); the placeholder does not. */
    private static boolean showsPhoto(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int y = bitmap.getHeight() / 2;
        return Color.red(bitmap.getPixel(bitmap.getWidth() * 3 / 4, y)) - Color.red(bitmap.getPixel(bitmap.getWidth() / 4, y)) > 60;
    }
}
