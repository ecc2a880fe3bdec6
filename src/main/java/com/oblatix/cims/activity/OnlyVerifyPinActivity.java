/*
 * Verifies a PIN typed into a PinView by sending it, with the stored user id, to OtpSender, then
 * acts on the OtpListener callbacks for a resent code, a failure or a successful check. onCreate
 * reads the "fromWhere" and "mobile" extras. fromWhere chooses between the mobile and plain server
 * calls and decides where onOtpVerified goes next. A 60-second PinResendTimer keeps the resend
 * link disabled until enableResend turns it back on. The progress wheel is shown before each
 * server call and hidden by whichever callback answers. pinReceiver listens only between onResume
 * and onPause.
 */
package com.oblatix.cims.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.oblatix.cims.receiver.MySMSBroadcastReceiver;
import com.chaos.view.PinView;
import com.cims.dmp.R;
import app.ui.listeners.PinReceiver;
import app.ui.listeners.PinResendTimer;
import app.ui.callback.OtpListener;
import app.api.service.OtpSender;
import app.storage.PrefsStore;
import app.network.ToastUtils;
import com.pnikosis.materialishprogress.ProgressWheel;
import app.util.TextHelper;

import app.util.TextFormatter;

import com.google.android.gms.auth.api.phone.SmsRetriever;

public class OnlyVerifyPinActivity extends AppCompatActivity implements MySMSBroadcastReceiver.SmsListener, OtpListener {

    public PinView pinView;
    public ProgressWheel progressWheel;
    public TextView tvResendText;
    public TextView tvResendPin;
    public Toolbar toolbar;
    public CountDownTimer timer;
    public PrefsStore sessionManager;
    /**
     * Its listener is set to this activity in onCreate.
     */
    public MySMSBroadcastReceiver smsReceiver = new MySMSBroadcastReceiver();
    public OtpSender pinPresenter;
    /**
     * Both start as "" and are replaced from the intent extras in onCreate; if the intent has no
     * extras they keep "", so no branch keyed on fromWhere matches.
     */
    public String fromWhere = "", mobileNumber="";
    public BroadcastReceiver pinReceiver = new PinReceiver(this);

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(base));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay matched.
        unregisterReceiver(pinReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Not exported where the flag exists, so only this app's PIN broadcast reaches the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pinReceiver, new IntentFilter("com.cims.get.pin"), RECEIVER_NOT_EXPORTED);
        } else {
            // Older platforms have no exported flag, so the plain two-argument form is used.
            registerReceiver(pinReceiver, new IntentFilter("com.cims.get.pin"));
        }
    }

    /**
     * Checks the PIN, hides the keyboard in every case, then, if the PIN passed, parses the stored
     * user id and sends the normalized PIN. A NumberFormatException from that parse is caught and
     * printed, and no request is sent.
     */
    public void sendPinToServer() {
        boolean cancel = false;
        if (pinView.getText().toString().trim().isEmpty()) {
            focusPinView(pinView);
            ToastUtils.showToast(this, getResources().getString(R.string.enter_pin));
            cancel = true;
        } else if (pinView.getText().toString().length() < 4) {
            focusPinView(pinView);
            ToastUtils.showToast(this, getResources().getString(R.string.invalod_pin));
            cancel = true;
        }
        try {
            // getCurrentFocus can be null when nothing has focus; hideSoftInputFromWindow needs a
            // window token, so it runs only when a view is focused.
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!cancel) {
            // Progress stays visible until onOtpResent, onOtpFailed or onOtpVerified hides it.
            progressWheel.setVisibility(View.VISIBLE);
            try {
                // Only the "change_user_name" flow also sends mobileNumber; every other fromWhere
                // value uses the plain verifyOtp call.
                if (fromWhere.contentEquals("change_user_name")) {
                    pinPresenter.verifyOtpAndMobile(Integer.parseInt(sessionManager.getUserId()),
                            TextFormatter.normalize(pinView.getText().toString().trim()), fromWhere, mobileNumber);
                } else {
                    pinPresenter.verifyOtp(Integer.parseInt(sessionManager.getUserId()),
                            TextFormatter.normalize(pinView.getText().toString().trim()), fromWhere);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forces the soft keyboard visible only when the view actually took focus.
     */
    public final void focusPinView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * After a successful resend, the timer is restarted so the link is disabled for another 60
     * seconds, the SMS Retriever is started again to catch the new message, and the old PIN is
     * cleared.
     */
    @Override
    public void onOtpResent(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            restartResendTimer();
            ToastUtils.showToast(context, message);
            SmsRetriever.getClient(this).startSmsRetriever();
            pinView.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtpFailed(Context context, int responseCode, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: ButterKnife.bind must run before restartResendTimer, which touches
     * tvResendText and tvResendPin, and before any callback can touch progressWheel or pinView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_only_verify_pin);
        ButterKnife.bind(this);
        smsReceiver.setListener(this);
        sessionManager = new PrefsStore(this);
        pinPresenter = new OtpSender(this, this);
        if (toolbar != null) {
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_cross_new);
        }
        SmsRetriever.getClient(this).startSmsRetriever();
        try {
            // getExtras() returns null when the intent has no extras; the NullPointerException is
            // caught, and both fields keep their "" defaults.
            fromWhere = getIntent().getExtras().getString("fromWhere");
            mobileNumber = getIntent().getExtras().getString("mobile");
        } catch (Exception e) {
            e.printStackTrace();
        }
        restartResendTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops the countdown when the activity is destroyed, so no further ticks run for it.
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels any running timer before making a new one, so only the latest countdown is live. 60
     * * 1000 ms total with a 1000 ms interval gives 60 ticks, one per second.
     */
    public final void restartResendTimer() {
        if (timer != null) {
            timer.cancel();
        }
        tvResendText.setVisibility(View.VISIBLE);
        tvResendPin.setEnabled(false);
        tvResendPin.setTextColor(TextFormatter.getColor(getResources(), R.color.edit_text_layout, null));
        timer = new PinResendTimer(this, 60 * 1000, 1000);
        timer.start();
    }

    /**
     * Shows progress and asks the server for a new PIN; here the user id, not a PIN, is normalized
     * before parsing. The progress wheel stays until onOtpResent or onOtpFailed hides it.
     */
    public void resendPinToServer() {
        try {
            progressWheel.setVisibility(View.VISIBLE);
            if (fromWhere.contentEquals("change_user_name")) {
                pinPresenter.sendOtpToMobile(Integer.parseInt(TextFormatter.normalize(sessionManager.getUserId())), fromWhere, mobileNumber);
            } else {
                pinPresenter.sendOtp(Integer.parseInt(TextFormatter.normalize(sessionManager.getUserId())), fromWhere);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses what restartResendTimer set: enables the resend link, gives it the yellow app color
     * and changes the hint to the press-resend prompt.
     */
    public static void enableResend(OnlyVerifyPinActivity onlyVerifyPinActivity) {
        onlyVerifyPinActivity.tvResendPin.setEnabled(true);
        onlyVerifyPinActivity.tvResendPin.setTextColor(TextFormatter.getColor(onlyVerifyPinActivity.getResources(), R.color.app_color_yellow, null));
        onlyVerifyPinActivity.tvResendText.setVisibility(View.VISIBLE);
        TextHelper.setTextFromResource(onlyVerifyPinActivity, R.string.press_resend_to_send_new_pin, onlyVerifyPinActivity.tvResendText);
    }

    /**
     * "registration" and "forgot_password" open SetPasswordActivity with the same fromWhere.
     * "change_user_name" clears the session, keeping the FCM token, and returns to login. Any
     * other value returns early, so the screen stays open with the progress hidden.
     */
    @Override
    public void onOtpVerified(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
            Intent intent = new Intent(OnlyVerifyPinActivity.this, SetPasswordActivity.class);
            if (fromWhere.contentEquals("registration")) {
                progressWheel.setVisibility(View.VISIBLE);
                intent.putExtra("fromWhere", "registration");
                startActivity(intent);
            } else if (fromWhere.contentEquals("forgot_password")) {
                progressWheel.setVisibility(View.VISIBLE);
                intent.putExtra("fromWhere", "forgot_password");
                startActivity(intent);
            } else if (fromWhere.contentEquals("change_user_name")) {
                progressWheel.setVisibility(View.VISIBLE);
                // This local PrefsStore shadows the sessionManager field.
                PrefsStore sessionManager = new PrefsStore(OnlyVerifyPinActivity.this);
                sessionManager.resetSession(sessionManager.getFcmToken());
                intent = new Intent(OnlyVerifyPinActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the CLEAR_TOP added on the line before, so the intent ends up
                // with only NEW_TASK and CLEAR_TASK, which starts LoginActivity in a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                return;
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
