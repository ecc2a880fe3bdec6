/*
 * Lookup table from Bengali weekday and month names, in short, full and comma-suffixed forms, to
 * their English forms. Keys with a trailing comma map to values that keep the comma.
 */
package app.network;

import java.util.HashMap;

public final class BengaliToEnglishDates extends HashMap<String, String> {
  {
    put("রবি", "Sun");
    put("সোম", "Mon");
    put("মঙ্গল", "Tue");
    put("বুধ", "Wed");
    put("বৃহস্পতি", "Thu");
    put("শুক্র", "Fri");
    put("শনি", "Sat");
    put("জানু.", "Jan");
    put("ফেব্রু.", "Feb");
    put("এপ্রি.", "Apr");
    put("মা.", "Mar");
    put("মে", "May");
    put("জুন", "Jun");
    put("জুল.", "Jul");
    put("আগ.", "Aug");
    put("সেপ.", "Sep");
    put("অক্টো.", "Oct");
    put("নভে.", "Nov");
    put("ডিসে.", "Dec");
    put("\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09bf", "January");
    put("\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09df\u09be\u09b0\u09c0", "February");
    put("এপ্রিল", "April");
    put("মার্চ", "March");
    put("মে", "May");
    // HashMap keeps the last put, so "জুন" resolves to "June" rather than the "Jun" set above,
    // while the repeated "মে" still gives "May".
    put("জুন", "June");
    put("জুলাই", "July");
    put("আগস্ট", "August");
    put("সেপ্টেম্বর", "September");
    put("অক্টোবর", "October");
    put("নভেম্বর", "November");
    put("ডিসেম্বর", "December");
    put("\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09bf,", "January,");
    put("\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09df\u09be\u09b0\u09c0,", "February,");
    put("এপ্রিল,", "April,");
    put("মার্চ,", "March,");
    put("মে,", "May,");
    put("জুন,", "June,");
    put("জুলাই,", "July,");
    put("আগস্ট,", "August,");
    put("সেপ্টেম্বর,", "September,");
    put("অক্টোবর,", "October,");
    put("নভেম্বর,", "November,");
    put("ডিসেম্বর,", "December,");
  }
}
