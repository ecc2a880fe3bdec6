/*
 * Attached to a view on LoginActivity, this listener returns false for every touch. The event is
 * never consumed here, so the view's normal touch and click handling still runs.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.oblatix.cims.activity.LoginActivity;

public class LoginTouchListener implements View.OnTouchListener {
    public final LoginActivity activity;
    public LoginTouchListener(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        return false;
    }
}
