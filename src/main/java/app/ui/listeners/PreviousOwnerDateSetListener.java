/*
 * Date picker callback that copies the chosen date into the previous owner screen's shared
 * calendar and then has the screen apply it.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.PreviousOwnerActivity;

import java.util.Calendar;

public class PreviousOwnerDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PreviousOwnerActivity activity;

    public PreviousOwnerDateSetListener(PreviousOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // The month arrives zero-based, as Calendar.MONTH expects, so March comes in as 2 and is
        // stored unchanged; applySelectedDate runs last so it reads all three fields.
        PreviousOwnerActivity.getCalendar(activity).set(Calendar.YEAR, year);
        PreviousOwnerActivity.getCalendar(activity).set(Calendar.MONTH, monthOfYear);
        PreviousOwnerActivity.getCalendar(activity).set(Calendar.DAY_OF_MONTH, dayOfMonth);
        PreviousOwnerActivity.applySelectedDate(activity);
    }
}
