package app.ui.listeners;

import android.view.View;

import com.oblatix.cims.activity.ServentListActivity;

import ui.dialog.list.b_2;
import ui.dialog.list.h;

/**
 * The type Servent list select listener.
 */
public class ServentListSelectListener implements h.j {
    public final ServentListActivity activity;
    public final int position;

    /**
     * Instantiates a new Servent list select listener.
     *
     * @param activity the activity
     * @param position the position
     */
    public ServentListSelectListener(ServentListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void a(h dialog, b_2 which) {
        activity.progressWheel.setVisibility(View.VISIBLE);
        // position is fixed at construction, so the servant list must still hold that index; the
        // session user id must parse as an int.
        ServentListActivity.getServantPresenter(activity).assignServant(Integer.parseInt(activity.session.getUserId()), ServentListActivity.getServants(activity).get(position));
        dialog.dismiss();
    }
}
