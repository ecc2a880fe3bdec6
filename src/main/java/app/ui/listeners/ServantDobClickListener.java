package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ServantDetails;
import com.oblatix.cims.activity.ServantDetails_ViewBinding;

/**
 * The type Servant dob click listener.
 */
public class ServantDobClickListener extends DebouncingOnClickListener {
    public final ServantDetails servant;

    /**
     * Instantiates a new Servant dob click listener.
     *
     * @param binding the servant details view binding
     * @param servant                    the servant
     */
    public ServantDobClickListener(ServantDetails_ViewBinding binding, ServantDetails servant) {
        // The view binding argument is neither stored nor read, so a null there is harmless; every
        // click goes to the servant screen.
        this.servant = servant;
    }

    @Override
    public void doClick(View view) {
        servant.getDobToAgeServant();
    }
}
