/*
 * Checks that every activity of the app starts and reaches RESUMED under Robolectric. The activity
 * list comes from the manifest through PackageManager. Each activity gets the intent extras its
 * real starters pass, looked up by simple class name in extras, and the count of opened screens
 * must match a fixed number. The local API server is started before any screen, because the
 * screens call it while they are created.
 */
package com.oblatix.cims;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.profile.model.EmergencyContact;
import app.profile.model.HomeChangeRequest;
import app.profile.model.HomeInfo;
import app.profile.model.HomeOwnerInfo;
import app.profile.model.PersonalInfo;

/** Opens every activity of the manifest with the extras that its starters pass, and checks that it is resumed. */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {
    /**
     * Keyed by simple class name, so two activities with the same simple name in different
     * packages would get the same extras; names not listed start with no extras.
     */
    private static Map<String, Object> extras(String screen) {
        Map<String, Object> extras = new HashMap<>();
        switch (screen) {
            case "HomePage": extras.put("sourcePage", "personId"); break;
            case "RegistrationActivity": extras.put("mobile", "01712345678"); extras.put("isRedirect", true); break;
            case "OnlyVerifyPinActivity": extras.put("fromWhere", "registration"); extras.put("mobile", "01712345678"); break;
            case "HomeInfoActivity": extras.put("personalInfo", new PersonalInfo()); break;
            case "CurrentOwnerActivity": extras.put("personalInfo", new PersonalInfo()); extras.put("homeInfo", new HomeInfo()); break;
            case "GeneralInfoActivity":
            case "GeneralInfoActivityV2":
                extras.put("personalInfo", new PersonalInfo()); extras.put("homeInfo", new HomeInfo());
                extras.put("isCurrentOwner", true); extras.put("currentOwnerInfo", new HomeOwnerInfo()); break;
            case "EditGeneralInfoActivityV2":
                // Both copies are empty profiles, so isUnchanged is true and a submit there would
                // close without a request.
                extras.put("personalInfo", new PersonalInfo()); extras.put("personalInfoTemp", new PersonalInfo());
                extras.put("isEnabled", true); break;
            case "CurrentOwnerEditActivity": extras.put("NewHomeInfo", new HomeChangeRequest()); extras.put("sourcePage", "HomeChange"); break;
            case "EmergencyContactActivity": extras.put("sourcePage", "EmContactPage"); break;
            case "EditEmergencyContactActivity": extras.put("emergencyContact", new EmergencyContact()); break;
            case "FamilyMemberListActivity": extras.put("sourcePage", "personId"); break;
            case "EditFamilyMemberDetails": extras.put("homememberid", 1); break;
            case "EditServantDetails": extras.put("homeempid", 1); break;
            case "HomeInfoEditActivity": extras.put("homeInfo", new HomeInfo()); break;
            case "NewHomeInfoActivity": extras.put("PreviousHomeId", ""); extras.put("sourcePage", "MultipleHomeAdd"); break;
            case "PreviousOwnerActivity": extras.put("sourcePage", "personId"); break;
            case "SearchActivity": extras.put("title", "Thana"); extras.put("type", 1); break;
            case "PrivacyPolicyActivity": extras.put("nType", "privacy"); extras.put("nTitle", "FAQ"); extras.put("nPath", "faq.html"); break;
            default: break;
        }
        return extras;
    }

    @Test
    public void everyScreenOpens() throws Exception {
        // Started before any activity, because the app keeps the first address it asks for.
        AppHarness.server();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities;
        int opened = 0;
        for (ActivityInfo info : activities) {
            // Skips activities the libraries add to the merged manifest; only the app's own
            // package is counted.
            if (!info.name.startsWith("com.oblatix.cims.")) {
                continue;
            }
            // asSubclass throws ClassCastException if a manifest entry is not an Activity.
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
            for (Map.Entry<String, Object> extra : extras(cls.getSimpleName()).entrySet()) {
                Object value = extra.getValue();
                // The putExtra overload is chosen by runtime type; anything that is not String,
                // Integer or Boolean must be Serializable, or the cast throws.
                if (value instanceof String) intent.putExtra(extra.getKey(), (String) value);
                else if (value instanceof Integer) intent.putExtra(extra.getKey(), (Integer) value);
                else if (value instanceof Boolean) intent.putExtra(extra.getKey(), (Boolean) value);
                else intent.putExtra(extra.getKey(), (Serializable) value);
            }
            // setup() takes the activity through create, start, post-create, resume and visible.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // The activity's class name is the failure message, so a failure names the screen that
            // did not resume.
            assertEquals(info.name, Lifecycle.State.RESUMED, ((LifecycleOwner) activity).getLifecycle().getCurrentState());
            opened++;
        }
        // Adding or removing an app activity in the manifest changes this count and fails the test
        // until it is updated.
        assertEquals(35, opened);
    }
}
