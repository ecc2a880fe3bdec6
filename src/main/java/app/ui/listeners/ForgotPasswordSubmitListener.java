/*
 * Connects a click from the forgot-password screen's view binding to
 * ForgotPasswordActivity.requestOtp. ButterKnife's DebouncingOnClickListener decides which clicks
 * reach doClick, and it drops clicks that follow too closely.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ForgotPasswordActivity;
import com.oblatix.cims.activity.ForgotPasswordActivity_ViewBinding;

/**
 * Debounced click handler that calls requestOtp on the forgot password screen; the clicked
 * view is not read.
 */
public class ForgotPasswordSubmitListener extends DebouncingOnClickListener {
    public final ForgotPasswordActivity activity;
    /**
     * The binding is accepted but not stored. The activity passed here is the only object doClick
     * ever calls.
     */
    public ForgotPasswordSubmitListener(ForgotPasswordActivity_ViewBinding target, ForgotPasswordActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.requestOtp();

    }
}
