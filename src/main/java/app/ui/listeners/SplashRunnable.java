/*
 * Delayed splash step that moves to the next screen only while the activity has not flagged that
 * an update is required, and otherwise leaves the splash screen in place.
 */
package app.ui.listeners;

import com.oblatix.cims.activity.SplashScreenActivity;

public class SplashRunnable implements Runnable {
    public final SplashScreenActivity activity;

    public SplashRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.updateRequired) {
            SplashScreenActivity.navigateNext(this.activity);
        }
    }
}
