/*
 * Copies a date chosen in a picker dialog into the edit screen's shared calendar, then asks that
 * screen to resync date of birth and age.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.oblatix.cims.activity.EditFamilyMemberDetails;

import java.util.Calendar;

public class EditFamilyMemberDobListener implements DatePickerDialog.OnDateSetListener {
    public final EditFamilyMemberDetails details;

    public EditFamilyMemberDobListener(EditFamilyMemberDetails details) {
        this.details = details;
    }

    @Override
    public void onDateSet(DatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {
        details.calendar.set(Calendar.YEAR, year);
        // Picker months start at zero, as Calendar.MONTH does, so March arrives as 2 and is stored
        // unchanged.
        details.calendar.set(Calendar.MONTH, monthOfYear);
        details.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        details.syncDobAndAge();
    }
}
