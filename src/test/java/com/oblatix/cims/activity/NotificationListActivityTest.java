/*
 * Tests the notification list opened from the bell. The server holds eight notices, the first page
 * shows the newest, and scrolling to the end loads older pages until the oldest appears. A row
 * opens PrivacyPolicyActivity, which shows the title in the toolbar and the text in its web view.
 */
package com.oblatix.cims.activity;

import static com.oblatix.cims.AppHarness.await;
import static com.oblatix.cims.AppHarness.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.oblatix.cims.AppHarness;
import com.cims.dmp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {

    @Test
    public void bellListsNotificationsPageByPageAndARowOpensItsDetails() throws Exception {
        HomePage home = AppHarness.homePage("01714000041", "Monir");
        // Notices 1 to 8 are added oldest first, so the first page shows notice 8 but not notice
        // 1.
        for (int i = 1; i <= 8; i++) {
            AppHarness.server().addNotification("01714000041", "Notice " + i, "Text of notice " + i);
        }
        AppHarness.click(home, R.id.layoutNotificationIcon);
        NotificationListActivity list = (NotificationListActivity) AppHarness.follow(home);
        assertTrue(await(() -> row(list.recyclerView, "Notice 8") != null));
        assertNull(row(list.recyclerView, "Notice 1"));

        // The user scrolls to the end three times (the pager lets the first two scroll events pass). Robolectric
        // draws no frames, so the test tells the scroll listeners as the frame after a scroll does.
        for (int i = 0; i < 3; i++) {
            // Scrolling far past the content takes the view to its bottom, which is the end the
            // pager watches for.
            list.nestedScrollView.scrollTo(0, 10_000);
            ReflectionHelpers.callInstanceMethod(list.nestedScrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
        }
        // After the third scroll the older pages have been requested; their arrival is
        // asynchronous, so the test waits.
        assertTrue(await(() -> row(list.recyclerView, "Notice 1") != null));

        row(list.recyclerView, "Notice 1").performClick();
        // The details reuse PrivacyPolicyActivity, with the notice title in the toolbar and its
        // text loaded as web view data.
        PrivacyPolicyActivity detail = (PrivacyPolicyActivity) AppHarness.follow(list);
        assertEquals("Notice 1", detail.toolbarTitle.getText().toString());
        assertTrue(shadowOf(detail.webView).getLastLoadData().data.contains("Text of notice 1"));
    }
}
