package app.ui.listeners;

import com.oblatix.cims.activity.ServentListActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The type Servent list dismiss listener.
 */
public class ServentListDismissListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Instantiates a new Servent list dismiss listener.
     *
     * @param activity the activity
     */
    public ServentListDismissListener(ServentListActivity activity) {}
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Only closes the dialog; the activity passed to the constructor is discarded.
        dialog.dismiss();
    }
}
