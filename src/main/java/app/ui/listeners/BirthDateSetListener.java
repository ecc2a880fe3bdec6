package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.EditGeneralInfoActivity;

public class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditGeneralInfoActivity activity;

    public BirthDateSetListener(EditGeneralInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The month is zero-based in
        // both, so no adjustment is needed.
        EditGeneralInfoActivity.getCalendar(this.activity).set(1, year);
        EditGeneralInfoActivity.getCalendar(this.activity).set(2, month);
        EditGeneralInfoActivity.getCalendar(this.activity).set(5, dayOfMonth);
        // The age is recomputed only after all three fields are set.
        EditGeneralInfoActivity.refreshAge(this.activity);
    }
}
