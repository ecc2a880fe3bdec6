/*
 * Registration screen that takes a mobile number and asks RegistrationMobileVerifier to send an
 * OTP. onCreate builds a clickable "login" link from a marked-up string, pre-fills the number when
 * redirected, creates the verifier and sets a RegistrationClickListener on btnLogin.
 * registerToServer checks the input, normalizes it, shows the progress wheel and calls requestOtp.
 * The verifier reports back through the RegistrationOtpListener methods, which hide the wheel and
 * show a toast. The verifier must exist before registerToServer runs, since onCreate is its only
 * setter.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.api.service.RegistrationMobileVerifier;
import app.network.ToastUtils;
import app.ui.callback.RegistrationOtpListener;
import app.ui.listeners.RegistrationClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes an 11-digit mobile number and sends it through RegistrationMobileVerifier. On success it moves on to
 * OnlyVerifyPinActivity.
 */
public class RegistrationActivity extends AppCompatActivity implements RegistrationOtpListener {


    @BindView(R.id.tilPhone)
    public TextInputLayout tilPhone;

    @BindView(R.id.etPhone)
    public EditText etPhone;

    @BindView(R.id.btnLogin)
    public Button btnLogin;

    @BindView(R.id.tvRegText)
    public TextView tvRegText;

    @BindView(R.id.progress_wheel)
    public ProgressWheel progressWheel;

    public RegistrationMobileVerifier registrationPresenter;

    /**
     * Markup for buildLinkedText: "=" splits the string into segments, and a segment containing
     * "$" becomes a link.
     */
    public static String SPAN_SEPARATOR = "=";
    public static String LINK_MARKER = "$";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_registration);
        ButterKnife.bind(this);


        try {
            String regText = getResources().getString(R.string.login_text);
            // One intent goes in for each "$" segment, in order. Fewer intents than link segments
            // make intents.get throw, and the catch below leaves the text unset.
            Intent appLoginIntent = new Intent(this, LoginActivity.class);
            List<Intent> intents = new ArrayList<>();
            intents.add(appLoginIntent);
            SpannableStringBuilder ssBuilder = buildLinkedText(this, regText, intents);
            tvRegText.setText(ssBuilder);
            tvRegText.setClickable(true);
            tvRegText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // getBoolean returns false when the key is absent. A missing bundle throws, and the
            // catch skips pre-filling.
            if (getIntent().getExtras().getBoolean("isRedirect")) {
                String phoneNo = getIntent().getExtras().getString("mobile");
                etPhone.setText(phoneNo);
                // Puts the cursor after the pre-filled number.
                etPhone.setSelection(phoneNo.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        registrationPresenter = new RegistrationMobileVerifier(RegistrationActivity.this, this);

        btnLogin.setOnClickListener(new RegistrationClickListener(this));

    }

    public static void hideKeyboardFor(RegistrationActivity registrationActivity) {
        registrationActivity.hideKeyboard();
    }

    /**
     * The keyboard is forced visible only when the view actually took focus.
     */
    public final void requestFocusAndPan(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }

    public SpannableStringBuilder buildLinkedText(Context context, String text, List<Intent> intents) {

        // Offsets must match plainText, where each "=" becomes exactly one space and every "$" is
        // removed. For example, "Have an account? =$Login" splits into "Have an account? " (17
        // chars, font span 0 to 17) and "$Login". The separator space is skipped, so "Login" gets
        // the link span 18 to 23.
        String[] segments = text.split(SPAN_SEPARATOR);
        String plainText = text.replace(SPAN_SEPARATOR, " ").replace(LINK_MARKER, "");

        System.out.println(plainText);

        // Loading the font asset can throw, and the caller's catch then leaves the text unstyled
        // and unset.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "os_r.ttf"); // font path


        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(plainText);
        if(segments.length > 0) {
            int startSpan = 0;
            int linkCounter = 0;
            int endSpan;
            for(String segment:segments) {
                if(segment.contains(LINK_MARKER)) {
                    segment = segment.replace(LINK_MARKER, "");
                    endSpan = startSpan + segment.length();
                    // A null entry still counts, so the next link uses the next intent.
                    if(intents.get(linkCounter)!=null) {
                        LoginLinkSpan mClickableSpan = new LoginLinkSpan(context, intents.get(linkCounter));
                        ssBuilder.setSpan(mClickableSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    linkCounter++;
                } else {
                    endSpan = startSpan + segment.length();
                    ssBuilder.setSpan(new FontSpan(type), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The extra 1 skips the space that replaced the "=" separator, keeping the next
                // segment's start aligned.
                startSpan += segment.length() + 1; // 1 for space

            }
        }

        return ssBuilder;
    }


    /**
     * A link drawn underlined in the app green. A click hides the keyboard and finishes this
     * activity, returning to whatever screen is below it.
     */
    class LoginLinkSpan extends ClickableSpan {
        public Context context;

        public LoginLinkSpan(Context context, Intent intent) {
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            try {
                hideKeyboardFor(RegistrationActivity.this);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
            ds.setColor(context.getResources().getColor(R.color.app_color_green));
        }
    }



    /**
     * Sets the typeface for both drawing and measuring so that measured widths match the drawn
     * glyphs. It also turns on subpixel text.
     */
    class FontSpan extends MetricAffectingSpan {
        public Typeface mTypeface;

        public FontSpan(Typeface type) {
            mTypeface = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setTypeface(mTypeface);
            int flags = ds.getFlags();
            flags |= Paint.SUBPIXEL_TEXT_FLAG;
            ds.setFlags(flags);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(mTypeface);
            int flags = paint.getFlags();
            flags |= Paint.SUBPIXEL_TEXT_FLAG;
            paint.setFlags(flags);
        }
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public final void hideKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a trimmed length of exactly 11 characters passes. Eleven digits with spaces around them
     * pass, while 10 or 12 characters show the invalid-number error and refocus the field.
     */
    public void registerToServer() {
        boolean isValid = false;
        try {

            if (etPhone.getText().toString().trim().isEmpty()) {
                tilPhone.setError(TextFormatter.formatError(this, getResources().getString(R.string.required_field)));
                requestFocusAndPan(tilPhone);
            } else {
                if (etPhone.getText().toString().trim().length() == 11) {
                    tilPhone.setError(null);
                    isValid = true;
                } else {
                    tilPhone.setError(TextFormatter.formatError(this, getResources().getString(R.string.invalid_mobile_no)));
                    requestFocusAndPan(tilPhone);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs whether or not the input passed, so the keyboard closes even when an error is
        // shown.
        hideKeyboard();

        if (isValid) {
            try {
                String mobile = etPhone.getText().toString().trim();
                // The number is normalized only after validation, so the length check applies to
                // the raw trimmed text.
                mobile = TextFormatter.normalizeMobile(mobile);
                // The wheel stays visible until one of the two callbacks below hides it.
                progressWheel.setVisibility(View.VISIBLE);
                registrationPresenter.requestOtp(mobile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOtpSendFailed(Context context, int error_code, String error_message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context,error_message);

            // Error code 601 also closes this screen after the toast. Every other code leaves the
            // user here to retry.
            if (error_code == 601){
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onOtpSent(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context,message);

            // On success the user moves to PIN verification, tagged with fromWhere "registration",
            // and this screen is removed from the back stack.
            Intent intent = new Intent(RegistrationActivity.this, OnlyVerifyPinActivity.class);
            intent.putExtra("fromWhere","registration");
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
