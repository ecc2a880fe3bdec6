package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.EditEmergencyContactActivity;

import ui.dialog.list.DialogAction;
import ui.dialog.list.MaterialDialog;

public class EditEmergencyContactSearchListener implements MaterialDialog.SingleButtonCallback {
    public final EditEmergencyContactActivity activity;

    public EditEmergencyContactSearchListener(EditEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // The wheel is shown before the update call.
        this.activity.progressWheel.setVisibility(View.VISIBLE);
        // parseInt throws NumberFormatException on an empty or non-numeric id. The dialog is then
        // left open.
        this.activity.presenter.update(Integer.parseInt(this.activity.idInput.getValue()), EditEmergencyContactActivity.collectInput(this.activity));
        materialDialog.dismiss();
    }
}
