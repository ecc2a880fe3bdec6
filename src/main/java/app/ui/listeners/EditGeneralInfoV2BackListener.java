/*
 * Sends each click on the back control of EditGeneralInfoActivityV2 to its gotoBack method. The
 * ButterKnife debouncing base ignores a click that arrives before its posted re-enable step runs,
 * so a fast double tap calls it once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditGeneralInfoActivityV2;
import com.oblatix.cims.activity.EditGeneralInfoActivityV2_ViewBinding;

public class EditGeneralInfoV2BackListener extends DebouncingOnClickListener {
    public final EditGeneralInfoActivityV2 activity;
    public EditGeneralInfoV2BackListener(EditGeneralInfoActivityV2_ViewBinding target, EditGeneralInfoActivityV2 v){
        this.activity = v;
    }
    @Override
    public void doClick(View view) {
        this.activity.gotoBack();
    }
}
