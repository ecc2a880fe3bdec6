package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ServantDetails;
import com.oblatix.cims.activity.ServantDetails_ViewBinding;

/**
 * The type Servant select image listener.
 */
public class ServantSelectImageListener extends DebouncingOnClickListener {
    public final ServantDetails servant;

    /**
     * Instantiates a new Servant select image listener.
     *
     * @param binding the servant details view binding
     * @param servant                    the servant
     */
    public ServantSelectImageListener(ServantDetails_ViewBinding binding, ServantDetails servant) {
        // The view binding argument is ignored, so it may be null; clicks act only on the stored
        // ServantDetails.
        this.servant = servant;
    }

    @Override
    public void doClick(View view) {
        servant.selectServantImage();
    }
}
