/*
 * Keeps one language code in a preferences file of its own and applies it by building a context
 * with a changed configuration. setLanguage or setLocale only write the code; wrap or wrapContext
 * read it and return a new context that later resource lookups use. getLanguage falls back to "en"
 * when nothing has been stored.
 */
package common.locale.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language ("en" or "bn"). It is kept in its own preferences file, so a logout that
 * clears the session preferences keeps the chosen language. Activities wrap their base context
 * here in attachBaseContext so that every resource they resolve uses the stored language.
 */
public class LocaleHelper {
    /**
     * A file separate from the session preferences, so clearing the session does not touch it.
     */
    public static final String PREFS_NAME = "locale_helper";
    public static final String KEY_LANGUAGE = "language";
    public static final String DEFAULT_LANGUAGE = "en";

    public static String getLanguage(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, DEFAULT_LANGUAGE);
    }

    /**
     * Stores the language. Screens started afterwards take it up through wrap in
     * attachBaseContext; the given context's resources are left as they are.
     */
    public static Context setLanguage(Context context, String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_LANGUAGE, language);
        // commit writes synchronously, so an activity started right after this call already reads
        // the new code in wrap.
        editor.commit();
        return context;
    }

    /**
     * Another name for setLanguage, with the same effect.
     */
    public static Context setLocale(Context context, String language) {
        return setLanguage(context, language);
    }

    /**
     * Returns a context whose configuration uses the stored language.
     */
    public static Context wrap(Context context) {
        // Copies the current configuration so that only the locale changes; density, orientation
        // and the rest stay as they are.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // The stored code becomes the locale's language with no country, e.g. "bn" gives
        // Locale("bn").
        configuration.setLocale(new Locale(getLanguage(context)));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Another name for wrap.
     */
    public static Context wrapContext(Context context) {
        return wrap(context);
    }
}
