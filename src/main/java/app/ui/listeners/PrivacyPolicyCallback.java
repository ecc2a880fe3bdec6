/*
 * Reacts to a remote configuration fetch for PrivacyPolicyActivity. A non-null
 * FirebaseRemoteConfig is handed to the activity's applyRemoteConfig, and a failed fetch shows the
 * connection_error toast. The start of a fetch triggers nothing.
 */
package app.ui.listeners;

import com.oblatix.cims.activity.PrivacyPolicyActivity;
import com.cims.dmp.R;

import app.network.ToastUtils;
import app.util.TextFormatter;
import app.ui.callback.RemoteConfigListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class PrivacyPolicyCallback implements RemoteConfigListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyCallback(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFetchStarted() {
    }

    /**
     * A null response counts as a connection failure and shows the same toast as onFetchFailed.
     */
    @Override
    public void onConfigFetched(FirebaseRemoteConfig response) {
        if(response!= null) {
            // The activity receives the config object itself and reads whatever values it needs
            // from it.
            activity.applyRemoteConfig(response);
        } else {
            ToastUtils.showToast(activity, TextFormatter.getString(activity, R.string.connection_error));
        }
    }

    @Override
    public void onFetchFailed(String message) {
        // The failure message is dropped; the user sees only the generic connection_error string.
        ToastUtils.showToast(activity, TextFormatter.getString(activity, R.string.connection_error));
    }
}
