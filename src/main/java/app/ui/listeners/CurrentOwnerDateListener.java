/*
 * Copies the date picked in a date picker dialog into CurrentOwnerActivity's shared calendar
 * field, changing it in place, then asks the activity to rebuild its living-from text from that
 * calendar.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.CurrentOwnerActivity;

import java.util.Calendar;

public class CurrentOwnerDateListener implements DatePickerDialog.OnDateSetListener {
    public final CurrentOwnerActivity activity;

    public CurrentOwnerDateListener(CurrentOwnerActivity activity) {
        this.activity = activity;
    }

    /**
     * The month arrives zero-based, so 0 is January.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.activity.calendar.set(Calendar.YEAR, year);
        this.activity.calendar.set(Calendar.MONTH, month);
        this.activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Called only after year, month and day are all set, so the text never reflects a
        // half-updated date; time-of-day fields keep their earlier values.
        this.activity.setLivingFromText();
    }
}
