/*
 * Lets the signed-in user change their password. ButterKnife binding fills the view fields and
 * wires the submit button to submitPasswordChange. That method checks the three fields in order
 * and shows errors on their layouts. Only if every check passes does it show the progress wheel
 * and hand the user id and both passwords to the AccountPresenter. The result arrives in one of
 * the two PasswordSaveListener methods, and each hides the wheel again; success clears the session
 * and restarts at the login screen.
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

import app.api.service.AccountPresenter;
import app.network.ToastUtils;
import app.storage.PrefsStore;
import app.ui.callback.PasswordSaveListener;
import app.util.TextHelper;
import app.util.TextFormatter;

import androidx.appcompat.app.AppCompatActivity;
import common.locale.helper.LocaleHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.json.JSONObject;

/**
 * Screen for changing the signed-in user's password. It validates the old, new and confirm fields,
 * sends the change through the presenter, and handles the result in onPasswordSaveFailed or onPasswordSaved.
 */
public class ChangePasswordActivity extends AppCompatActivity implements PasswordSaveListener {

    public Toolbar toolbar;
    public TextView title;
    public TextInputLayout tilPassword;
    public TextInputLayout tilCPassword;
    public EditText etPassword;
    public EditText etCPassword;
    /**
     * Created in onCreate with this activity as both arguments, so as a PasswordSaveListener it
     * can receive the results handled below.
     */
    public AccountPresenter changePasswordPresenter;
    
    /**
     * Supplies the user id sent with the change and the FCM token passed to resetSession after
     * success.
     */
    public PrefsStore userSession;
    /**
     * Shown just before the request is sent and hidden by either result callback.
     */
    public ProgressWheel progressWheel;
    public TextInputLayout tilOldPassword;
    public EditText etOldPassword;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_change_password);
        // Fills the public view fields through ChangePasswordActivity_ViewBinding and attaches the
        // submit click, so no view field may be used before this call.
        ButterKnife.bind(this);
        if (toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.change_password, title);
            TextHelper.setupToolbar(this, toolbar, true, true);
            // Sets the navigation icon after setupToolbar has run; tapping it reaches
            // onOptionsItemSelected as android.R.id.home.
            toolbar.setNavigationIcon(R.drawable.ic_cross_new);
        }
        
        changePasswordPresenter = new AccountPresenter(this, this);
        userSession = new PrefsStore(this);
        
        // A missing extras bundle makes getExtras return null; the resulting exception is caught
        // and printed so the screen still opens.
        try {
            String sourcePage = getIntent().getExtras().getString("fromWhere");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Each failing field gets its error and a focus request in the order old, new, confirm, so
     * focus ends on the last failing one. Blank fields show required_field, and a new or confirm
     * password under six characters shows password_at_least; for example five characters fail and
     * six pass.
     */
    public void submitPasswordChange() {
        
        boolean matched = true;
        boolean passwordValid;
        boolean confirmValid;
        boolean formValid;
        
        // formValid starts from the old-password result and is only ever set to false by the later
        // checks.
        if (TextHelper.isBlankText(etOldPassword)) {
            focusViewAndShowInput(tilOldPassword);
            TextHelper.setLayoutError(this, R.string.required_field, this, tilOldPassword);
            formValid = false;
        } else {
            tilOldPassword.setError(null);
            formValid = true;
        }
        
        if (TextHelper.isBlankText(etPassword)) {
            focusViewAndShowInput(tilPassword);
            TextHelper.setLayoutError(this, R.string.required_field, this, tilPassword);
            passwordValid = false;
        } else {
            if (etPassword.getText().toString().length() < 6) {
                focusViewAndShowInput(tilPassword);
                TextHelper.setLayoutError(this, R.string.password_at_least, this, tilPassword);
                passwordValid = false;
            } else {
                tilPassword.setError(null);
                passwordValid = true;
            }
        }
    
        if (!passwordValid) {
            formValid = false;
        }
        
        if (TextHelper.isBlankText(etCPassword)) {
            focusViewAndShowInput(tilCPassword);
            TextHelper.setLayoutError(this, R.string.required_field, this, tilCPassword);
            confirmValid = false;
        } else {
            if (etCPassword.getText().toString().length() < 6) {
                focusViewAndShowInput(tilCPassword);
                TextHelper.setLayoutError(this, R.string.password_at_least, this, tilCPassword);
                confirmValid = false;
            } else {
                tilCPassword.setError(null);
                confirmValid = true;
            }
        }
        
        if (!confirmValid) {
            formValid = false;
        }
        
        // The keyboard is hidden after the field checks whatever their outcome, and before the
        // digit and match checks.
        hideKeyboard();
    
        if (formValid) {
            // The digit and match checks run only once all three fields are filled and long
            // enough. For example, a new password of six letters stops here with
            // password_at_least_digit, and no request is sent.
            if (!TextFormatter.containsDigit(etPassword.getText().toString())) {
                TextHelper.setLayoutError(ChangePasswordActivity.this, R.string.password_at_least_digit, ChangePasswordActivity.this, tilPassword);
            } else {
    
                // Both sides are trimmed before comparing, so a trailing space in only one field
                // still counts as a match.
                if (!etCPassword.getText().toString().trim().contentEquals(etPassword.getText().toString().trim())) {
                    focusViewAndShowInput(tilCPassword);
                    TextHelper.setLayoutError(this, R.string.password_mismatch, this, tilCPassword);
                    matched = false;
                } else {
                    tilCPassword.setError(null);
                }
    
                if (matched) {
                    progressWheel.setVisibility(View.VISIBLE);
                    // The old password is sent as typed, while the new one is trimmed the same way
                    // it was compared above.
                    changePasswordPresenter.changePassword(userSession.getUserId(), etOldPassword.getText().toString(), etPassword.getText().toString().trim());
                }
    
            }
        }
        
    }
    
    
    /**
     * Sets the window's soft-input mode so the keyboard shows, but only when the view actually
     * took focus.
     */
    public final void focusViewAndShowInput(View viewToFocus) {
        if (viewToFocus.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    
    
    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper before the activity uses it, so resources are
        // resolved through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }
    
    
    @Override
    public void onPasswordSaveFailed(Context task, int state, String message, JSONObject jsonObject) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) progressWheel.setVisibility(View.GONE);
            
            // Any status other than 400 only shows the message as a toast.
            if (state != 400) {
                ToastUtils.showToast(task, message);
            } else {
                
                try {
            
                    // For 400 the body is searched for errors.new_password, and that text is shown
                    // on the new-password layout; other error keys and a missing errors object
                    // show nothing.
                    if (TextFormatter.hasKey("errors", jsonObject)) {
                        JSONObject jsonErrorObject = jsonObject.getJSONObject("errors");
                
                        if (TextFormatter.hasKey("new_password", jsonErrorObject)) {
                            String newPassword = jsonErrorObject.getString("new_password");
                            tilPassword.setError(newPassword);
                        }
                        
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Hides the soft keyboard from the currently focused view; with no focused view it does
     * nothing.
     */
    public final void hideKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
        // The toolbar navigation icon closes the screen; super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    @Override
    public void onPasswordSaved(Context task, String resultString) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) progressWheel.setVisibility(View.GONE);
            
                ToastUtils.showToast(task, resultString);
            hideKeyboard();
    
            // The FCM token is read before resetSession runs and is handed to it as its argument.
            userSession.resetSession(userSession.getFcmToken());
            
            Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags replaces the flags set on the line before, so the intent carries only
            // NEW_TASK and CLEAR_TASK. The current task is cleared and the login screen becomes
            // its new root, leaving nothing to go back to.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            
        } catch (Exception e) {
            // Any failure in the steps above is printed, and the steps after it are skipped.
            e.printStackTrace();
        }
    }
    
}
