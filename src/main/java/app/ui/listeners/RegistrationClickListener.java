package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.RegistrationActivity;

/**
 * This is a plain listener with no debouncing, so each tap calls registerToServer again.
 */
public class RegistrationClickListener implements View.OnClickListener {
    public final RegistrationActivity activity;

    public RegistrationClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.registerToServer();
    }
}
