/*
 * Sends each click on the next-page control of FamilyMemberListActivity to its pressNextPage
 * method. The ButterKnife debouncing base ignores a click that arrives before its posted re-enable
 * step runs, so a double tap advances once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.FamilyMemberListActivity;
import com.oblatix.cims.activity.FamilyMemberListActivity_ViewBinding;

public class FamilyMemberNextPageListener extends DebouncingOnClickListener {
    public final FamilyMemberListActivity activity;
    public FamilyMemberNextPageListener(FamilyMemberListActivity_ViewBinding target, FamilyMemberListActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.pressNextPage();
    }
}
