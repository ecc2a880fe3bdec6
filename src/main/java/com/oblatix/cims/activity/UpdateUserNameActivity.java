/*
 * Collects a mobile number, checks it, and asks MobilePresenter to send a PIN to it, then opens
 * OnlyVerifyPinActivity once the presenter reports success. The view fields are filled in by
 * ButterKnife from the matching binding class, which also attaches the submit button's click
 * listener, so onCreate has to bind before anything touches those fields. The progress wheel is
 * the shared busy state: sendPinToServer shows it before the request, and both presenter callbacks
 * hide it again.
 */
package com.oblatix.cims.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.api.service.MobilePresenter;
import app.network.CryptoHelper;
import app.network.ToastUtils;
import app.ui.callback.UserNameOtpListener;
import app.util.TextHelper;

import androidx.appcompat.app.AppCompatActivity;
import common.locale.helper.LocaleHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Screen that takes a mobile number and asks the presenter to send a PIN to it. The activity is
 * its own UserNameOtpListener, so the presenter reports back through onOtpSent and
 * onOtpSendFailed.
 */
public class UpdateUserNameActivity extends AppCompatActivity implements UserNameOtpListener {
    /**
     * The view fields are assigned by the binding class during ButterKnife.bind and are null
     * before that; presenter is created later in onCreate.
     */
    public EditText etMobileNumber;
    public MobilePresenter presenter;
    public ProgressWheel progressWheel;
    public TextInputLayout tilMobileNumber;
    public TextView title;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_profiel);
        // Must follow setContentView, because the binding looks the views up in the content that
        // call inflated.
        ButterKnife.bind(this);
        if (toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.update, title);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_cross_new);
        }
        presenter = new MobilePresenter(this, this);

        getSharedPreferences("cims.dmp", MODE_PRIVATE);
        new CryptoHelper(this);
    }

    public void sendPinToServer() {
        boolean isMobileValid;
        // Three outcomes: blank gives the required-field error, exactly 11 characters passes and
        // clears the error, and any other length gives the invalid-number error.
        if (TextHelper.isBlankText(etMobileNumber)) {
            isMobileValid = false;
            TextHelper.setLayoutError(this, R.string.required_field, this, tilMobileNumber);
            focusView(tilMobileNumber);
        } else if (etMobileNumber.getText().toString().trim().length() == 11) {
            isMobileValid = true;
            tilMobileNumber.setError(null);
        } else {
            isMobileValid = false;
            TextHelper.setLayoutError(this, R.string.invalid_mobile_no, this, tilMobileNumber);
            focusView(tilMobileNumber);
        }
        // The keyboard is hidden whichever branch ran, including after an error.
        hideKeyboard();

        if (isMobileValid) {
            // The wheel stays visible until onOtpSent or onOtpSendFailed hides it; the number sent
            // is the same trimmed text that was just validated.
            progressWheel.setVisibility(View.VISIBLE);
            presenter.sendMobileOtp(etMobileNumber.getText().toString().trim());
        }
    }

    public final void focusView(View view) {
        // The soft input mode is changed only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // String and resource lookups in this screen go through the context that LocaleHelper.wrap
        // returns.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onOtpSent(Context context, String msg) {
        try {
            // The visibility check makes the hide a no-op if the wheel is already gone.
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            hideKeyboard();
            // The next screen gets the flow tag and the trimmed number read again from the field;
            // finish then removes this screen, so going back from the PIN screen skips it.
            Intent intent = new Intent(this, OnlyVerifyPinActivity.class);
            intent.putExtra("fromWhere", "change_user_name");
            intent.putExtra("mobile", etMobileNumber.getText().toString().trim());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtpSendFailed(Context context, int status_code, String msg) {
        if (progressWheel.getVisibility() == View.VISIBLE) {
            progressWheel.setVisibility(View.GONE);
        }
        // The toast uses the context passed in by the callback and the presenter's message.
        ToastUtils.showToast(context, msg);
        hideKeyboard();
    }

    public final void hideKeyboard() {
        try {
            // The window token comes from whichever view has focus; with no focused view there is
            // nothing to hide and the call is skipped.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button, shown with the cross icon, closes the screen; the item is
        // still passed on to super afterward.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
