/*
 * Connects the age field of six data entry screens to each screen's getAgeToDOB, so the date of
 * birth follows the typed age. Each constructor takes one screen and its Butter Knife view
 * binding; the binding only picks the overload and is dropped, and the screen's method is captured
 * as a Runnable. Text change events then run that Runnable, and the before and after callbacks do
 * nothing.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblatix.cims.activity.EditFamilyMemberDetails;
import com.oblatix.cims.activity.EditFamilyMemberDetails_ViewBinding;
import com.oblatix.cims.activity.EditGeneralInfoActivity;
import com.oblatix.cims.activity.EditGeneralInfoActivity_ViewBinding;
import com.oblatix.cims.activity.EditServantDetails;
import com.oblatix.cims.activity.EditServantDetails_ViewBinding;
import com.oblatix.cims.activity.FamilyMemberDetails;
import com.oblatix.cims.activity.FamilyMemberDetails_ViewBinding;
import com.oblatix.cims.activity.GeneralInfoActivity;
import com.oblatix.cims.activity.GeneralInfoActivity_ViewBinding;
import com.oblatix.cims.activity.ServantDetails;
import com.oblatix.cims.activity.ServantDetails_ViewBinding;

/**
 * Age field watcher of the screens that take an age: every change of the typed age recomputes the
 * date of birth (getAgeToDOB) on the screen it was made for.
 */
public class AgeTextWatcher implements TextWatcher {
    /**
     * Bound once per constructor to the target's getAgeToDOB, so one watcher class serves every
     * screen without branching on its type.
     */
    public final Runnable ageToDob;

    public AgeTextWatcher(GeneralInfoActivity_ViewBinding binding, GeneralInfoActivity target) {
        this.ageToDob = target::getAgeToDOB;
    }

    public AgeTextWatcher(EditGeneralInfoActivity_ViewBinding binding, EditGeneralInfoActivity target) {
        this.ageToDob = target::getAgeToDOB;
    }

    public AgeTextWatcher(FamilyMemberDetails_ViewBinding binding, FamilyMemberDetails target) {
        this.ageToDob = target::getAgeToDOB;
    }

    public AgeTextWatcher(EditFamilyMemberDetails_ViewBinding binding, EditFamilyMemberDetails target) {
        this.ageToDob = target::getAgeToDOB;
    }

    public AgeTextWatcher(ServantDetails_ViewBinding binding, ServantDetails target) {
        this.ageToDob = target::getAgeToDOB;
    }

    public AgeTextWatcher(EditServantDetails_ViewBinding binding, EditServantDetails target) {
        this.ageToDob = target::getAgeToDOB;
    }

    /**
     * Left empty; only onTextChanged acts.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every change, including a deletion that leaves the field empty and a change
        // made by setText in code, so getAgeToDOB sees blank and partial text too.
        ageToDob.run();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
