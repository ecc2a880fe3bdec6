/*
 * Passes a tap on the member image to ServantDetails.clickMemberImage. DebouncingOnClickListener
 * decides which taps reach doClick, and the listener holds nothing but the activity.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ServantDetails;
import com.oblatix.cims.activity.ServantDetails_ViewBinding;

/**
 * Debounced tap handler that calls clickMemberImage on the servant screen.
 */
public class ServantMemberImageClickListener extends DebouncingOnClickListener {
    /**
     * Set once in the constructor. Every tap that passes the debounce calls this same instance.
     */
    public final ServantDetails servant;

    /**
     * Instantiates a new servant member image click listener.
     *
     * @param binding the servant details view binding
     * @param servant                    the servant
     */
    public ServantMemberImageClickListener(ServantDetails_ViewBinding binding, ServantDetails servant) {
        // The view binding argument is ignored, so it may be null; only the ServantDetails
        // reference is kept.
        this.servant = servant;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not read, so the same call runs whichever bound view was tapped.
        servant.clickMemberImage();
    }
}
