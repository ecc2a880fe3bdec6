/*
 * Sends each click on the forgot-password control of LoginActivity to its gotoForgotPassword
 * method. The ButterKnife debouncing base ignores a click arriving before its posted re-enable
 * step runs, so a double tap navigates once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.LoginActivity;
import com.oblatix.cims.activity.LoginActivity_ViewBinding;

public class LoginForgotPasswordListener extends DebouncingOnClickListener {
    public final LoginActivity activity;
    public LoginForgotPasswordListener(LoginActivity_ViewBinding target, LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.gotoForgotPassword();
    }
}
