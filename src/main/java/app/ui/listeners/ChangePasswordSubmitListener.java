/*
 * Butter Knife click binding for the change password screen's submit button; the ViewBinding
 * argument only selects the caller and is dropped, while the activity is kept for doClick.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ChangePasswordActivity;
import com.oblatix.cims.activity.ChangePasswordActivity_ViewBinding;

/**
 * Submit on the change password screen; debounced, so a quick double tap calls
 * submitPasswordChange once.
 */
public class ChangePasswordSubmitListener extends DebouncingOnClickListener {

    public final ChangePasswordActivity activity;

    public ChangePasswordSubmitListener(ChangePasswordActivity_ViewBinding binding, ChangePasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not used; each accepted tap makes exactly this one call.
        activity.submitPasswordChange();
    }
}
