package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ServantDetails;
import com.oblatix.cims.activity.ServantDetails_ViewBinding;

/**
 * The type Servant image click listener.
 */
public class ServantImageClickListener extends DebouncingOnClickListener {
    public final ServantDetails servant;

    /**
     * Instantiates a new Servant image click listener.
     *
     * @param binding the servant details view binding
     * @param servant                    the servant
     */
    public ServantImageClickListener(ServantDetails_ViewBinding binding, ServantDetails servant) {
        this.servant = servant;
    }

    @Override
    public void doClick(View view) {
        // getImage runs before clickImage on every click; the constructor ignores the view binding
        // argument.
        servant.getImage();
        servant.clickImage();
    }
}
