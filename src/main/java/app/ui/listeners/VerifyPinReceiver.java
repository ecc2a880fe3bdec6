/*
 * A broadcast receiver tied to VerifyPinActivity. For each broadcast it receives, it reads the
 * "pin" string extra from the intent and writes it into the activity's pinView.
 */
package app.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblatix.cims.activity.VerifyPinActivity;

public class VerifyPinReceiver extends BroadcastReceiver{
    public final VerifyPinActivity activity;
    public VerifyPinReceiver(VerifyPinActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String message = extras.getString("pin");

        activity.pinView.setText(message);
    }
}
