/*
 * Sends each click on the save control of EditGeneralInfoActivity to its savePersonalInfo method.
 * The ButterKnife debouncing base ignores a click that arrives before its posted re-enable step
 * runs, so a fast double tap saves once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditGeneralInfoActivity;
import com.oblatix.cims.activity.EditGeneralInfoActivity_ViewBinding;

public class EditGeneralInfoSaveListener extends DebouncingOnClickListener {
    public final EditGeneralInfoActivity activity;
    public EditGeneralInfoSaveListener(EditGeneralInfoActivity_ViewBinding target, EditGeneralInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.savePersonalInfo();
    }
}
