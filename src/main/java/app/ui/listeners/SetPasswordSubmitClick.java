/*
 * Connects the set-password screen's submit binding to SetPasswordActivity.submitPassword. It
 * holds only the activity reference that doClick uses.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.SetPasswordActivity;
import com.oblatix.cims.activity.SetPasswordActivity_ViewBinding;

/**
 * Debounced, so a quick double tap does not call submitPassword twice.
 */
public class SetPasswordSubmitClick extends DebouncingOnClickListener {
    public final SetPasswordActivity activity;

    /**
     * binding is not stored.
     */
    public SetPasswordSubmitClick(SetPasswordActivity_ViewBinding binding, SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored, and only the stored activity is called.
        this.activity.submitPassword();
    }
}
