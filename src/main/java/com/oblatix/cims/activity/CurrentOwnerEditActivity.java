/*
 * Takes a HomeChangeRequest from the intent, fills in the new owner's name and mobile number from
 * the form, and sends it through HomeChangeHandler. The handler reports through the four
 * HomeSubmitListener methods. Each of them hides the progress wheel and shows the message unless
 * the status is 400. The request is sent only for the HomeChange and MultipleHomeAdd source pages.
 */
package com.oblatix.cims.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.api.service.HomeChangeHandler;
import app.network.CryptoHelper;
import app.network.ToastUtils;
import app.profile.model.HomeChangeRequest;
import app.ui.callback.HomeSubmitListener;
import app.util.TextHelper;
import app.util.TextFormatter;

import androidx.appcompat.app.AppCompatActivity;
import common.locale.helper.LocaleHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Edits the new owner's name and mobile on the HomeChangeRequest passed in and submits it. Either
 * onHomeSubmitted or onAlert closes the screen with RESULT_OK.
 */
public class CurrentOwnerEditActivity extends AppCompatActivity implements HomeSubmitListener {

    public TextInputLayout tilName;
    public TextInputLayout tilMobileNumber;
    public EditText etName;
    public EditText etMobileNumber;
    public TextView title;


    /**
     * Created with this activity in both roles, so it can report through the HomeSubmitListener
     * methods below.
     */
    public HomeChangeHandler ownerPresenter;
    /**
     * Replaced in onCreate by the sourcePage extra, which becomes null if the caller did not
     * supply it.
     */
    public String sourcePage = "";
    public Toolbar toolbar;
    public ProgressWheel progressWheel;
    /**
     * The request object passed in by the caller; saveNewOwnerInfo writes the owner fields onto it
     * before sending.
     */
    public HomeChangeRequest newHomeInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_current_owner);
        ButterKnife.bind(this);
        SharedPreferences sharedPreferences = getSharedPreferences("cims.dmp", Context.MODE_PRIVATE);
        CryptoHelper cryptoHelper = new CryptoHelper(this);
        ownerPresenter = new HomeChangeHandler(this, this);
        // The generated binding does not set the toolbar or title, so bindViews finds them.
        bindViews();

        if (toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.new_owner_info, title);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

        // The caller must supply an extras bundle holding NewHomeInfo, because getExtras is used
        // here without a null check.
        newHomeInfo = (HomeChangeRequest) getIntent().getExtras().getSerializable("NewHomeInfo");
        sourcePage = getIntent().getStringExtra("sourcePage");

    }

    public void saveNewOwnerInfo() {
        // The single bars evaluate every term, so both fields get their errors in one pass. The
        // third term validates the mobile field again and runs isValidMobile only when it is
        // filled. A blank mobile fails the second term, and a malformed one fails the third.
        if ((!validateField(etName, tilName)) |
                (!validateField(etMobileNumber, tilMobileNumber)) |
                (validateField(etMobileNumber, tilMobileNumber) && (!TextFormatter.isValidMobile(this, etMobileNumber.getText().toString(), tilMobileNumber)))
                ) {
            return;
        }

        if (!TextFormatter.isEmpty(etName)) {
            newHomeInfo.homeOwnerName = etName.getText().toString();
        }

        if (!TextHelper.isEmptyText(etMobileNumber)) {
            // The mobile number is stored through getCleanText, while the name is stored as typed.
            newHomeInfo.homeOwnerMobileNo = TextHelper.getCleanText(etMobileNumber);
        }

        // Any other source page, including an empty one, sends nothing and leaves the screen as it
        // is; sourcePage must not be null here.
        if (sourcePage.equals("HomeChange") || sourcePage.equals("MultipleHomeAdd")) {
            progressWheel.setVisibility(View.VISIBLE);
            ownerPresenter.submitHomeChange(newHomeInfo, sourcePage);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }


    /**
     * A blank field gets the required_field error, focus and the keyboard, and the method returns
     * false. Otherwise the error is cleared and it returns true.
     */
    public final boolean validateField(EditText editText, TextInputLayout layoutToFocus) {
        if (TextHelper.isBlankText(editText)) {
            layoutToFocus.setError(TextFormatter.formatErrorText(this, getResources().getString(R.string.required_field)));
            if (layoutToFocus.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        }
        layoutToFocus.setError(null);
        return true;
    }


    /**
     * Bind all views.
     */
    public void bindViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.toolBarTitle);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOpened(Context state, int status, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) progressWheel.setVisibility(View.GONE);
            // A 400 status hides the wheel without showing a toast.
            if (status != 400) {
                ToastUtils.showToast(state, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHomeSubmitted(Context state, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) progressWheel.setVisibility(View.GONE);
            ToastUtils.showToast(state, message);
            // The calling activity receives RESULT_OK when this screen finishes.
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHomeSubmitFailed(Context state, int status, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) progressWheel.setVisibility(View.GONE);
            // As in onOpened, a 400 status only hides the wheel.
            if (status != 400) {
                ToastUtils.showToast(state, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAlert(Context state, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) progressWheel.setVisibility(View.GONE);
            ToastUtils.showToast(state, message);
            // Closes with RESULT_OK just like onHomeSubmitted, so the caller cannot tell an alert
            // from a success by the result code.
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
