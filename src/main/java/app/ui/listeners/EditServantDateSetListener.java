/*
 * Copies a date picked in a DatePickerDialog into the calendar field of EditServantDetails. It
 * then has the activity recompute the age from that calendar.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.EditServantDetails;

import java.util.Calendar;

public class EditServantDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditServantDetails activity;
    public EditServantDateSetListener(EditServantDetails activity){
        this.activity = activity;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based like Calendar.MONTH, so month passes through unchanged.
        // March arrives as 2.
        activity.calendar.set(Calendar.YEAR, year);
        activity.calendar.set(Calendar.MONTH, month);
        activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // This runs after all three fields are set, so the age is worked out from the whole picked
        // date and not from a mix of the old and new values.
        activity.calculateAge();

    }
}
