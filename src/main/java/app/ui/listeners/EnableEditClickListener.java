package app.ui.listeners;

import android.view.View;

import c.a.b_2;

import com.oblatix.cims.activity.EditEmergencyContactActivity;
import com.oblatix.cims.activity.EditEmergencyContactActivity_ViewBinding;

/**
 * Click handler that turns on editing in the emergency contact screen. The view binding argument
 * is accepted but not kept.
 */
public class EnableEditClickListener extends b_2 {

    public final EditEmergencyContactActivity activity;

    public EnableEditClickListener(EditEmergencyContactActivity_ViewBinding viewBinding, EditEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.enableEdit();
    }
}
