/*
 * Debounced click handler that calls setEditField on the servant edit screen, ignoring repeat taps
 * made before the first one is handled.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditServantDetails;
import com.oblatix.cims.activity.EditServantDetails_ViewBinding;

public class ServantSetEditFieldListener extends DebouncingOnClickListener {

    public final EditServantDetails details;

    public ServantSetEditFieldListener(EditServantDetails_ViewBinding binding, EditServantDetails details) {

        this.details = details;
    }

    @Override
    public void doClick(View view) {
        details.setEditField();
    }
}
