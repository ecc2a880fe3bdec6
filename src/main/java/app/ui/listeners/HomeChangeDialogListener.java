/*
 * Dialog button callback that starts NewHomeInfoActivity for a home change, passing the current
 * home's id and living-from value as extras, tagged with a source page value of HomeChange.
 */
package app.ui.listeners;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.oblatix.cims.activity.HomeInfoEditActivity;
import com.oblatix.cims.activity.NewHomeInfoActivity;

public class HomeChangeDialogListener implements MaterialDialog.SingleButtonCallback {
    public final HomeInfoEditActivity activity;

    public HomeChangeDialogListener(HomeInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
        Intent in = new Intent(activity, NewHomeInfoActivity.class);
        in.putExtra("PreviousHomeId", activity.homeInfo.homeId);
        in.putExtra("sourcePage", "HomeChange");
        in.putExtra("prevLivingFrom", activity.homeInfo.livingFrom);
        // Request code 1229 lets the activity's result handler tell this launch apart from others;
        // the dialog is dismissed only after the launch is queued.
        activity.startActivityForResult(in, 1229);
        dialog.dismiss();
    }
}
