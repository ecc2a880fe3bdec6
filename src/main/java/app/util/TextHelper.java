/*
 * Static helpers for building strings, checking EditText contents and small UI setup. Most of them
 * just join their arguments with + or a StringBuilder, so a null object appears as the text null.
 * A few read an EditText, set text or errors from string resources, set up a toolbar, or fill a
 * map.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.storage.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {
    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /**
     * Appends to the caller's builder and returns its whole text, including anything the builder
     * already held.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static int measureLengthPlus(Object value, int extra) {
        // String.valueOf turns null into "null", so a null value counts as 4 characters; for
        // example, 42 with extra 3 gives 5.
        return String.valueOf(value).length() + extra;
    }

    /**
     * Stores value under key as a boxed Character and returns result, which has no link to what
     * was stored.
     */
    public static Character putCharMapping(char value, HashMap map, Object key, char result) {
        map.put(key, value);
        return result;
    }

    public static String concatWithSeparator(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static boolean isEmptyText(EditText editText) {
        // Empty means zero characters; a field holding only spaces is not empty here, unlike with
        // isBlankText.
        return TextUtils.isEmpty(editText.getText().toString());
    }

    public static StringBuilder newBuilderThreeParts(String prefix, Object value, String suffix) {
        return (new StringBuilder()).append(prefix).append(value).append(suffix);
    }

    public static String buildTwoStrings(int capacity, String first, String second) {
        return (new StringBuilder(capacity)).append(first).append(second).toString();
    }

    public static boolean isBlankText(EditText editText) {
        // Leading and trailing whitespace is trimmed first, so "  " counts as blank.
        return editText.getText().toString().trim().isEmpty();
    }

    public static String getCleanText(EditText editText) {
        return TextFormatter.normalize(editText.getText().toString());
    }

    /**
     * Like appendParserPosition, returns the builder's full contents, not just the two strings
     * appended here.
     */
    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Delegates to appendTwoStrings with the same arguments and returns its result.
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) { return appendTwoStrings(builder, first, second); }

    public static void setTextFromResource(Context context, int resId, TextView textView) {
        textView.setText(context.getResources().getString(resId));
    }

    public static void appendCharSeparated(StringBuilder builder, String first, char separator, String second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }

    public static StringBuilder newBuilderFrom(String text) {
        return (new StringBuilder()).append(text);
    }

    /**
     * Returns a new mutable HashMap holding one entry, so callers can go on adding to it.
     */
    public static HashMap singletonMap(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void logVerbose(String message, Object value, String tag) {
        // The message is the text followed by the value; for example, "id=" and 7 log id=7 under
        // the given tag.
        Log.v(tag, message + value);
    }

    /**
     * Both entries are stored as strings, so the FCM token and the device type are converted with
     * String.valueOf.
     */
    public static void putDeviceValues(PrefsStore store, HashMap map, Object tokenKey, int deviceType, Object typeKey) {
        map.put(tokenKey, String.valueOf(store.getFcmToken()));
        map.put(typeKey, String.valueOf(deviceType));
    }

    public static StringBuilder newBuilderFiveParts(String first, int second, String third, int fourth, String fifth) {
        // Example: ("a", 1, "b", 2, "c") gives a builder holding a1b2c.
        return (new StringBuilder()).append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static String buildLongString(int capacity, String first, int second, String third, int fourth) {
        // The capacity only presizes the builder; a value that is too small still works because
        // StringBuilder grows.
        return (new StringBuilder(capacity)).append(first).append(second).append(third).append(fourth).toString();
    }

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, boolean homeAsUp, boolean showHome) {
        // setSupportActionBar must come first, since it makes the toolbar the action bar that the
        // next two calls configure.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUp);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(showHome);
    }

    public static void setLayoutError(Context resourceContext, int resId, Context formatContext, TextInputLayout layout) {
        // The string is loaded through resourceContext but formatted with formatContext, so the
        // two contexts may differ.
        layout.setError(TextFormatter.format(formatContext, resourceContext.getResources().getString(resId)));
    }

    public static String concatObject(String prefix, Object value) {
        // Used by the binding mapper to build error messages that include the tag it received.
        return prefix + value;
    }

    public static String buildStringWithInt(int capacity, String text, int value) {
        return (new StringBuilder(capacity)).append(text).append(value).toString();
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        return (new StringBuilder()).append(first).append(second);
    }

    public static String appendObjectAndString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
