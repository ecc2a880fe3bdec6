/*
 * Shows the colored splash text, sets the language on the first launch, asks Remote Config whether
 * a newer version exists and, after a fixed delay, runs SplashRunnable. navigateNext chooses the
 * next screen from stored profile data: home for a completed profile, otherwise landing or login
 * depending on a saved flag. When the fetched version code is above 11, an update dialog that
 * cannot be dismissed offers to open the store URL in a browser. Back presses are ignored while
 * this screen is shown.
 */
package com.oblatix.cims.activity;

import app.util.TextFormatter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.cims.dmp.R;

import app.ui.listeners.SplashRunnable;
import app.ui.listeners.SplashCallbacks;
import app.ui.listeners.SplashExitDialogClick;
import app.ui.listeners.SplashUpdateDialogClick;
import app.network.SpanUtils;
import app.network.RemoteConfigFetcher;
import app.storage.PrefsStore;

public class SplashScreenActivity extends AppCompatActivity {
    public boolean updateRequired = false;
    public PrefsStore session;

    public TextView mTvSplshText;

    /**
     * Static so that outside callbacks can trigger navigation. Profile status 3 goes to HomePage
     * with sourcePage "personId"; otherwise the "isLandingPage" preference, which
     * SetPasswordActivity saves after registration, picks LandingPageActivity over LoginActivity.
     * A non-numeric status ends in the catch after finish, so the splash closes without opening
     * another screen.
     */
    public static void navigateNext(SplashScreenActivity activity) {
        activity.finish();
        try {
            if (Integer.parseInt(activity.session.getProfStatus()) == 3) {
                Intent i = new Intent(activity, HomePage.class);
                i.putExtra("sourcePage", "personId");
                activity.startActivity(i);
                activity.finish();
            } else {
                if (activity.session.prefs.getBoolean("isLandingPage", false)) {
                    Intent intent = new Intent(activity, LandingPageActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);
        // Binding must come first because mTvSplshText is filled by
        // SplashScreenActivity_ViewBinding.
        ButterKnife.bind(this);

        SpannableString spannableString = SpanUtils.buildColoredText(this, getResources().getString(R.string.splash_text),
                TextFormatter.getColor(getResources(), R.color.app_color_green, null),
                TextFormatter.getColor(getResources(), R.color.app_color_yellow, null));
        mTvSplshText.setText(spannableString);
        fetchRemoteConfig();
        session = new PrefsStore(this);
        // Only the first launch, when "firstTime" is missing or true, sets the language to "bn";
        // commit writes the false flag immediately so later launches keep whatever language is
        // then in effect.
        if (session.prefs.getBoolean("firstTime", true)) {
            common.locale.helper.LocaleHelper.setLanguage(this, "bn");
            session.editor = session.prefs.edit();
            session.editor.putBoolean("firstTime", false);
            session.editor.commit();
        }
        // Runs SplashRunnable after 3000 ms on the main thread, whether or not the Remote Config
        // fetch started above has answered.
        new Handler().postDelayed(new SplashRunnable(this), 3000);

    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }

    public void fetchRemoteConfig() {
        RemoteConfigFetcher remoteConfigFetcher = new RemoteConfigFetcher(new SplashCallbacks(this));
        remoteConfigFetcher.fetchConfig();
    }

    /**
     * The fetched "current_version_code" is compared with the fixed 11: "12" sets updateRequired
     * and shows the dialog, while "11" or lower does nothing. A non-numeric value is caught and no
     * dialog appears.
     */
    public void checkVersion(FirebaseRemoteConfig response) {
        try {
            String versionCode = response.getString("current_version_code");
            String updateUrl = response.getString("app_url");
            if (Integer.parseInt(versionCode) > 11) {
                updateRequired = true;
                // force_update is handed to the "no thanks" handler, which decides what declining
                // does.
                boolean canforceupdate = response.getBoolean("force_update");
                showUpdateDialog(updateUrl, canforceupdate);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void showUpdateDialog(final String updateUrl, boolean canforceUpdate) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setTitle(getResources().getString(R.string.new_version_available));
        alertbox.setMessage(getResources().getString(R.string.update_app_new_version_to_continue));
        alertbox.setPositiveButton(getResources().getString(R.string.update), new SplashUpdateDialogClick(this, updateUrl));
        alertbox.setNegativeButton(getResources().getString(R.string.no_thanks), new SplashExitDialogClick(this, canforceUpdate));

        Dialog dialog = alertbox.create();
        // With both cancel paths turned off the user has to press one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void openUrl(SplashScreenActivity activity, String url) {
        activity.openUrlInBrowser(url);
    }

    /**
     * Opens the URL in a new task and closes the splash, so the app does not move on to the next
     * screen from here.
     */
    public final void openUrlInBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(browserIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
    }
}
