/*
 * Debounced click handler that passes a tap on to the general info screen's savePersonalInfo, so
 * rapid repeat taps in quick succession do not start several saves.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.GeneralInfoActivity;
import com.oblatix.cims.activity.GeneralInfoActivity_ViewBinding;

public class GeneralInfoSavePersonalListener extends DebouncingOnClickListener {

    public final GeneralInfoActivity activity;

    public GeneralInfoSavePersonalListener(GeneralInfoActivity_ViewBinding binding, GeneralInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.savePersonalInfo();
    }
}
