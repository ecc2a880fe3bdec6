/*
 * Sends each click on the send control of VerifyPinActivity to its sendPinToServer method. The
 * ButterKnife debouncing base ignores a click arriving before its posted re-enable step runs, so a
 * double tap sends once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.VerifyPinActivity;
import com.oblatix.cims.activity.VerifyPinActivity_ViewBinding;

public class VerifyPinSendListener extends DebouncingOnClickListener {
    public final VerifyPinActivity activity;
    public VerifyPinSendListener(VerifyPinActivity_ViewBinding target, VerifyPinActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.sendPinToServer();
    }
}
