/*
 * A dialog click listener for the splash screen. It passes a fixed update URL to
 * SplashScreenActivity.openUrl.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.oblatix.cims.activity.SplashScreenActivity;

/**
 * Opens the update URL when a dialog button is pressed.
 */
public class SplashUpdateDialogClick implements DialogInterface.OnClickListener {
    public final SplashScreenActivity activity;
    /**
     * Given at construction and never changed. A null or empty value is passed to openUrl as it
     * is.
     */
    public final String updateUrl;

    public SplashUpdateDialogClick(SplashScreenActivity activity, String updateUrl) {
        this.activity = activity;
        this.updateUrl = updateUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so every button opens the URL, and the dialog is not dismissed
        // here.
        SplashScreenActivity.openUrl(this.activity, this.updateUrl);
    }
}
