/*
 * Watches page loading in the privacy policy WebView. When a page finishes it hides the
 * progressBar by reading that field straight from the activity. Both error overrides defer to
 * WebViewClient's default handling, so within this class the bar is hidden only through
 * onPageFinished.
 */
package app.ui.listeners;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblatix.cims.activity.PrivacyPolicyActivity;

public class PrivacyPolicyWebClient extends WebViewClient {

    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebClient(PrivacyPolicyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // The finished URL is ignored, so any page-finished event hides the bar.
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only the default behaviour runs; no error page or message is shown from here.
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }
}
