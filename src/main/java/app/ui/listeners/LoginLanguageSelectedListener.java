/*
 * Switches the app language from a spinner on LoginActivity. The languageIndex counter on the
 * activity suppresses the first selection event. After that, a choice stores a language code,
 * applies it through LocaleHelper and replaces the login screen with a fresh one.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import common.locale.helper.LocaleHelper;

import com.oblatix.cims.activity.LoginActivity;

public class LoginLanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LoginActivity activity;
    public LoginLanguageSelectedListener(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
        // The first selection only bumps the counter; later ones switch the language and restart the screen
        if (this.activity.languageIndex >=1){
            switch (index) {
                case 0:
                    // Position 0 maps to "en" and position 1 maps to "bn". Any other position
                    // matches no case and changes nothing.
                    LoginActivity.setLanguageCode(activity, "en");
                    // The locale is read back through getLanguageCode, so it is set from the
                    // stored value and not from the literal.
                    LocaleHelper.setLocale(activity, LoginActivity.getLanguageCode(activity));
                    // Finishing and then starting a new LoginActivity rebuilds the screen, so its
                    // text is loaded again under the new locale.
                    this.activity.finish();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    break;
                case 1:
                    LoginActivity.setLanguageCode(activity, "bn");
                    LocaleHelper.setLocale(activity, LoginActivity.getLanguageCode(activity));
                    this.activity.finish();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    break;
            }
        }
        else {
            activity.languageIndex+=1;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
