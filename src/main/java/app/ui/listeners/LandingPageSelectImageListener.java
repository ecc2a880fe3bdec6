/*
 * Sends each click on the image control of LandingPageActivity to its selectImage method. The
 * ButterKnife debouncing base ignores a click arriving before its posted re-enable step runs, so a
 * double tap opens one picker.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.LandingPageActivity;
import com.oblatix.cims.activity.LandingPageActivity_ViewBinding;

public class LandingPageSelectImageListener extends DebouncingOnClickListener {
    public final LandingPageActivity activity;
    public LandingPageSelectImageListener(LandingPageActivity_ViewBinding target, LandingPageActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        this.activity.selectImage();
    }
}
