/*
 * Links a bound view's click to the list activity's nextPage. The view passed to doClick is
 * ignored.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.FamilyMemberListActivity;
import com.oblatix.cims.activity.FamilyMemberListActivity_ViewBinding;

/**
 * Forwards a debounced click to nextPage, so quick repeat taps are dropped by the base class.
 */
public class FamilyMemberNextLayoutClick extends DebouncingOnClickListener {
    /**
     * Set once in the constructor. nextPage runs on this object for every click the base class
     * lets through.
     */
    public final FamilyMemberListActivity activity;

    /**
     * binding is not stored.
     */
    public FamilyMemberNextLayoutClick(FamilyMemberListActivity_ViewBinding binding, FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.nextPage();
    }
}
