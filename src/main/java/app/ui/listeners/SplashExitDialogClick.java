/*
 * Button handler for a splash-screen dialog whose behaviour is fixed when it is built. With
 * finishOnClick set, it closes the activity; otherwise it moves on to the next screen and
 * dismisses the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.oblatix.cims.activity.SplashScreenActivity;

public class SplashExitDialogClick implements DialogInterface.OnClickListener {
    public final SplashScreenActivity activity;
    public final boolean finishOnClick;

    public SplashExitDialogClick(SplashScreenActivity activity, boolean finishOnClick) {
        this.activity = activity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.finishOnClick) {
            this.activity.finish();
        } else {
            SplashScreenActivity.navigateNext(this.activity);
            dialog.dismiss();
        }

    }
}
