package app.ui.listeners;

import com.oblatix.cims.activity.ServentListActivity;

import ui.dialog.list.b_2;
import ui.dialog.list.h;

/**
 * The type Servent list dismiss listener.
 */
public class ServentListDismissListener implements h.j {
    /**
     * Instantiates a new Servent list dismiss listener.
     *
     * @param activity the activity
     */
    public ServentListDismissListener(ServentListActivity activity) {}
    @Override
    public void a(h dialog, b_2 which) {
        // Only closes the dialog; the activity passed to the constructor is discarded.
        dialog.dismiss();
    }
}
