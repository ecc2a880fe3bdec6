package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.ServantDetails;

public class ServantDateListener implements DatePickerDialog.OnDateSetListener {
    public final ServantDetails details;

    public ServantDateListener(ServantDetails details) {
        this.details = details;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH. refreshDob runs only
        // after all three are set.
        ServantDetails.getCalendar(this.details).set(1, year);
        ServantDetails.getCalendar(this.details).set(2, month);
        ServantDetails.getCalendar(this.details).set(5, dayOfMonth);
        ServantDetails.updateDateAndAge(this.details);
    }
}
