package app.ui.listeners;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.oblatix.cims.activity.EditServantDetails;

public class ConfirmServantListener implements MaterialDialog.SingleButtonCallback {
    public final EditServantDetails details;

    public ConfirmServantListener(EditServantDetails details) {
        this.details = details;
    }

    /**
     * Needs a numeric user id in session and a non-empty servantList; the wheel is shown before the
     * delete starts.
     */
    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        details.progressWheel.setVisibility(View.VISIBLE);
        details.servantDeleter.deleteHomeEmployee(Integer.parseInt(details.session.getUserId()), details.servantList.get(0));
        materialDialog.dismiss();

    }
}
