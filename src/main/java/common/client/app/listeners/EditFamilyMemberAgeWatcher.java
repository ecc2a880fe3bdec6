package common.client.app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.oblatix.cims.activity.EditFamilyMemberDetails_ViewBinding;

/**
 * Age field watcher: every change of the typed age recomputes the date of birth (getAgeToDOB).
 */
public class EditFamilyMemberAgeWatcher implements TextWatcher {
    public final EditFamilyMemberDetails target;

    public EditFamilyMemberAgeWatcher(EditFamilyMemberDetails_ViewBinding binding, EditFamilyMemberDetails target) {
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
