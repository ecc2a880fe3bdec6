/*
 * Copies the date chosen in a DatePickerDialog into the calendar held by EditGeneralInfoActivity,
 * then has the activity recompute the age from it.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.EditGeneralInfoActivity;

import java.util.Calendar;

public class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditGeneralInfoActivity activity;

    public BirthDateSetListener(EditGeneralInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month is zero-based in both, so no adjustment is needed.
        EditGeneralInfoActivity.getCalendar(this.activity).set(Calendar.YEAR, year);
        EditGeneralInfoActivity.getCalendar(this.activity).set(Calendar.MONTH, month);
        EditGeneralInfoActivity.getCalendar(this.activity).set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Runs only after all three fields are set, so the age comes from the complete new date
        // and not from a half-updated one.
        EditGeneralInfoActivity.refreshAge(this.activity);
    }
}
