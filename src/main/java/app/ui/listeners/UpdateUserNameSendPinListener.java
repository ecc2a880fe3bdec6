/*
 * Sends each click on the send-pin control of UpdateUserNameActivity to its sendPinToServer
 * method. The ButterKnife debouncing base ignores a click arriving before its posted re-enable
 * step runs, so a double tap sends once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.UpdateUserNameActivity;
import com.oblatix.cims.activity.UpdateUserNameActivity_ViewBinding;

public class UpdateUserNameSendPinListener extends DebouncingOnClickListener {
    public final UpdateUserNameActivity activity;
    public UpdateUserNameSendPinListener(UpdateUserNameActivity_ViewBinding target, UpdateUserNameActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.sendPinToServer();
    }
}
