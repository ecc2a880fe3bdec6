package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblatix.cims.activity.EditGeneralInfoActivity;
import com.oblatix.cims.activity.EditGeneralInfoActivity_ViewBinding;

/**
 * Age field watcher: every change of the typed age recomputes the date of birth (getAgeToDOB).
 */
public class AgeToDobWatcher implements TextWatcher {
    public final EditGeneralInfoActivity target;

    public AgeToDobWatcher(EditGeneralInfoActivity_ViewBinding binding, EditGeneralInfoActivity target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.getAgeToDOB();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
