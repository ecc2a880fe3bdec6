/*
 * Sends each click on the save control of NewHomeInfoActivity to its saveHomeInfo method. The
 * ButterKnife debouncing base ignores a click arriving before its posted re-enable step runs, so a
 * fast double tap saves once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.NewHomeInfoActivity;
import com.oblatix.cims.activity.NewHomeInfoActivity_ViewBinding;

public class NewHomeInfoSaveListener extends DebouncingOnClickListener {
    public final NewHomeInfoActivity activity;
    public NewHomeInfoSaveListener(NewHomeInfoActivity_ViewBinding target, NewHomeInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.saveHomeInfo();
    }
}
