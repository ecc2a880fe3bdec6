/*
 * Stateless static helpers shared across screens, grouped by region. The validators build on the
 * other regions: checkField shows its errors through the formatText span, and the ID checks run
 * normalize before matching digits. Each alias is a single-line delegation, so changing a primary
 * method changes all of its aliases. Apart from the font asset name, the class holds no state.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import java.util.HashMap;

import app.network.AsciiToBengaliDigitsMap;
import app.network.BengaliToAsciiDigits;
import app.network.BengaliToEnglishDates;
import app.network.FontSpan;
import app.network.TypefaceSpan;
import common.locale.helper.LocaleHelper;

/**
 * The app's text helper: JSON key test, base URL, digit conversion between Bangla and English,
 * text in the app font (os_r.ttf) for dialogs, pickers and field errors, and the field validators.
 * The aliases below delegate to the method that does the work.
 */
public class TextFormatter {
    /**
     * The asset path both span helpers pass to Typeface.createFromAsset. The file must exist under
     * the app's assets, or createFromAsset throws.
     */
    public static final String FONT_ASSET = "os_r.ttf";

    // region JSON
    /**
     * A key holding JSON null counts as absent, like a missing key.
     */
    public static boolean hasKey(String key, JSONObject json) {
        return json.has(key) && !json.isNull(key);
    }

    /**
     * Example: for {"a":null} both hasKey and this alias return false for "a", while for {"a":0}
     * they return true.
     */
    public static boolean hasJsonKey(String key, JSONObject json) { return hasKey(key, json); }
    // endregion

    // region Base URL
    /**
     * The base URL comes from the remote config and is used as given: HttpRequestSender prefixes
     * it itself when it is still empty at request time.
     */
    public static String resolveText(Context context, String baseUrl) {
        // context is not read. The value comes back unchanged, null included.
        return baseUrl;
    }

    /**
     * buildUrl and resolveUrl are aliases of resolveText, so none of the three adds a path, scheme
     * or slash.
     */
    public static String buildUrl(Context context, String baseUrl) { return resolveText(context, baseUrl); }

    public static String resolveUrl(Context context, String baseUrl) { return resolveText(context, baseUrl); }
    // endregion

    // region Plain checks
    public static boolean isEmpty(EditText editText) {
        // The rules for an empty field live in TextHelper.isEmptyText; this method only delegates.
        return TextHelper.isEmptyText(editText);
    }

    public static boolean hasText(String text) {
        // TextUtils.isEmpty is true for null and for length zero. So null and "" give false, while
        // " " gives true, because spaces are not trimmed.
        return !TextUtils.isEmpty(text);
    }

    /**
     * hasValue, isNotEmpty and isValidInput are aliases of hasText and follow the same whitespace
     * rule.
     */
    public static boolean hasValue(String text) { return hasText(text); }

    public static boolean isNotEmpty(String text) { return hasText(text); }

    public static boolean isValidInput(String text) { return hasText(text); }

    public static boolean containsDigit(String text) {
        // Character.isDigit accepts any Unicode decimal digit, so Bangla digits count as well as 0
        // to 9. text must not be null. Empty text returns false.
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that case is
        // reported as unavailable. The call requires the ACCESS_NETWORK_STATE permission.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
    // endregion

    // region Resources
    public static String getString(Context context, int resId) {
        // Throws Resources.NotFoundException for an unknown id.
        return context.getResources().getString(resId);
    }

    public static int getColor(Resources resources, int resId, Resources.Theme theme) {
        // ResourcesCompat chooses the theme-aware lookup where the platform supports it.
        // loadDrawable below is an alias of getDrawable.
        return ResourcesCompat.getColor(resources, resId, theme);
    }

    public static Drawable getDrawable(Resources resources, int resId, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, resId, theme);
    }

    public static Drawable loadDrawable(Resources resources, int resId, Resources.Theme theme) { return getDrawable(resources, resId, theme); }
    // endregion

    // region Digits
    /**
     * Bangla day and month words become English ones and Bangla digits become ASCII digits, word by
     * word as LoginActivity converts the login number; the result is trimmed.
     */
    public static String normalize(String text) {
        // Both maps are built again on every call, so nothing carries over between calls.
        HashMap<Character, Character> charMap = new AsciiToBengaliDigitsMap();
        HashMap<String, String> wordMap = new BengaliToEnglishDates();
        StringBuilder converted = new StringBuilder();
        // Splitting on a single space keeps runs of spaces. For example, "a  b" splits into a, an
        // empty word and b, and an empty word not found in wordMap emits one space, so the gap
        // survives.
        for (String word : text.split(" ")) {
            // Only whole words are looked up in wordMap. A mapped word is appended with one space,
            // and its characters are not passed through charMap.
            if (wordMap.containsKey(word)) {
                converted.append(wordMap.get(word)).append(' ');
            } else {
                // Every other word gets a trailing space before its characters are mapped, which
                // keeps words apart. Characters not found in charMap pass through unchanged.
                for (char charValue : word.concat(" ").toCharArray()) {
                    converted.append(charMap.containsKey(charValue) ? charMap.get(charValue).charValue() : charValue);
                }
            }
        }
        // trim removes the space added after the last word. For example, "x y" builds "x y " and
        // returns "x y" when no word or character is in the maps.
        return converted.toString().trim();
    }

    /**
     * normalizeInput, toEnglishDigits, normalizeMobile, format(String) and formatDate are all
     * aliases of normalize.
     */
    public static String normalizeInput(String text) { return normalize(text); }

    public static String toEnglishDigits(String text) { return normalize(text); }

    public static String normalizeMobile(String text) { return normalize(text); }

    public static String format(String text) { return normalize(text); }

    public static String formatDate(String text) { return normalize(text); }

    /**
     * In Bangla ("bn") ASCII digits are shown as Bangla digits; otherwise the text is unchanged.
     */
    public static String format(Context context, String text) {
        // Only a language value exactly equal to "bn" leads to conversion. Any other value returns
        // the same text object untouched.
        if (!LocaleHelper.getLanguage(context).contentEquals("bn")) {
            return text;
        }
        // Unlike normalize, this maps character by character, with no word lookup and no trim, so
        // spacing is kept exactly.
        HashMap<Character, Character> charMap = new BengaliToAsciiDigits();
        StringBuilder converted = new StringBuilder();
        for (char charValue : text.toCharArray()) {
            converted.append(charMap.containsKey(charValue) ? charMap.get(charValue).charValue() : charValue);
        }
        return converted.toString();
    }

    /**
     * localize and formatLabel are aliases of format(Context, String).
     */
    public static String localize(Context context, String text) { return format(context, text); }

    public static String formatLabel(Context context, String text) { return format(context, text); }
    // endregion

    // region Text in the app font
    /**
     * The whole text in the app font, for dialog titles, buttons and contents and for field errors.
     */
    public static SpannableString formatText(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        // A new Typeface is created from the asset on every call. The span runs from 0 to the
        // length, and because of the exclusive flags, text later inserted at either end is not
        // covered.
        spannable.setSpan(new FontSpan(Typeface.createFromAsset(context.getAssets(), FONT_ASSET)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Every name from here down to toStyledText is an alias of formatText, so all of them produce
     * the same span.
     */
    public static SpannableString styleLabel(Context context, String text) { return formatText(context, text); }

    public static SpannableString styleText(Context context, String text) { return formatText(context, text); }

    public static SpannableString dialogText(Context context, String text) { return formatText(context, text); }

    public static SpannableString styledText(Context context, String text) { return formatText(context, text); }

    public static SpannableString formatSpannable(Context context, String text) { return formatText(context, text); }

    public static SpannableString styleContent(Context context, String text) { return formatText(context, text); }

    public static SpannableString formatMessage(Context context, String text) { return formatText(context, text); }

    public static SpannableString styleMessage(Context context, String text) { return formatText(context, text); }

    public static SpannableString messageText(Context context, String text) { return formatText(context, text); }

    public static SpannableString styledMessage(Context context, String text) { return formatText(context, text); }

    public static SpannableString toErrorText(Context context, String text) { return formatText(context, text); }

    public static SpannableString formatError(Context context, String text) { return formatText(context, text); }

    public static SpannableString errorText(Context context, String text) { return formatText(context, text); }

    public static SpannableString formatErrorText(Context context, String text) { return formatText(context, text); }

    public static SpannableString styleError(Context context, String text) { return formatText(context, text); }

    public static SpannableString toStyledText(Context context, String text) { return formatText(context, text); }

    /**
     * A photo-picker item in the app font.
     */
    public static SpannableString formatItem(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        // This matches formatText except that the span class is TypefaceSpan instead of FontSpan.
        spannable.setSpan(new TypefaceSpan(Typeface.createFromAsset(context.getAssets(), FONT_ASSET)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * setBanglaLight through formatCharSequence are aliases of formatItem.
     */
    public static SpannableString setBanglaLight(Context context, String text) { return formatItem(context, text); }

    public static SpannableString styledItem(Context context, String text) { return formatItem(context, text); }

    public static SpannableString styleListItem(Context context, String text) { return formatItem(context, text); }

    public static SpannableString itemText(Context context, String text) { return formatItem(context, text); }

    public static SpannableString formatCharSequence(Context context, String text) { return formatItem(context, text); }

    /**
     * A photo-picker title: the item font, in bold.
     */
    public static SpannableString formatTitle(Context context, String text) {
        SpannableString spannable = formatItem(context, text);
        // This builds on formatItem, so the result carries the font span and the bold span over
        // the same full range.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * setBanglaBold, styledTitle, styleTitle and titleText are aliases of formatTitle.
     */
    public static SpannableString setBanglaBold(Context context, String text) { return formatTitle(context, text); }

    public static SpannableString styledTitle(Context context, String text) { return formatTitle(context, text); }

    public static SpannableString styleTitle(Context context, String text) { return formatTitle(context, text); }

    public static SpannableString titleText(Context context, String text) { return formatTitle(context, text); }
    // endregion

    // region Field validators
    /**
     * Shows the message on the layout when invalid and clears it when valid. The fields are
     * optional, so empty text is valid.
     */
    public static boolean checkField(Context context, String text, boolean valid, int messageId, TextInputLayout layout) {
        // Emptiness is judged on the trimmed raw text, while the caller computes valid, often on
        // normalized text. For example, "  " passes even when valid is false. text must not be
        // null.
        if (text.trim().isEmpty() || valid) {
            // Passing null clears any message left on the layout by an earlier failed check.
            layout.setError(null);
            return true;
        }
        // The message resource is wrapped in the app font through toErrorText before the layout
        // shows it.
        layout.setError(toErrorText(context, context.getResources().getString(messageId)));
        return false;
    }

    /**
     * A mobile number has exactly 11 characters after trimming.
     */
    public static boolean isValidMobile(Context context, String text, TextInputLayout layout) {
        // Only the length is tested. For example, " 01234567890 " trims to 11 characters and
        // passes, while 10 or 12 characters fail.
        return checkField(context, text, text.trim().length() == 11, R.string.invalid_mobile_no, layout);
    }

    /**
     * isValidMobileNo, isValidMobileNumber, validateMobile and verifyMobile are aliases of
     * isValidMobile.
     */
    public static boolean isValidMobileNo(Context context, String text, TextInputLayout layout) { return isValidMobile(context, text, layout); }

    public static boolean isValidMobileNumber(Context context, String text, TextInputLayout layout) { return isValidMobile(context, text, layout); }

    public static boolean validateMobile(Context context, String text, TextInputLayout layout) { return isValidMobile(context, text, layout); }

    public static boolean verifyMobile(Context context, String text, TextInputLayout layout) { return isValidMobile(context, text, layout); }

    /**
     * A national ID number has 10, 13 or 17 digits (Bangla digits count).
     */
    public static boolean isValidNid(Context context, String text, TextInputLayout layout) {
        // matches needs the whole normalized text to fit one alternative. For example, 10 digits
        // pass and 12 fail, and an inner space also fails because normalize keeps it.
        return checkField(context, text, normalize(text).matches("\\d{10}|\\d{13}|\\d{17}"), R.string.invalid_nid, layout);
    }

    /**
     * isValidNationalId, validateNationalId and verifyNID are aliases of isValidNid.
     */
    public static boolean isValidNationalId(Context context, String text, TextInputLayout layout) { return isValidNid(context, text, layout); }

    public static boolean validateNationalId(Context context, String text, TextInputLayout layout) { return isValidNid(context, text, layout); }

    public static boolean verifyNID(Context context, String text, TextInputLayout layout) { return isValidNid(context, text, layout); }

    /**
     * A birth registration number has 17 digits (Bangla digits count).
     */
    public static boolean isValidBirthId(Context context, String text, TextInputLayout layout) {
        // For example, 17 digits pass while 16 or 18 fail. The emptiness test in checkField still
        // looks at the raw text.
        return checkField(context, text, normalize(text).matches("\\d{17}"), R.string.invalid_birth_id, layout);
    }

    /**
     * isValidBirthRegistration, validateBirthId and verifyBirthId are aliases of isValidBirthId.
     */
    public static boolean isValidBirthRegistration(Context context, String text, TextInputLayout layout) { return isValidBirthId(context, text, layout); }

    public static boolean validateBirthId(Context context, String text, TextInputLayout layout) { return isValidBirthId(context, text, layout); }

    public static boolean verifyBirthId(Context context, String text, TextInputLayout layout) { return isValidBirthId(context, text, layout); }

    public static boolean isValidEmail(Context context, String text, TextInputLayout layout) {
        // The text is only trimmed before matching. Unlike the ID checks, Bangla digits are not
        // converted here.
        return checkField(context, text, Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches(), R.string.invalid_email, layout);
    }
    // endregion
}
