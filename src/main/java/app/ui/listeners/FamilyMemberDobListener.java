/*
 * Writes a date chosen in a picker dialog into the family member screen's shared calendar, then
 * asks that screen to update the shown age.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.FamilyMemberDetails;

import java.util.Calendar;

public class FamilyMemberDobListener implements DatePickerDialog.OnDateSetListener {
    public final FamilyMemberDetails details;

    public FamilyMemberDobListener(FamilyMemberDetails details) {
        this.details = details;
    }

    @Override
    public void onDateSet(DatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {
        details.calendar.set(Calendar.YEAR, year);
        details.calendar.set(Calendar.MONTH, monthOfYear);
        details.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Called after all three fields are set, so the age comes from the full new date.
        details.updateAge();
    }
}
