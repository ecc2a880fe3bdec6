/*
 * Broadcast receiver that puts the PIN carried in an incoming intent's pin extra into the verify
 * screen's PIN field.
 */
package app.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblatix.cims.activity.OnlyVerifyPinActivity;

public class PinReceiver extends BroadcastReceiver {

    public final OnlyVerifyPinActivity activity;

    public PinReceiver(OnlyVerifyPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry an extras bundle for this lookup.
        String message = intent.getExtras().getString("pin");
        activity.pinView.setText(message);

    }
}
