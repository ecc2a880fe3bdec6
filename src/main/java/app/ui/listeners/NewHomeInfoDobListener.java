/*
 * Sends each click on the Dob control of NewHomeInfoActivity to its getDobToAge method. The
 * ButterKnife debouncing base ignores a click arriving before its posted re-enable step runs, so a
 * double tap calls it once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.NewHomeInfoActivity;
import com.oblatix.cims.activity.NewHomeInfoActivity_ViewBinding;

public class NewHomeInfoDobListener extends DebouncingOnClickListener {
    public final NewHomeInfoActivity activity;
    public NewHomeInfoDobListener(NewHomeInfoActivity_ViewBinding target, NewHomeInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.getDobToAge();
    }
}
