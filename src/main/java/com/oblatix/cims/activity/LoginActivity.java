/*
 * login checks that the phone is not blank and is exactly 11 characters, and that the password has
 * 6 or more characters. It puts errors on the TextInputLayouts, maps words and characters of the
 * phone through two lookup maps, and then calls the presenter. onCreate builds the privacy and
 * terms links and sets up the language spinner. The spinner listeners reach languageCode through
 * the static getter and setter. onLoggedIn sends the user to HomePage or LandingPageActivity
 * depending on the stored profile status. onLoginFailed with code 404 opens registration with the
 * typed number.
 */
package com.oblatix.cims.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.locale.helper.LocaleHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.LoginTouchListener;
import app.ui.listeners.LoginLanguageSelectedListener;
import app.ui.callback.LoginListener;
import app.api.service.LoginHandler;
import app.network.AsciiToBengaliDigitsMap;
import app.network.BengaliToEnglishDates;
import app.network.SpanUtils;
import app.network.ToastUtils;
import app.storage.PrefsStore;
import app.util.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Login screen. It validates phone and password, normalizes the phone text, and calls
 * LoginHandler. Results come back through the LoginListener callbacks.
 */
public class LoginActivity extends AppCompatActivity implements LoginListener{

    //region Views
    public TextInputLayout tilPhone;
    public EditText etPhone;
    public TextInputLayout tilPassword;
    public EditText etPassword;
    public TextView tvLoginText;
    public Spinner spinnerLanguage;
    public ProgressWheel progressWheel;
    //endregion

    public PrefsStore userSession;
    public LoginHandler presenter;
    public int languageIndex = 0;
/**
 * Defaults to "en" and is read and written through the static accessors.
 */
public String languageCode ="en";

    //region CLASS_OVERRIED_METHODS
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        ButterKnife.bind(this);
        userSession = new PrefsStore(this);
        // LoginHandler receives this activity as both of its arguments.
        presenter = new LoginHandler(this,this);
        // If building the linked text throws, the error is logged and tvLoginText keeps its layout
        // text.
        try {
            String mPrivacyText = getResources().getString(R.string.terms_and_con);
            Intent privacyIntent = new Intent(this, PrivacyPolicyActivity.class);
            privacyIntent.putExtra("nType", "privacy");
            privacyIntent.putExtra("nTitle", getResources().getString(R.string.privacy_policy_n));
            privacyIntent.putExtra("nPath", "policy.php");

            Intent termsIntent = new Intent(this, PrivacyPolicyActivity.class);
            termsIntent.putExtra("nType", "privacy");
            termsIntent.putExtra("nTitle", getResources().getString(R.string.terms_of_service));
            termsIntent.putExtra("nPath", "terms_conditions.php");
            List<Intent> mIntentList = new ArrayList<>();
            mIntentList.add(privacyIntent);
            mIntentList.add(termsIntent);
            // The intents are passed in privacy-then-terms order, and SpanUtils attaches them to
            // the links in mPrivacyText.
            SpannableStringBuilder ss = SpanUtils.buildLinkedText(this, mPrivacyText, mIntentList);
            tvLoginText.setText(ss);
            tvLoginText.setClickable(true);
            // Without LinkMovementMethod, the clickable spans would not respond to taps.
            tvLoginText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> lang_modes = Arrays.asList(getResources().getStringArray(R.array.language));
        ArrayAdapter<String> adapter_lang = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, lang_modes);
        spinnerLanguage.setAdapter(adapter_lang);
        // Position 1 is taken to be Bengali and 0 the default, which relies on the order of
        // R.array.language.
        if (LocaleHelper.getLanguage(this).contentEquals("bn")) {
            spinnerLanguage.setSelection(1);
        } else {
            spinnerLanguage.setSelection(0);
        }
        spinnerLanguage.setOnTouchListener(new LoginTouchListener(this));
        spinnerLanguage.setOnItemSelectedListener(new LoginLanguageSelectedListener(this));
    }

    /**
     * Both fields are always checked so both errors can show at once. When both fail, the password
     * field asks for focus last and ends up focused.
     */
    public void login() {
        boolean phoneValid = false;
        boolean passwordValid = false;
        if (TextHelper.isBlankText(etPhone)) {
            TextHelper.setLayoutError(this, R.string.required_field, this, tilPhone);
            focusViewWithInput(tilPhone);
        } else if (etPhone.getText().toString().trim().length() == 11) {
            tilPhone.setError(null);
            phoneValid = true;
        } else {
            TextHelper.setLayoutError(this, R.string.invalid_mobile_no, this, tilPhone);
            focusViewWithInput(tilPhone);
        }

        if (TextHelper.isBlankText(etPassword)) {
            focusViewWithInput(tilPassword);
            TextHelper.setLayoutError(this, R.string.required_field, this, tilPassword);
        } else if (etPassword.getText().toString().length() >= 6) {
            tilPassword.setError(null);
            passwordValid = true;
        } else {
            focusViewWithInput(tilPassword);
            TextHelper.setLayoutError(this, R.string.password_at_least, this, tilPassword);
        }
        // From here on, phoneValid stands for both checks passing.
        if(!passwordValid) phoneValid = false;
        try {
            // The keyboard is hidden whether or not the input was valid.
            View view = this.getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (phoneValid ) {
            progressWheel.setVisibility(View.VISIBLE);
            String phone = etPhone.getText().toString().trim();
            HashMap<Character, Character> charMap = new AsciiToBengaliDigitsMap();
            HashMap<String, String> wordMap = new BengaliToEnglishDates();
            // Replace mapped words, otherwise mapped characters, in the number
            String[] words = phone.split(" ");
            String converted = "";
            for (String word : words) {
                if (wordMap.containsKey(word)) {
                    converted = converted.concat(TextHelper.appendTwoStrings(new StringBuilder(), wordMap.get(word), " "));
                } else {
                    for (char charValue : word.concat(" ").toCharArray()) {
                        if (charMap.containsKey(charValue)) {
                            charValue = charMap.get(charValue);
                        }
                        converted = converted.concat(Character.toString(charValue));
                    }
                }
            }
            // The phone is trimmed after conversion, but the password is sent exactly as typed.
            presenter.login(converted.trim(),etPassword.getText().toString());
        }
    }

    /**
     * The keyboard is forced visible only if the view actually took focus.
     */
    public final void focusViewWithInput(View view) {
        if(view.requestFocus()){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }
    //endregion


    //region Callbacks_And_Clicks
    @Override
    public void onLoginFailed(Context context, int code, String msg) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE){
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context,msg);
            if (code == 404) {
                Intent i = new Intent(this, RegistrationActivity.class);
                i.putExtra("mobile", etPhone.getText().toString());
                i.putExtra("isRedirect", true);
                startActivity(i);
                etPassword.setText("");
                etPhone.setText("");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears the password before leaving, so it is not left on screen on return.
     */
    public  void gotoForgotPassword(){
        try {
            etPassword.setText("");
            Intent intent = new Intent(this, ForgotPasswordActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoRegistration() {
        try {
            Intent intent = new Intent(this, RegistrationActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Static_Access


    public static String getLanguageCode(LoginActivity loginActivity) {
        return loginActivity.languageCode;
    }

    /**
     * Stores the code and returns it unchanged.
     */
    public static String setLanguageCode(LoginActivity loginActivity, String languageCode) {
        loginActivity.languageCode = languageCode;
        return languageCode;
    }
    //endregion

    @Override
    public void onLoggedIn(Context context, String msg) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE){
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context,msg);
            // A status that is not a number throws NumberFormatException. The catch below logs it,
            // and the user stays on the login screen after the toast.
            int pStatus = Integer.parseInt(userSession.getProfStatus());
            if (pStatus == 3) {
                Intent i = new Intent(this, HomePage.class);
                i.putExtra("sourcePage", "login");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the CLEAR_TOP added just above, leaving NEW_TASK and
                // CLEAR_TASK. This starts a fresh task without the login screen in it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            } else {
                Intent landingIntent = new Intent(this, LandingPageActivity.class);
                landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The same flag handling applies here, so CLEAR_TASK removes the login screen even
                // without a finish call.
                landingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(landingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
