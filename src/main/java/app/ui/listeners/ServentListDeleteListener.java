/*
 * A dialog button callback that deletes one servant entry from ServentListActivity. It shows the
 * progress wheel, then asks the activity's servant presenter to delete the entry at the stored
 * position for the session's user, then closes the dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.ServentListActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The type Servent list delete listener.
 */
public class ServentListDeleteListener implements MaterialDialog.SingleButtonCallback {
    public final ServentListActivity activity;
    /**
     * An index into ServentListActivity.getServants(activity), captured when the dialog is built
     * and never updated.
     */
    public final int position;

    /**
     * Instantiates a new Servent list delete listener.
     *
     * @param activity the activity
     * @param position the position
     */
    public ServentListDeleteListener(ServentListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.progressWheel.setVisibility(View.VISIBLE);
        // position is fixed at construction, so the servant list must still hold that index; the
        // session user id must parse as an int.
        ServentListActivity.getServantPresenter(activity).deleteHomeEmployee(Integer.parseInt(activity.session.getUserId()), ServentListActivity.getServants(activity).get(position));
        // Dismissed right after the request is issued, without waiting for the presenter. If
        // parseInt or get throws above, this line is never reached.
        dialog.dismiss();
    }
}
