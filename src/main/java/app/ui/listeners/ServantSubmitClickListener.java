package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ServantDetails;
import com.oblatix.cims.activity.ServantDetails_ViewBinding;

/**
 * The type Servant submit click listener.
 */
public class ServantSubmitClickListener extends DebouncingOnClickListener {
    public final ServantDetails servant;

    /**
     * Instantiates a new Servant submit click listener.
     *
     * @param binding the servant details view binding
     * @param servant                    the servant
     */
    public ServantSubmitClickListener(ServantDetails_ViewBinding binding, ServantDetails servant) {
        // Only the ServantDetails instance is kept; the view binding argument is ignored, so every
        // click submits through that screen.
        this.servant = servant;
    }

    @Override
    public void doClick(View view) {
        servant.submitServantInfo();
    }
}
