/*
 * Sends each click on the Thana control of EditGeneralInfoActivity to its searchThana method. The
 * ButterKnife debouncing base ignores a click that arrives before its posted re-enable step runs,
 * so a fast double tap calls it once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditGeneralInfoActivity;
import com.oblatix.cims.activity.EditGeneralInfoActivity_ViewBinding;

public class EditGeneralInfoThanaListener extends DebouncingOnClickListener {
    public final EditGeneralInfoActivity activity;
    public EditGeneralInfoThanaListener(EditGeneralInfoActivity_ViewBinding target, EditGeneralInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.searchThana();
    }
}
