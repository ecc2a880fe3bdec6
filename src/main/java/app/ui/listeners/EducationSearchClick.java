/*
 * Debounced click listener that starts the education search on EditGeneralInfoActivityV2; a quick
 * double tap calls searchEducation only once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditGeneralInfoActivityV2;
import com.oblatix.cims.activity.EditGeneralInfoActivityV2_ViewBinding;

public class EducationSearchClick extends DebouncingOnClickListener {
    public final EditGeneralInfoActivityV2 activity;

    public EducationSearchClick(EditGeneralInfoActivityV2_ViewBinding binding, EditGeneralInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.searchEducation();
    }
}
