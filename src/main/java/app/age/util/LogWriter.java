/*
 * Formats dates as text and sends every result through the abstract write, so a subclass only
 * chooses where the text goes.
 */
package app.age.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Writes AgeCalculator's dates; each subclass decides where a message goes.
 */
public abstract class LogWriter {
    public abstract void write(String message);

    public void logDates(SimpleDate first, SimpleDate second) {
        // Uses SimpleDate.toString, so both values print unpadded, such as 5-3-2020 1-2-30.
        write(first + " " + second);
    }

    /**
     * Writes the birth date, today minus the age, as dd-MMM-yyyy with English month names; the
     * four-digit year keeps an age over 80 out of the wrong century.
     */
    public void writeBirthDate(SimpleDate today, SimpleDate age) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, hence month - 1.
        calendar.set(today.year, today.month - 1, today.day);
        // Years come off first, then months, then days, and Calendar carries across month and year
        // ends: 10 March 2020 less 2 months and 15 days gives 26-Dec-2019.
        calendar.add(Calendar.YEAR, -age.year);
        calendar.add(Calendar.MONTH, -age.month);
        calendar.add(Calendar.DAY_OF_MONTH, -age.day);
        write(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(calendar.getTime()));
    }
}
