// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served): the values come from
// the settings file stubs/remote_config.properties (or the file named by the system property remote.config.file),
// read again on every fetch; "{api.port}" in a value becomes the system property api.port or the file's api.port.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Properties values = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch() {
        Properties read = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("remote.config.file", "stubs/remote_config.properties"))) {
            read.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        String port = System.getProperty("api.port", read.getProperty("api.port", ""));
        // Values become readable as soon as fetch returns, while the library keeps fetched values
        // out of getString until they are activated.
        values.clear();
        for (String key : read.stringPropertyNames()) {
            values.setProperty(key, read.getProperty(key).replace("{api.port}", port));
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        // The result is always true, while the library's gives false when the fetched values were
        // already active.
        return fetch().continueWith(task -> true);
    }

    public synchronized String getString(String key) {
        return values.getProperty(key, "");
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true here, while the library also accepts values such as
        // "1", "yes" and "on".
        return Boolean.parseBoolean(getString(key));
    }
}
