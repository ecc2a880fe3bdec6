/*
 * Sends each click on the Dob control of GeneralInfoActivity to its getDobToAge method. The
 * ButterKnife debouncing base ignores a click arriving before its posted re-enable step runs, so a
 * fast double tap calls it once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.GeneralInfoActivity;
import com.oblatix.cims.activity.GeneralInfoActivity_ViewBinding;

public class GeneralInfoDobListener extends DebouncingOnClickListener {
    public final GeneralInfoActivity activity;
    public GeneralInfoDobListener(GeneralInfoActivity_ViewBinding target, GeneralInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.getDobToAge();
    }
}
