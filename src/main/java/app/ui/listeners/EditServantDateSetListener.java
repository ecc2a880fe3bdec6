package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.EditServantDetails;

import java.util.Calendar;

/**
 * Stores the picked date in the activity's calendar, then refreshes the servant details display.
 */
public class EditServantDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditServantDetails activity;
    public EditServantDateSetListener(EditServantDetails activity){
        this.activity = activity;
    }
    @Override
    public void onDateSet(DatePicker p0, int p1, int p2, int p3) {
        // DatePicker months are zero-based like Calendar.MONTH, so p2 passes through unchanged.
        // March arrives as 2.
        activity.calendar.set(Calendar.YEAR, p1);
        activity.calendar.set(Calendar.MONTH, p2);
        activity.calendar.set(Calendar.DAY_OF_MONTH, p3);
        activity.calculateAge();

    }
}
