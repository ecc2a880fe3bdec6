/*
 * Declares the callbacks of a Firebase Remote Config fetch; unlike the other listeners here, none
 * of its methods takes a Context.
 */
package app.ui.callback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Hears a remote config fetch: its start, the fetched config, or the message of a failure.
 */
public interface RemoteConfigListener {
    void onFetchFailed(String message);
    public void onConfigFetched(FirebaseRemoteConfig config);
    void onFetchStarted();
}
