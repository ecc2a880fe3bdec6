/*
 * Lets a user who forgot the password request a one-time code by phone number. requestOtp checks
 * that the trimmed number is non-blank and exactly 11 characters, shows the wheel and passes the
 * formatted number to MobileVerifier. Success moves to OnlyVerifyPinActivity with fromWhere
 * "forgot_password". Failure shows the message, and on result code 404 it moves to
 * RegistrationActivity with the typed number. tvRegText shows login_text split into spans by
 * buildLinkedText, and its link segment closes this screen.
 */
package com.oblatix.cims.activity;

import app.util.TextFormatter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.callback.ForgotPasswordOtpListener;
import app.api.service.MobileVerifier;
import app.network.ToastUtils;
import app.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class ForgotPasswordActivity extends AppCompatActivity implements ForgotPasswordOtpListener {

    public TextInputLayout tilPhone;
    public EditText etPhone;
    public TextView tvRegText;
    public MobileVerifier passwordPresenter;
    public ProgressWheel progressWheel;
    /**
     * The separator is used as a regular expression by split and as a literal by replace. "="
     * means the same in both.
     */
    public static String segmentSeparator = "=";
    public static String linkMarker = "$";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forgot_password);

        ButterKnife.bind(this);
        passwordPresenter = new MobileVerifier(this, this);

        try {
            String  loginText = getResources().getString(R.string.login_text);
            Intent remindPasswordIntent = new Intent(this,LoginActivity.class);
            List<Intent> remindPassword = new ArrayList<>();
            remindPassword.add(remindPasswordIntent);

            // The intent list must hold at least as many entries as login_text has link segments.
            // A shortfall throws IndexOutOfBoundsException, and the catch below leaves tvRegText
            // unchanged.
            SpannableStringBuilder linkedText = buildLinkedText(this, loginText, remindPassword);
            tvRegText.setText(linkedText);
            tvRegText.setClickable(true);
            // Without LinkMovementMethod the ClickableSpan would be drawn but taps would not reach
            // onClick.
            tvRegText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            getIntent().getExtras().getString("fromWhere");
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void requestOtp() {
        boolean status = false;
        // Blank input and a wrong length each set an error on tilPhone and move focus there. Only
        // a valid number sets status.
        if (TextHelper.isBlankText(etPhone)) {
            TextHelper.setLayoutError(this, R.string.required_field, this, tilPhone);
            requestFocusAndShowKeyboard(tilPhone);
        } else if (!(etPhone.getText().toString().trim().length() == 11)) {
            TextHelper.setLayoutError(this, R.string.invalid_mobile_no, this, tilPhone);
            requestFocusAndShowKeyboard(tilPhone);
        } else {
            tilPhone.setError(null);
            status = true;
        }

        // Runs on every path, whether validation passed or not.
        hideKeyboard();

        if (status) {
            try {
                progressWheel.setVisibility(View.VISIBLE);

                // The number is trimmed before formatting, so " 01234567890 " is sent as the 11
                // characters inside the spaces.
                passwordPresenter.requestOtp(TextFormatter.format(String.valueOf(etPhone.getText().toString().trim())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void requestFocusAndShowKeyboard(View et) {
        // The always-visible keyboard mode is applied only when the view actually takes focus.
        if (et.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }

    @Override
    public void onOtpSendFailed(Context context, int resultCode, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);

            // Only result code 404 redirects. The extra holds the untrimmed text, and isRedirect
            // is true.
            if (resultCode==404) {
                Intent mIntent = new Intent(this, RegistrationActivity.class);
                mIntent.putExtra("mobile", String.valueOf(etPhone.getText().toString()));
                mIntent.putExtra("isRedirect", true);
                startActivity(mIntent);
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onOtpSent(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
            // The PIN screen learns its caller only from the fromWhere extra, and this screen
            // finishes.
            Intent mIntent = new Intent(this, OnlyVerifyPinActivity.class);
            mIntent.putExtra("fromWhere","forgot_password");
            startActivity(mIntent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Segments are separated by segmentSeparator; a segment containing linkMarker becomes a clickable link,
    // the others get the regular typeface.
    public SpannableStringBuilder buildLinkedText(Context context, String mText, List<Intent> intents) {
        // A string made only of separators, such as "==", splits into zero tokens and is returned
        // without spans.
        String[] tokens = mText.split(segmentSeparator);
        // Each separator becomes a space and each marker is dropped, so forShow is exactly the
        // stripped tokens joined by single spaces. That is what keeps pos aligned.
        String forShow = mText.replace(segmentSeparator, " ").replace(linkMarker, "");
        System.out.println(forShow);
        Typeface fontFamily = Typeface.createFromAsset(context.getAssets(), "os_r.ttf");
        int pos = 0;
        SpannableStringBuilder sSB = new SpannableStringBuilder(forShow);
        if (tokens.length <= 0)
            return sSB;
        int value = 0;
        int intentNumber = 0;
        // For "Remember it?=$Log in", forShow is "Remember it? Log in". The first token gets the
        // typeface over 0 to 12, pos becomes 13, and "Log in" gets the link over 13 to 19.
        for (String token : tokens) {
            if (token.contains(linkMarker)) {
                token = token.replace(linkMarker, "");
                value = pos + token.length();
                if (intents.get(intentNumber) != null)
                    sSB.setSpan(new LinkClickSpan(context, intents.get(intentNumber)), pos, value, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each link segment uses up the next intent in order. A null entry leaves that
                // segment unstyled but still advances the index.
                ++intentNumber;
            } else {
                value = pos + token.length();
                sSB.setSpan(new TypefaceSpan(fontFamily), pos, value, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The +1 skips the space that replaced the separator.
            pos += token.length() + 1;
        }
        return sSB;
    }

    /**
     * Sets the typeface in both draw and measure state, so text width is computed with the same
     * font that draws it.
     */
    class TypefaceSpan extends MetricAffectingSpan {
        public Typeface mTypeface;

        public TypefaceSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setTypeface(mTypeface);
            // OR-ing keeps the paint's existing flags and adds subpixel positioning.
            ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(mTypeface);
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    class LinkClickSpan extends ClickableSpan {

        public Context context;

        public LinkClickSpan(Context context, Intent intent) {
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            try {
                hideKeyboardFor(ForgotPasswordActivity.this);
                ForgotPasswordActivity.this.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Every link is underlined and drawn in app_color_green.
            ds.setUnderlineText(true);
            ds.setColor(context.getResources().getColor(R.color.app_color_green));
        }
    }

    public static void hideKeyboardFor(ForgotPasswordActivity activity) {
        activity.hideKeyboard();
    }

    /**
     * Hiding needs the window token of a focused view. With nothing focused the call does nothing.
     */
    public final void hideKeyboard() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
