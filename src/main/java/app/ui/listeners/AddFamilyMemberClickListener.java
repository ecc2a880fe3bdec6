package app.ui.listeners;

import android.view.View;

import c.a.b_2;

import com.oblatix.cims.activity.EmergencyContactListActivity;
import com.oblatix.cims.activity.EmergencyContactListActivity_ViewBinding;

/**
 * Click handler that calls addFamilyMember on the contact list activity. The view binding argument
 * is not kept.
 */
public class AddFamilyMemberClickListener extends b_2 {

    public final EmergencyContactListActivity activity;

    public AddFamilyMemberClickListener(EmergencyContactListActivity_ViewBinding viewBinding, EmergencyContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.addFamilyMember();
    }
}
