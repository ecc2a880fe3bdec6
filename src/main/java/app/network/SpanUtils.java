/*
 * Turns a string in which "=" splits segments and "$" flags some of them into styled text. Each
 * separator becomes one space, markers are stripped, and every segment gets a span over its
 * position in the result. buildColoredText colors plain and marked segments differently.
 * buildLinkedText and buildClickableText give plain segments a typeface loaded from the "os_r.ttf"
 * asset and make marked ones clickable, using the n-th Intent in the list for the n-th marked
 * segment.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.view.View;

import com.cims.dmp.R;

import java.util.List;

public class SpanUtils {

    /**
     * split reads this as a regular expression while replace reads it literally. Offsets line up
     * only if both find the same matches and each match is one character, because each one becomes
     * exactly one space.
     */
    public static String separator = "=";
    public static String marker = "$";    // marks a highlighted part; removed from the shown text

    public static SpannableString buildColoredText(Context context, String value, int firstcolor, int secondcolor) {
        // For "Pay=$now$=today" the segments are Pay, $now$ and today, and the shown text is "Pay
        // now today". Spans cover 0–3 and 8–13 in firstcolor and 4–7 in secondcolor. A value of
        // only "=" splits into no segments, which the total check below handles.
        String[] segments = value.split(separator);
        String formattedvalue = value.replace(separator, " ").replace(marker, "");
        System.out.println(formattedvalue);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "os_r.ttf");

        SpannableString spannableValue = new SpannableString(formattedvalue);

        int total = segments.length;
        if (total > 0) {
            int startpoint = 0, endpoint = 0;
            for (String s : segments) {

                // A marker anywhere in a segment colors the whole segment; for example "ab$c"
                // shows "abc" entirely in secondcolor.
                if (s.contains(marker)) {
                    s = s.replace(marker, "");
                    endpoint = startpoint + s.length();
                    spannableValue.setSpan(new ForegroundColorSpan(secondcolor), startpoint, endpoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    endpoint = startpoint + s.length();
                    spannableValue.setSpan(new ForegroundColorSpan(firstcolor), startpoint, endpoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // skip the space that replaced the separator
                startpoint += s.length() + 1;
            }
        }
        return spannableValue;
    }

    public static SpannableStringBuilder buildLinkedText(Context context, String value, List<Intent> intents) {
        String[] segments = value.split(separator);
        String formattedvalue = value.replace(separator, " ").replace(marker, "");
        System.out.println(formattedvalue);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "os_r.ttf");

        SpannableStringBuilder spannableValue = new SpannableStringBuilder(formattedvalue);
        int total = segments.length;
        if (total > 0) {
            int cnt = 0;
            int startpoint = 0, endpoint = 0;
            for (String s : segments) {

                if (s.contains(marker)) {
                    s = s.replace(marker, "");
                    endpoint = startpoint + s.length();
                    // intents must hold at least one entry per marked segment, or get throws. A
                    // null entry leaves that segment without a span, but cnt still advances, so
                    // later segments keep their own Intent.
                    if (intents.get(cnt) != null)
                        spannableValue.setSpan(new GreenLinkSpan(context, intents.get(cnt)), startpoint, endpoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cnt++;
                } else {
                    endpoint = startpoint + s.length();
                    spannableValue.setSpan(new FontSpanHelper(font), startpoint, endpoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // skip the space that replaced the separator
                startpoint += s.length() + 1;
            }
        }
        return spannableValue;
    }

    /**
     * Same effect as FontSpan, kept as a nested type for the two link builders.
     */
    static class FontSpanHelper extends MetricAffectingSpan {
        public Typeface typeface;

        public FontSpanHelper(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setTypeface(typeface);
            ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    /**
     * Identical to buildLinkedText, except that marked segments get WhiteLinkSpan instead of
     * GreenLinkSpan.
     */
    public static SpannableStringBuilder buildClickableText(Context context, String value, List<Intent> intents) {
        String[] segments = value.split(separator);
        String formattedvalue = value.replace(separator, " ").replace(marker, "");
        System.out.println(formattedvalue);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "os_r.ttf");

        SpannableStringBuilder spannableValue = new SpannableStringBuilder(formattedvalue);

        int total = segments.length;
        if (total > 0) {
            int cnt = 0;
            int startpoint = 0, endpoint = 0;
            for (String s : segments) {

                if (s.contains(marker)) {
                    s = s.replace(marker, "");
                    endpoint = startpoint + s.length();
                    if (intents.get(cnt) != null)
                        spannableValue.setSpan(new WhiteLinkSpan(context, intents.get(cnt)), startpoint, endpoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cnt++;
                } else {
                    endpoint = startpoint + s.length();
                    spannableValue.setSpan(new FontSpanHelper(font), startpoint, endpoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // skip the space that replaced the separator
                startpoint += s.length() + 1;
            }
        }
        return spannableValue;
    }

    /**
     * Launches its Intent from the stored context on click. Failures, such as no matching
     * activity, are printed and swallowed.
     */
    static class GreenLinkSpan extends ClickableSpan {
        public Intent intent;
        public Context context;

        public GreenLinkSpan(Context context, Intent intent) {
            this.intent = intent;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaces the default link styling without calling the superclass: the text is underlined
         * and colored app_color_green.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
            ds.setColor(context.getResources().getColor(R.color.app_color_green));
        }

    }

    /**
     * Same click behavior as GreenLinkSpan; it differs only in drawing the underlined link in
     * white.
     */
    static class WhiteLinkSpan extends ClickableSpan {
        public Intent intent;
        public Context context;

        public WhiteLinkSpan(Context context, Intent intent) {
            this.intent = intent;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
            ds.setColor(context.getResources().getColor(R.color.white));
        }

    }

}
