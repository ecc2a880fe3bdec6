/*
 * Debounced click handler that calls selectServant on the servant edit screen, dropping repeat
 * taps that come in before the previous tap is handled.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatix.cims.activity.EditServantDetails;
import com.oblatix.cims.activity.EditServantDetails_ViewBinding;

public class SelectServantListener extends DebouncingOnClickListener {

    public final EditServantDetails details;

    public SelectServantListener(EditServantDetails_ViewBinding binding, EditServantDetails details) {

        this.details = details;
    }

    @Override
    public void doClick(View view) {
        details.selectServant();
    }
}
