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
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // Fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH. refreshDob runs only
        // after all three are set.
        ServantDetails.getCalendar(this.details).set(1, i);
        ServantDetails.getCalendar(this.details).set(2, i2);
        ServantDetails.getCalendar(this.details).set(5, i3);
        ServantDetails.updateDateAndAge(this.details);
    }
}
