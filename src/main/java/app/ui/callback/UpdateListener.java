package app.ui.callback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Besides text and reset, onUpdate receives the remote config.
 */
public interface UpdateListener {
    void onMessage(String text);
    public void onUpdate(FirebaseRemoteConfig message);
    void reset();
}
