/*
 * Shows one document page in a WebView, chosen by the "nType", "nTitle", "nPath" and "nDetails"
 * intent extras. onCreate reads the extras, sets up the toolbar and WebView, and then, if the
 * network is up, either loads the page at once or first fetches remote config. The policy base URL
 * lives in the static ApiEndpoints.authToken, so it is shared across instances. While it is empty,
 * fetchConfig runs and applyRemoteConfig fills it from a FirebaseRemoteConfig and then calls
 * loadPage. Once it is set, later launches skip the fetch.
 */
package com.oblatix.cims.activity;

import app.util.TextFormatter;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cims.dmp.R;

import app.network.ApiEndpoints;
import app.network.RemoteConfigFetcher;
import app.network.ToastUtils;
import app.ui.listeners.PrivacyPolicyCallback;
import app.ui.listeners.PrivacyPolicyWebClient;
import app.util.TextHelper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public WebView webView;
    public ProgressBar progressBar;
    public String pageType = "0";
    public String title = "";
    public String details = "";
    public String path = "";




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview);

        // With no extras bundle at all, the first line throws, and the catch keeps every default.
        // pageType "0" is then non-empty and not a known type, so loadPage calls loadUrl with the
        // empty path.
        try {
            pageType = getIntent().getExtras().getString("nType");
            title = getIntent().getExtras().getString("nTitle");
            path = getIntent().getExtras().getString("nPath");
            details = getIntent().getExtras().getString("nDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbarTitle = (TextView) findViewById(R.id.toolBarTitle);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // The title is set only inside this check, so a layout without the toolbar also gets no
        // title.
        if (toolbar != null) {
            toolbarTitle.setText(title);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

        webView.getSettings().setJavaScriptEnabled(true); // enable javascript

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // The app cache and all file access are turned off, so pages come only from the network or
        // from the inline HTML in details.
        webView.getSettings().setAppCacheMaxSize(0);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The client is given this activity so it can reach back into this screen.
        webView.setWebViewClient(new PrivacyPolicyWebClient(PrivacyPolicyActivity.this));

        if (TextFormatter.isNetworkAvailable(this)){
            // An empty token means remote config has not been applied yet in this process, so it
            // is fetched before anything loads.
            if (ApiEndpoints.authToken.contentEquals("")){
                fetchConfig();
            }
            else {
                loadPage(ApiEndpoints.authToken,path,pageType);
            }
        }
        else {
            // With no network, nothing is loaded and the WebView stays blank behind the toast.
            ToastUtils.showToast(this,getResources().getString(R.string.connection_error));
        }



    }

    /**
     * pagePath is a path or a full URL. An empty type renders details as inline HTML. pdf, doc
     * and docx go through the Google Docs viewer. "privacy" joins policyBaseUrl and pagePath with
     * no separator, so one of them must supply the slash. Any other type loads pagePath as a full
     * URL.
     */
    public final void loadPage(String policyBaseUrl,String pagePath,String type){

        // For example, type "pdf" appends pagePath as-is, with no URL encoding, after the viewer
        // prefix.
        if (!type.contentEquals("")) {
            if (type.contentEquals("pdf") || type.contentEquals("doc") || type.contentEquals("docx")){
                webView.loadUrl("http://docs.google.com/viewer?embedded=true&url=" + pagePath);
            }
            else if (type.contentEquals("privacy")){
                webView.loadUrl(policyBaseUrl + pagePath);
            }
            else {
                webView.loadUrl(pagePath);
            }
        }
        else {
            // When details was never passed it is still the empty default, so an empty page is
            // rendered.
            webView.loadData(details, "text/html", "UTF-8");
        }
    }



    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so the activity uses the app's chosen locale.
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }




    /**
     * The callback holds this activity so the fetched result can be routed back to it.
     */
    public void fetchConfig(){
        RemoteConfigFetcher fetcher = new RemoteConfigFetcher(new PrivacyPolicyCallback(this));
        fetcher.fetchConfig();
    }


    public void applyRemoteConfig(FirebaseRemoteConfig settings){
        try {
            // Both values are stored in statics before loading, so later instances find a
            // non-empty token and skip the fetch. Any exception here, including one from loadPage,
            // ends in the connection-error toast.
            ApiEndpoints.authToken = settings.getString("current_base_url_policy");
            ApiEndpoints.baseUrl = settings.getString("current_base_url");

            loadPage(ApiEndpoints.authToken,path,pageType);

        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showToast(this,getResources().getString(R.string.connection_error));
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes the screen. The event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
