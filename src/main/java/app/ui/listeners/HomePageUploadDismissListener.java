/*
 * A click listener that closes HomePage's upload dialog. It works together with
 * HomePageUploadClickListener, which shows the same progress bar.
 */
package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.HomePage;

public class HomePageUploadDismissListener implements View.OnClickListener {

    public final HomePage homePage;

    public HomePageUploadDismissListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        // Closes the upload dialog, first hiding the progress bar if an upload had shown it.
        if(homePage.progressBar.getVisibility()== View.VISIBLE){
            homePage.progressBar.setVisibility(View.GONE);
        }

        // uploadDialog must already be set on the page when the click arrives.
        homePage.uploadDialog.dismiss();
    }
}
