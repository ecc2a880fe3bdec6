package app.ui.listeners;

import android.view.View;

import c.a.b_2;

import com.oblatix.cims.activity.EmergencyContactListActivity;
import com.oblatix.cims.activity.EmergencyContactListActivity_ViewBinding;

/**
 * Click handler that calls nextPage on the contact list activity. The view binding argument is not
 * kept.
 */
public class NextPageClickListener extends b_2 {

    public final EmergencyContactListActivity activity;

    public NextPageClickListener(EmergencyContactListActivity_ViewBinding viewBinding, EmergencyContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.nextPage();
    }
}
