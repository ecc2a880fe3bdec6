package app.ui.listeners;

import android.content.DialogInterface;

import com.oblatix.cims.activity.SplashScreenActivity;

/**
 * Opens the URL tied to pin when a dialog button is pressed.
 */
public class SplashPinDialogClick implements DialogInterface.OnClickListener {
    public final SplashScreenActivity activity;
    public final String pin;

    public SplashPinDialogClick(SplashScreenActivity activity, String pin) {
        this.activity = activity;
        this.pin = pin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so every button opens the URL, and the dialog is not dismissed
        // here.
        SplashScreenActivity.openUrl(this.activity, this.pin);
    }
}
