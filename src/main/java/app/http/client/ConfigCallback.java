/*
 * Passes the outcome of a remote config fetch back to a deferred HttpRequestSender. A fetched
 * config resumes the held request through onConfigLoaded. A null config or a failed fetch reports
 * error 500 with a connection error message to the sender's callback, tagged with the sender's
 * request id.
 */
package app.http.client;

import com.cims.dmp.R;

import app.ui.callback.RemoteConfigListener;
import app.util.TextFormatter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ConfigCallback implements RemoteConfigListener {

    public final HttpRequestSender owner;

    public ConfigCallback(HttpRequestSender owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigFetched(FirebaseRemoteConfig result) {
        if (result != null) {
            owner.onConfigLoaded(result);
        }else {
            if(owner.callback != null)
                owner.callback.onError(null, owner.requestId, 500, TextFormatter.getString(owner.context, R.string.connection_error));
        }
    }

    @Override
    public void onFetchFailed(String message) {
        if(owner.callback != null)
            owner.callback.onError(null, owner.requestId, 500, TextFormatter.getString(owner.context, R.string.connection_error));
    }

    /**
     * Nothing is held or reported when a fetch starts.
     */
    @Override
    public void onFetchStarted() {}
}
