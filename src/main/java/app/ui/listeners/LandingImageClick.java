/*
 * Click listener that asks the landing page activity to start choosing a profile image; it has no
 * debounce, so every tap reaches selectImage.
 */
package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.LandingPageActivity;

public class LandingImageClick implements View.OnClickListener {
    public final LandingPageActivity activity;

    public LandingImageClick(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectImage();
    }
}
