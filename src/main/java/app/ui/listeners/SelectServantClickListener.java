/*
 * Forwards a click on the servant details screen to its selectServant method; Butter Knife's base
 * class drops clicks that come too soon and passes the others to doClick.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.ServantDetails;
import com.oblatix.cims.activity.ServantDetails_ViewBinding;

public class SelectServantClickListener extends DebouncingOnClickListener {

    public final ServantDetails servant;

    public SelectServantClickListener(ServantDetails_ViewBinding viewBinding, ServantDetails servant) {
        this.servant = servant;
    }

    @Override
    public void doClick(View view) {
        servant.selectServant();
    }
}
