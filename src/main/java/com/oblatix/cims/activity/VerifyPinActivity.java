/*
 * Validates a PIN plus a new password and its confirmation, marking each bad field and focusing
 * it. onCreate binds the views, makes the activity the SMS receiver's listener and starts the Play
 * services SMS Retriever. While the screen is in the foreground, a receiver built with this
 * activity listens for the "com.cims.get.pin" action. onResume registers it and onPause removes
 * it, so those two calls must stay paired.
 */
package com.oblatix.cims.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import common.locale.helper.LocaleHelper;

import butterknife.ButterKnife;

import com.oblatix.cims.receiver.MySMSBroadcastReceiver;
import com.chaos.view.PinView;
import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ToastUtils;
import app.ui.listeners.VerifyPinReceiver;
import app.util.TextHelper;
import com.google.android.gms.auth.api.phone.SmsRetriever;

public class VerifyPinActivity extends AppCompatActivity implements MySMSBroadcastReceiver.SmsListener {
    public PinView pinView;
    public EditText etPassword, etCPassword;
    public TextInputLayout tilPassword, tilCPassword;

    /**
     * The receiver is built here, but the activity attaches itself as its listener only in
     * onCreate.
     */
    public MySMSBroadcastReceiver smsReceiver = new MySMSBroadcastReceiver();
    /**
     * Created with the activity at construction time; registration happens in onResume, not here.
     */
    public BroadcastReceiver pinReceiver = new VerifyPinReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_verify_pin);
        ButterKnife.bind(this);
        smsReceiver.setSmsListener(this);
        SmsRetriever.getClient(this).startSmsRetriever();
    }

    public void sendPinToServer() {

        boolean passwordValid;

        boolean isPinValid;
        // Empty after trimming gets the enter-PIN toast; otherwise the raw length must reach 4, so
        // "12" (length 2) gets the invalid-PIN toast and "1234" passes.
        if (pinView.getText().toString().trim().isEmpty()) {
            isPinValid = false;
            focusView(pinView);
            ToastUtils.showToast(VerifyPinActivity.this, getResources().getString(R.string.enter_pin));
        } else if (pinView.getText().toString().length() < 4) {
            isPinValid = false;
            focusView(pinView);
            ToastUtils.showToast(VerifyPinActivity.this, getResources().getString(R.string.invalod_pin));
        } else {
            isPinValid = true;
        }

        // The password needs non-blank text of at least 6 characters, counted untrimmed: "abc12"
        // (5) fails and "abc123" (6) passes.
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

        // From here on, isPinValid means the PIN and the password both passed, not the PIN alone.
        if (passwordValid == false) {
            isPinValid = false;
        }

        boolean cpasswordValid;

        // The checks run in the order PIN, password, confirmation, and each failure requests
        // focus, so when several fail the last failing one in that order is left focused.
        if (TextHelper.isBlankText(etCPassword)) {
            cpasswordValid = false;
            focusView(tilCPassword);
            TextHelper.setLayoutError(this, R.string.required_field, this, tilCPassword);
        } else if (etCPassword.getText().toString().length() < 6) {
            cpasswordValid = false;
            focusView(tilCPassword);
            TextHelper.setLayoutError(this, R.string.password_at_least, this, tilCPassword);
        } else {
            cpasswordValid = true;
            tilCPassword.setError(null);
        }

        // After this fold, isPinValid is true only if the PIN, password and confirmation all
        // passed.
        if (cpasswordValid == false) {
            isPinValid = false;
        }

        if (isPinValid) {
            // Runs only when all three checks passed and compares trimmed text, so "secret1" and
            // "secret1 " count as equal even though the length checks above used the untrimmed
            // text.
            if (!etCPassword.getText().toString().trim().contentEquals(etPassword.getText().toString().trim())) {
                focusView(tilCPassword);
                TextHelper.setLayoutError(this, R.string.password_mismatch, this, tilCPassword);
            } else {
                tilCPassword.setError(null);
            }
        }
    }

    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver that onResume registered; it relies on onResume having run
        // before this pause.
        unregisterReceiver(pinReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Not exported where the flag exists, so only this app's PIN broadcast reaches the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pinReceiver, new IntentFilter("com.cims.get.pin"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pinReceiver, new IntentFilter("com.cims.get.pin"));
        }
    }
}
