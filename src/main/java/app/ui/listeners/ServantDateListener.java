/*
 * Writes the date picked in a date picker into the Calendar held by ServantDetails, fetching it
 * through the static getCalendar accessor for each field, then passes control to
 * ServantDetails.updateDateAndAge.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.ServantDetails;

import java.util.Calendar;

public class ServantDateListener implements DatePickerDialog.OnDateSetListener {
    public final ServantDetails details;

    public ServantDateListener(ServantDetails details) {
        this.details = details;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // MONTH is zero-based. updateDateAndAge runs only after all three are set.
        ServantDetails.getCalendar(this.details).set(Calendar.YEAR, year);
        ServantDetails.getCalendar(this.details).set(Calendar.MONTH, month);
        // Only year, month and day change; hour, minute and other fields keep whatever the
        // calendar already held.
        ServantDetails.getCalendar(this.details).set(Calendar.DAY_OF_MONTH, dayOfMonth);
        ServantDetails.updateDateAndAge(this.details);
    }
}
