/*
 * Copies a date picked in a DatePickerDialog into the calendar of NewHomeInfoActivity. It reaches
 * that calendar and the refresh step through the activity's static accessors rather than its
 * fields.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.NewHomeInfoActivity;

import java.util.Calendar;

public class NewHomeInfoDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final NewHomeInfoActivity activity;
    public NewHomeInfoDateSetListener(NewHomeInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based like Calendar.MONTH, so month passes through unchanged.
        // March arrives as 2.
        NewHomeInfoActivity.getCalendar(activity).set(Calendar.YEAR, year);
        NewHomeInfoActivity.getCalendar(activity).set(Calendar.MONTH, month);
        NewHomeInfoActivity.getCalendar(activity).set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Refreshing the living-from date after all three fields are set means it reads the
        // complete picked date.
        NewHomeInfoActivity.updateLivingFromDate(activity);
    }

}
