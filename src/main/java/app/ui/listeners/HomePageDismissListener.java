/*
 * Dismisses the MaterialDialog whose button triggered it, whatever the DialogAction; the HomePage
 * given to the constructor is not kept.
 */
package app.ui.listeners;

import com.oblatix.cims.activity.HomePage;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class HomePageDismissListener implements MaterialDialog.SingleButtonCallback {

    public HomePageDismissListener(HomePage page) {
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
