/*
 * Debounced click handler that asks the PIN verify screen to resend the PIN to the server,
 * ignoring repeat taps made before the first one is handled.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.OnlyVerifyPinActivity;
import com.oblatix.cims.activity.OnlyVerifyPinActivity_ViewBinding;

public class PinResendClickListener extends DebouncingOnClickListener {

    public final OnlyVerifyPinActivity activity;

    public PinResendClickListener(OnlyVerifyPinActivity_ViewBinding binding, OnlyVerifyPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.resendPinToServer();
    }
}
