/*
 * Sends each click on the save control of GeneralInfoActivityV2 to its savePersonalInfo method.
 * The ButterKnife debouncing base ignores a click arriving before its posted re-enable step runs,
 * so a fast double tap saves once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.GeneralInfoActivityV2;
import com.oblatix.cims.activity.GeneralInfoActivityV2_ViewBinding;

public class GeneralInfoV2SaveListener extends DebouncingOnClickListener {
    public final GeneralInfoActivityV2 activity;
    public GeneralInfoV2SaveListener(GeneralInfoActivityV2_ViewBinding target, GeneralInfoActivityV2 v){
        this.activity = v;
    }
    @Override
    public void doClick(View view) {
        this.activity.savePersonalInfo();
    }
}
