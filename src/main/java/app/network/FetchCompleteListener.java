/*
 * Handles the end of the Remote Config fetch that RemoteConfigFetcher starts. It reads the static
 * remoteConfig set there and reports success or failure to the fetcher's listener.
 */
package app.network;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FetchCompleteListener implements OnCompleteListener<Void> {

    public final RemoteConfigFetcher fetcher;

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d("remote_config_fetch", "success");
            // The task fetchAndActivate returns is not awaited, so onConfigFetched can run before
            // activation finishes.
            RemoteConfigFetcher.remoteConfig.fetchAndActivate();
            this.fetcher.reporter.onConfigFetched(RemoteConfigFetcher.remoteConfig);
        } else {
            Log.d("remote_config_fetch", "failed to retrieve");
            this.fetcher.reporter.onFetchFailed("failed to retrieve");
        }
    }

    public FetchCompleteListener(RemoteConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }
}
