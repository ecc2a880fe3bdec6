/*
 * Checks that text links and the drawer open the web-page screen with the right toolbar title and
 * page. tapLink fires a clickable span as a touch would and follows to the screen that starts.
 * shown waits for the web view's last loaded address and requires it to point at the harness
 * server's port. It then fetches that address itself to read the body, because Robolectric's
 * shadowed web view only records the address.
 */
package com.oblatix.cims.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cims.dmp.R;
import com.oblatix.cims.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    /** Taps the n-th link in a text, as a finger on the linked words does, and opens the screen it starts. */
    private static PrivacyPolicyActivity tapLink(Activity screen, int textId, int n) throws Exception {
        TextView text = screen.findViewById(textId);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[n].onClick(text);
        return (PrivacyPolicyActivity) AppHarness.follow(screen);
    }

    /** The page the web view shows: its address, fetched from there as the web view fetches it. */
    private static String shown(PrivacyPolicyActivity page) throws Exception {
        // The address is loaded after the screen starts, so the test polls until one is recorded.
        assertTrue(AppHarness.await(() -> shadowOf(page.webView).getLastLoadedUrl() != null));
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The address is the failure message, so a page pointing elsewhere shows where it went.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + AppHarness.server().port() + "/"));
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loginAndSetPasswordLinksOpenPolicyAndTerms() throws Exception {
        LoginActivity login = AppHarness.start(LoginActivity.class, new Intent());
        // Link 0 of the login text opens the privacy policy and link 1 the terms. Each tap starts
        // its own screen, checked by title and page body.
        PrivacyPolicyActivity policy = tapLink(login, R.id.tvLoginText, 0);
        assertEquals("Privacy Policy", policy.toolbarTitle.getText().toString());
        assertTrue(shown(policy).contains("<h1>Privacy policy</h1>"));
        PrivacyPolicyActivity terms = tapLink(login, R.id.tvLoginText, 1);
        assertEquals("Terms of Service", terms.toolbarTitle.getText().toString());
        assertTrue(shown(terms).contains("Terms"));

        // Started directly with fromWhere set to registration; its terms checkbox carries the
        // policy as link 0.
        SetPasswordActivity setPassword = AppHarness.start(SetPasswordActivity.class, new Intent().putExtra("fromWhere", "registration"));
        assertTrue(shown(tapLink(setPassword, R.id.checkBoxTermsAndCondition, 0)).contains("<h1>Privacy policy</h1>"));
    }

    @Test
    public void drawerFaqOpensTheFaqPageAndWithoutNetworkSaysSo() throws Exception {
        HomePage home = AppHarness.homePage("01714000031", "Liton");
        home.navigationView.getMenu().performIdentifierAction(R.id.itemFAQ, 0);
        PrivacyPolicyActivity faq = (PrivacyPolicyActivity) AppHarness.follow(home);
        assertEquals("FAQ", faq.toolbarTitle.getText().toString());
        assertTrue(shown(faq).contains("FAQ"));

        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the FAQ screen still opens, but it shows the connection error
        // toast and never loads an address.
        shadowOf(network).setActiveNetworkInfo(null);
        home.navigationView.getMenu().performIdentifierAction(R.id.itemFAQ, 0);
        PrivacyPolicyActivity offline = (PrivacyPolicyActivity) AppHarness.follow(home);
        assertEquals(home.getString(R.string.connection_error), AppHarness.toast());
        assertNull(shadowOf(offline.webView).getLastLoadedUrl());
    }
}
