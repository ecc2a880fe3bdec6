package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ServantDetails;
import com.oblatix.cims.activity.ServantDetails_ViewBinding;

/**
 * The type Servant image 1 click listener.
 */
public class ServantImage1ClickListener extends DebouncingOnClickListener {
    public final ServantDetails servant;

    /**
     * Instantiates a new Servant image 1 click listener.
     *
     * @param binding the servant details view binding
     * @param servant                    the servant
     */
    public ServantImage1ClickListener(ServantDetails_ViewBinding binding, ServantDetails servant) {
        // The view binding argument is ignored, so it may be null; only the ServantDetails
        // reference is kept.
        this.servant = servant;
    }

    @Override
    public void doClick(View view) {
        servant.clickImage1();
    }
}
