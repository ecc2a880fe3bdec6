/*
 * Formats relative times for display. timeAgo turns the gap between a date and now into a phrase
 * built from string resources and passes it through TextFormatter. Two shared date formats use the
 * default locale and time zone.
 */
package app.network;

import android.content.Context;
import android.text.format.DateUtils;

import com.cims.dmp.R;

import app.util.TextFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * SimpleDateFormat isn't thread-safe, so these shared instances should be used from one thread
     * at a time.
     */
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat shortDayFormat = new SimpleDateFormat("EEE", Locale.getDefault());

    static {
        fullDateFormat.setTimeZone(TimeZone.getDefault());
        shortDayFormat.setTimeZone(TimeZone.getDefault());
    }

    public static String timeAgo(Context context, Date date) {
        long duration = System.currentTimeMillis() - date.getTime();
        // A future date is flipped to a positive gap, so one hour ahead also reads as one hour
        // ago.
        if (duration<0){
            duration = duration * -1;
        }
        // Each unit takes the whole part and keeps only the remainder; 90 minutes gives 0 days, 1
        // hour and 30 minutes.
        long days = duration / DateUtils.DAY_IN_MILLIS;
        duration %= DateUtils.DAY_IN_MILLIS;
        long hours = duration / DateUtils.HOUR_IN_MILLIS;
        duration %= DateUtils.HOUR_IN_MILLIS;
        long minutes = duration / DateUtils.MINUTE_IN_MILLIS;
        duration %= DateUtils.MINUTE_IN_MILLIS;
        long seconds = duration / DateUtils.SECOND_IN_MILLIS;
        String text = context.getResources().getString(R.string.just_now);
        // Only the largest nonzero unit among days, hours and minutes is shown, singular when it
        // is exactly 1. The 90-minute case gives 1 plus hour_ago, and a gap under a minute keeps
        // just_now.
        if (days > 0) {
            if (days == 1) {
                text = days + " " + context.getResources().getString(R.string.day_ago);
            } else {
                text = days + " " + context.getResources().getString(R.string.days_ago);
            }
        } else if (hours > 0) {
            if (hours == 1) {
                text = hours + " " + context.getResources().getString(R.string.hour_ago);
            } else {
                text = hours + " " + context.getResources().getString(R.string.hours_ago);
            }
        } else if (minutes > 0) {
            if (minutes == 1) {
                text = minutes + " " + context.getResources().getString(R.string.minute_ago);
            } else {
                text = minutes + " " + context.getResources().getString(R.string.minutes_ago);
            }
        }
        return TextFormatter.format(context, text);
    }
}
