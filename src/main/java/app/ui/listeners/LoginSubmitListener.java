/*
 * Connects the login button's binding to LoginActivity.login. DebouncingOnClickListener filters
 * out rapid repeat taps before doClick runs.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.LoginActivity;
import com.oblatix.cims.activity.LoginActivity_ViewBinding;

/**
 * Debounced click handler that calls login on the login screen; the clicked view is not
 * read.
 */
public class LoginSubmitListener extends DebouncingOnClickListener {
    public final LoginActivity activity;
    /**
     * The binding parameter is neither used nor stored.
     */
    public LoginSubmitListener(LoginActivity_ViewBinding target, LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.login();
    }
}
