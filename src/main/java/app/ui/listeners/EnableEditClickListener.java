/*
 * Forwards a click on the emergency contact screen to its enableEdit method; the Butter Knife base
 * class drops repeat clicks that come too soon and passes the rest to doClick.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditEmergencyContactActivity;
import com.oblatix.cims.activity.EditEmergencyContactActivity_ViewBinding;

public class EnableEditClickListener extends DebouncingOnClickListener {

    public final EditEmergencyContactActivity activity;

    public EnableEditClickListener(EditEmergencyContactActivity_ViewBinding viewBinding, EditEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.enableEdit();
    }
}
