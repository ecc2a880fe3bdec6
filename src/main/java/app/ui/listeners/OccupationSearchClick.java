package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditGeneralInfoActivityV2;
import com.oblatix.cims.activity.EditGeneralInfoActivityV2_ViewBinding;

/**
 * Forwards a debounced click to searchOccupation, so quick repeat taps are dropped by the base
 * class.
 */
public class OccupationSearchClick extends DebouncingOnClickListener {
    public final EditGeneralInfoActivityV2 activity;

    /**
     * binding is accepted but not stored.
     */
    public OccupationSearchClick(EditGeneralInfoActivityV2_ViewBinding binding, EditGeneralInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.searchOccupation();
    }
}
