/*
 * Butter Knife click listener for the add button on the emergency contact list;
 * DebouncingOnClickListener drops a tap that follows too soon, and doClick forwards the rest to
 * the activity.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EmergencyContactListActivity;
import com.oblatix.cims.activity.EmergencyContactListActivity_ViewBinding;

/**
 * Click handler that calls addEmergencyContact on the contact list activity. The view binding argument
 * is not kept.
 */
public class AddEmergencyContactClickListener extends DebouncingOnClickListener {

    public final EmergencyContactListActivity activity;

    public AddEmergencyContactClickListener(EmergencyContactListActivity_ViewBinding viewBinding, EmergencyContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not used; every accepted tap makes the same call.
        activity.addEmergencyContact();
    }
}
