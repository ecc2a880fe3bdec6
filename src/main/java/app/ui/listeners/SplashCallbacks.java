/*
 * Remote-config listener for the splash screen that acts only on a successful fetch, passing the
 * config to the activity's version check; start and failure events are ignored.
 */
package app.ui.listeners;

import com.oblatix.cims.activity.SplashScreenActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.ui.callback.RemoteConfigListener;

public class SplashCallbacks implements RemoteConfigListener {
    public final SplashScreenActivity activity;

    public SplashCallbacks(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFetchStarted() {
    }

    @Override
    public void onFetchFailed(String message) {
    }

    @Override
    public void onConfigFetched(FirebaseRemoteConfig response) {
        // A null config is skipped, so no version check runs for it.
        if (response != null) {
            this.activity.checkVersion(response);
        }

    }
}
