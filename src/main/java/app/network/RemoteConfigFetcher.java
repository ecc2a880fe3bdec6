/*
 * Starts a Firebase Remote Config fetch and reports its start to a RemoteConfigListener. The
 * result arrives later through FetchCompleteListener, which reads the static remoteConfig stored
 * here.
 */
package app.network;

import app.ui.callback.RemoteConfigListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigFetcher {

    public RemoteConfigListener reporter;
    /**
     * Static so FetchCompleteListener can reach it; it stays null until fetchConfig runs.
     */
    public static FirebaseRemoteConfig remoteConfig;

    public void fetchConfig() {
        try {
            // Any exception from the steps below, including getInstance(), ends up in onFetchFailed instead
            // of propagating.
            reporter.onFetchStarted();
            remoteConfig = FirebaseRemoteConfig.getInstance();
            // A zero minimum interval lets every call fetch from the server instead of reusing a
            // cached result.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0).build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            remoteConfig.fetch().addOnCompleteListener(new FetchCompleteListener(this));
        }
        catch (Exception e) {
            e.printStackTrace();
            reporter.onFetchFailed(e.getMessage());
        }
    }

    public RemoteConfigFetcher(RemoteConfigListener reporter) { this.reporter = reporter; }
}
