package app.ui.listeners;

import android.view.View;

import c.a.b_2;

import com.oblatix.cims.activity.ServantDetails;
import com.oblatix.cims.activity.ServantDetails_ViewBinding;

/**
 * The type Servant select image listener.
 */
public class ServantSelectImageListener extends b_2 {
    public final ServantDetails servant;

    /**
     * Instantiates a new Servant select image listener.
     *
     * @param servantDetails_viewBinding the servant details view binding
     * @param servant                    the servant
     */
    public ServantSelectImageListener(ServantDetails_ViewBinding servantDetails_viewBinding, ServantDetails servant) {
        // The view binding argument is ignored, so it may be null; clicks act only on the stored
        // ServantDetails.
        this.servant = servant;
    }

    @Override
    public void a(View doClick) {
        servant.selectServantImage();
    }
}
