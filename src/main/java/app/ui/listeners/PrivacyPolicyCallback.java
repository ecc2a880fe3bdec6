package app.ui.listeners;

import com.oblatix.cims.activity.PrivacyPolicyActivity;
import com.cims.dmp.R;

import app.network.ToastUtils;
import a.a.a.a.c_2;
import app.ui.callback.UpdateListener;
import d.f.b.j.a_2;

public class PrivacyPolicyCallback implements UpdateListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyCallback(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    /**
     * Intentionally empty; this screen has nothing to reset.
     */
    @Override
    public void reset() {
    }

    /**
     * A null response counts as a connection failure and shows the same toast as onMessage.
     */
    @Override
    public void onUpdate(a_2 response) {
        if(response!= null) {
            activity.applyRemoteConfig(response);
        } else {
            ToastUtils.showToast(activity, c_2.b(activity, R.string.connection_error));
        }
    }

    /**
     * Every message is treated as a connection error, and its text is never shown.
     */
    @Override
    public void onMessage(String message) {
        ToastUtils.showToast(activity, c_2.b(activity, R.string.connection_error));
    }
}
