/*
 * Date picker callback that copies the chosen date into the edit screen's shared calendar and then
 * refreshes the living-from value from it.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.HomeInfoEditActivity;

import java.util.Calendar;

public class HomeInfoEditDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final HomeInfoEditActivity activity;

    public HomeInfoEditDateSetListener(HomeInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // The month arrives zero-based, as Calendar.MONTH expects, so March comes in as 2 and is
        // stored unchanged; updateLivingFrom runs last so it reads all three fields.
        HomeInfoEditActivity.getCalendar(activity).set(Calendar.YEAR, year);
        HomeInfoEditActivity.getCalendar(activity).set(Calendar.MONTH, monthOfYear);
        HomeInfoEditActivity.getCalendar(activity).set(Calendar.DAY_OF_MONTH, dayOfMonth);
        HomeInfoEditActivity.updateLivingFrom(activity);
    }
}
