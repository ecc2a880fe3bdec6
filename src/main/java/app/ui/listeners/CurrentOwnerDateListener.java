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
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        this.activity.calendar.set(1, i);
        this.activity.calendar.set(2, i2);
        this.activity.calendar.set(5, i3);
        // Refresh only after all three fields are set.
        this.activity.setLivingFromText();
    }
}
