package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.CurrentOwnerActivity;

public class CurrentOwnerDateListener implements DatePickerDialog.OnDateSetListener {
    public final CurrentOwnerActivity activity;

    public CurrentOwnerDateListener(CurrentOwnerActivity activity) {
        this.activity = activity;
    }

    /**
     * Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The month arrives zero-based,
     * so 0 is January.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.activity.calendar.set(1, year);
        this.activity.calendar.set(2, month);
        this.activity.calendar.set(5, dayOfMonth);
        // Refresh only after all three fields are set.
        this.activity.setLivingFromText();
    }
}
