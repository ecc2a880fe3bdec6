package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblatix.cims.activity.EditServantDetails;
import com.oblatix.cims.activity.EditServantDetails_ViewBinding;
import com.oblatix.cims.activity.ServantDetails;
import com.oblatix.cims.activity.ServantDetails_ViewBinding;

/**
 * Age field watcher of the add and the edit servant screens: every change of the typed age
 * recomputes the date of birth (getAgeToDOB) on whichever screen it was made for.
 */
public class ServantAgeWatcher implements TextWatcher {
    public final ServantDetails details;
    public final EditServantDetails editDetails;

    public ServantAgeWatcher(ServantDetails_ViewBinding binding, ServantDetails target) {
        this.details = target;
        this.editDetails = null;
    }

    public ServantAgeWatcher(EditServantDetails_ViewBinding binding, EditServantDetails target) {
        this.details = null;
        this.editDetails = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (details != null) {
            details.getAgeToDOB();
        } else {
            editDetails.getAgeToDOB();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
