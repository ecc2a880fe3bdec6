package app.ui.listeners;

import android.view.View;

import c.a.b_2;

import com.oblatix.cims.activity.ServantDetails;
import com.oblatix.cims.activity.ServantDetails_ViewBinding;

/**
 * Click handler that calls selectServant on the servant screen. The view binding argument is not
 * kept.
 */
public class SelectServantClickListener extends b_2 {

    public final ServantDetails servant;

    public SelectServantClickListener(ServantDetails_ViewBinding viewBinding, ServantDetails servant) {
        this.servant = servant;
    }

    @Override
    public void a(View view) {
        servant.selectServant();
    }
}
