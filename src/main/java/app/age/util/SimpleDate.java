/*
 * A plain immutable triple of ints with no checks, so any values, including negatives or day 0,
 * are kept as given.
 */
package app.age.util;

/**
 * A calendar date as day, month (1-based) and year. AgeCalculator also uses it for an age given
 * as days, months and years.
 */
public class SimpleDate {
    public final int day;
    public final int month;
    public final int year;

    public SimpleDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    @Override
    public String toString() {
        // Unpadded: day 5, month 3, year 2020 prints 5-3-2020.
        return day + "-" + month + "-" + year;
    }
}
