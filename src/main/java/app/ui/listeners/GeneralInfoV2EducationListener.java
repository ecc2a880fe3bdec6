/*
 * Sends each click on the education control of GeneralInfoActivityV2 to its searchEducation
 * method. The ButterKnife debouncing base ignores a click arriving before its posted re-enable
 * step runs, so a double tap calls it once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.GeneralInfoActivityV2;
import com.oblatix.cims.activity.GeneralInfoActivityV2_ViewBinding;

public class GeneralInfoV2EducationListener extends DebouncingOnClickListener {
    public final GeneralInfoActivityV2 activity;
    public GeneralInfoV2EducationListener(GeneralInfoActivityV2_ViewBinding target, GeneralInfoActivityV2 v){
        this.activity = v;
    }
    @Override
    public void doClick(View view) {
        this.activity.searchEducation();
    }
}
