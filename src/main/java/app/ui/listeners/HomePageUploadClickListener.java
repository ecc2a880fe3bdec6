/*
 * A click listener that starts uploading the page's current profile image through
 * uploadImagePresenter, showing the progress bar first.
 */
package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.HomePage;

public class HomePageUploadClickListener implements View.OnClickListener {
    public final HomePage homePage;

    public HomePageUploadClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        // HomePageUploadDismissListener hides this same bar if the upload dialog is closed.
        homePage.progressBar.setVisibility(View.VISIBLE);
        // Sends profileImagePath, which the photo targets set to the cache copy path after a face
        // match.
        homePage.uploadImagePresenter.uploadImage(homePage.profileImagePath);
    }
}
