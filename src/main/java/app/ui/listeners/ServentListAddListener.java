package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ServentListActivity;
import com.oblatix.cims.activity.ServentListActivity_ViewBinding;

/**
 * The type Servent list add listener.
 */
public class ServentListAddListener extends DebouncingOnClickListener {
    public final ServentListActivity activity;

    /**
     * Instantiates a new Servent list add listener.
     *
     * @param binding the servant list activity view binding
     * @param activity                        the activity
     */
    public ServentListAddListener(ServentListActivity_ViewBinding binding, ServentListActivity activity) {
        // The view binding argument is ignored, so it may be null; each click calls
        // addServantMember on the stored activity.
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.addServantMember();
    }
}
