package app.ui.listeners;

import android.view.View;

import ui.dialog.list.DialogAction;
import ui.dialog.list.MaterialDialog;
import com.oblatix.cims.activity.EditServantDetails;

public class ConfirmServantListener implements MaterialDialog.SingleButtonCallback {
    public final EditServantDetails details;

    public ConfirmServantListener(EditServantDetails details) {
        this.details = details;
    }

    /**
     * Needs a numeric servantDao id and a non-empty servantList; the wheel is shown before the
     * delete starts.
     */
    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        details.progressWheel.setVisibility(View.VISIBLE);
        details.servantDeleter.delete(Integer.parseInt(details.servantDao.getId()), details.servantList.get(0));
        materialDialog.dismiss();

    }
}
