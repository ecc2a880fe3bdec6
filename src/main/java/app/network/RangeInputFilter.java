/*
 * Accepts an edit only if the whole resulting text parses as an int within the bounds, which may
 * be given in either order.
 */
package app.network;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {
    public int min, max;

    public RangeInputFilter(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Removes the replaced span [dstart, dend) from the field text. For example, dest "12"
            // with source "5" at 2 gives 125, and a 1..100 filter rejects it.
            String res = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
            boolean isInRange;
            int input = Integer.parseInt(res.substring(0, dstart) + source.toString() + res.substring(dstart, res.length()));


            if (max > min) {
                isInRange = input >= min && input <= max;
            }else isInRange = input >= max && input <= min;

            // null keeps the edit as typed, while "" replaces the inserted text with nothing.
            return isInRange?null:"";
        } catch (NumberFormatException e) {
            // Text that isn't an int, such as an empty field or a value past int range, also gets
            // the empty replacement.
            return "";
        }
    }
}
