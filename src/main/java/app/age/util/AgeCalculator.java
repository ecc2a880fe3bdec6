/*
 * Computes a birth date from an age given as year, month and day strings and the current date,
 * logging through two writers. The console writer logs the age and today's date first. The Logcat
 * writer then writes the birth date and stores each message in the shared result field, which the
 * method returns.
 */
package app.age.util;

import java.util.Calendar;

public class AgeCalculator {

    public String result;

    public String birthDateFromAge(String years, String months, String days) {
         // Clearing result first means a call that throws before any write returns an empty
         // string, not the previous call's value.
         result = "";
        try {
            Calendar now = Calendar.getInstance();
            int currentyear = now.get(Calendar.YEAR);
            int currentmonth = now.get(Calendar.MONTH);
            int currentday = now.get(Calendar.DAY_OF_MONTH);
            LogWriter logwriter = new ConsoleLogWriter(this);

            logwriter.logDates(new SimpleDate(Integer.valueOf(days),
                            Integer.valueOf(months), Integer.valueOf(years)),
                    new SimpleDate(currentday, currentmonth + 1, currentyear));

            System.out.println("\n");

            logwriter = new LogcatWriter(this);
            // result is whatever LogcatWriter last wrote during writeBirthDate. Calendar months are
            // 0-based, hence +1.
            logwriter.writeBirthDate(new SimpleDate(currentday, currentmonth + 1, currentyear),
                    new SimpleDate(Integer.valueOf(days), Integer.valueOf(months), Integer.valueOf(years)));
        } catch (Exception error) {

        }
        return (result);
    }

}
