/*
 * A MaterialDialog button callback. It reads the text typed into the dialog's input field and
 * passes it to HomePage's passwordEditPresenter to be checked.
 */
package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.HomePage;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class HomePagePasswordCheckListener implements MaterialDialog.SingleButtonCallback {
    public final HomePage page;

    public HomePagePasswordCheckListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // The wheel is shown before loading starts. Exceptions are printed and swallowed, and this
        // listener never dismisses the dialog.
        try {
            page.progressWheel.setVisibility(View.VISIBLE);
            // getInputEditText is non-null only for a dialog built with an input field. If it is
            // null, the NullPointerException is caught below, and the wheel stays visible.
            page.passwordEditPresenter.checkPassword(materialDialog.getInputEditText().getText().toString());

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
