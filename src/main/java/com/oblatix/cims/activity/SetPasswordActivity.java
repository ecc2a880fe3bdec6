/*
 * Lets the user choose a password, confirm it and accept the privacy policy before sending it to
 * the server. The submit button is enabled only while the policy checkbox is ticked.
 * submitPassword checks both fields locally and, if they pass, calls AccountPresenter, whose reply
 * comes back through onPasswordSaveFailed or onPasswordSaved. fromWhere, read from the intent in
 * onCreate, is sent with the password and decides where the user goes after a successful save.
 */
package com.oblatix.cims.activity;

import app.util.TextFormatter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.callback.PasswordSaveListener;
import app.api.service.AccountPresenter;
import app.network.SpanUtils;
import app.network.ToastUtils;
import app.storage.PrefsStore;
import app.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetPasswordActivity extends AppCompatActivity implements PasswordSaveListener {
    public TextInputLayout tilPassword;

    public TextInputLayout tilCPassword;

    public EditText etPassword;

    public EditText etCPassword;

    public CheckBox checkBoxTermsAndCondition;

    public Button btnSubmit;

    public ProgressWheel progressWheel;

    public Toolbar toolbar;

    /**
     * Stays empty when no extras are passed, so the contentEquals checks in onPasswordSaved do not see
     * null in that case.
     */
    public String fromWhere = "";
    public AccountPresenter presenter;
    public PrefsStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_set_password);
        // Binding must happen before the checkbox and toolbar are used below, since
        // SetPasswordActivity_ViewBinding is what fills those fields.
        ButterKnife.bind(this);
        presenter = new AccountPresenter(this, this);
        session = new PrefsStore(this);
        try {
            String preText = getResources().getString(R.string.accept_the);
            Intent intent = new Intent(SetPasswordActivity.this, PrivacyPolicyActivity.class);
            intent.putExtra("nType", "privacy");
            intent.putExtra("nTitle", getResources().getString(R.string.privacy_policy_n));
            intent.putExtra("nPath", "policy.php");
            List<Intent> intentList = new ArrayList<>();
            intentList.add(intent);
            // The checkbox label becomes the accept text with a link that opens
            // PrivacyPolicyActivity with the extras above; LinkMovementMethod is what lets that
            // link receive taps.
            SpannableStringBuilder clickableText = SpanUtils.buildClickableText(SetPasswordActivity.this, preText, intentList);
            checkBoxTermsAndCondition.setText(clickableText);
            checkBoxTermsAndCondition.setClickable(true);
            checkBoxTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // If the intent has no extras this throws and fromWhere stays "", which makes
            // onPasswordSaved stay on this screen.
            fromWhere = getIntent().getExtras().getString("fromWhere");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (toolbar != null) {
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_cross_new);
        }

        // Ticking the box enables submit and gives it the yellow background; unticking disables it
        // and gives it the grey edit-text color.
        checkBoxTermsAndCondition.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isChecked()) {
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundResource(R.drawable.button_pressed_yellow);
            } else {
                btnSubmit.setEnabled(false);
                btnSubmit.setBackgroundResource(R.color.edit_text_layout);
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }

    /**
     * Both fields are checked independently so both can show errors at once: blank gives
     * required_field, and fewer than 6 characters gives password_at_least (for example "abc12" has
     * 5). If both fail, focus ends on the confirm field because it is checked second.
     */
    public void submitPassword() {
        boolean passwordValid = false;
        boolean confirmPasswordValid = false;

        if (TextHelper.isBlankText(etPassword)) {
            passwordValid = false;
            focusView(tilPassword);
            TextHelper.setLayoutError(this, R.string.required_field, this, tilPassword);
        } else if (etPassword.getText().toString().length() < 6) {
            passwordValid = false;
            focusView(tilPassword);
            TextHelper.setLayoutError(this, R.string.password_at_least, this, tilPassword);
        } else {
            passwordValid = true;
            tilPassword.setError(null);
        }
        if (TextHelper.isBlankText(etCPassword)) {
            confirmPasswordValid = false;
            focusView(tilCPassword);
            TextHelper.setLayoutError(this, R.string.required_field, this, tilCPassword);
        } else if (etCPassword.getText().toString().length() < 6) {
            confirmPasswordValid = false;
            focusView(tilCPassword);
            TextHelper.setLayoutError(this, R.string.password_at_least, this, tilCPassword);
        } else {
            confirmPasswordValid = true;
            tilCPassword.setError(null);
        }
        boolean isFormValid = passwordValid && confirmPasswordValid;
        // The keyboard is hidden whatever the outcome, after any focusView call has asked for it.
        hideKeyboard();
        if (isFormValid) {
            // The digit rule applies only to the first field, for example "abcdef" is rejected
            // here; in that case nothing is sent, even though isFormValid is still true, because
            // the request sits inside the else branch.
            if (!TextFormatter.containsDigit(etPassword.getText().toString())) {
                TextHelper.setLayoutError(this, R.string.password_at_least_digit, this, tilPassword);
            } else {
                // Both values are trimmed before comparing, but the 6-character checks above count
                // the untrimmed text, so "abc1  " passes the length check and "abc1" is what gets
                // compared and sent.
                if (!etCPassword.getText().toString().trim().contentEquals(etPassword.getText().toString().trim())) {
                    focusView(tilCPassword);
                    TextHelper.setLayoutError(this, R.string.password_mismatch, this, tilCPassword);
                    isFormValid = false;
                } else {
                    tilCPassword.setError(null);
                }
                if (isFormValid) {
                    progressWheel.setVisibility(View.VISIBLE);
                    // Sends the trimmed password with the user id and fromWhere. The outcome
                    // arrives in onPasswordSaveFailed or onPasswordSaved.
                    presenter.sendVerificationCode(session.getUserId(), etPassword.getText().toString().trim(), fromWhere);
                }
            }
        }
    }

    /**
     * Uses the window token of whichever view has focus; with nothing focused, nothing happens.
     */
    public final void hideKeyboard() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The soft-input mode changes only when the view actually takes focus.
     */
    public final void focusView(View v) {
        if (v.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onPasswordSaveFailed(Context context, int resCode, String resStr, JSONObject response) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, resStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPasswordSaved(Context context, String error) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, error);
            hideKeyboard();
            // After registration the landing-page flag is saved and LandingPageActivity opens in a
            // fresh task. setFlags replaces the CLEAR_TOP added just before it, so only NEW_TASK
            // and CLEAR_TASK take effect, and those clear every earlier screen.
            if (fromWhere.contentEquals("registration")) {
                session.setLandingPage(true);
                Intent intent = new Intent(SetPasswordActivity.this, LandingPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (fromWhere.contentEquals("forgot_password")) {
                progressWheel.setVisibility(View.VISIBLE);
                finish();
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // Closes the screen and still passes the event on to super.
            case android.R.id.home: {
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
