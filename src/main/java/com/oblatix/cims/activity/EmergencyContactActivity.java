/*
 * Shows a form for one emergency contact, checks that name, relation, address and an 11-character
 * mobile number are present, and then passes the contact to EmergencyContactSaver. The relation is
 * picked in SearchActivity: searchRelation launches it, and onActivityResult copies back the
 * chosen id and title. The progress wheel stays up from the save call until one of the two
 * listener callbacks hides it. On success the contact goes back to the caller as the result and
 * the screen finishes. On failure either a toast shows, or for code 400 the server's mobile-number
 * error appears on the field.
 */
package com.oblatix.cims.activity;

import app.util.TextFormatter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import common.locale.helper.LocaleHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.api.service.EmergencyContactSaver;
import app.network.CryptoHelper;
import app.network.ToastUtils;
import app.profile.model.EmergencyContact;
import app.ui.callback.EmergencyContactAddListener;
import app.util.TextHelper;
import d.c.a.search.SearchResponse;

import org.json.JSONObject;

/**
 * Collects one emergency contact, validates it, and sends it through the presenter. Results come
 * back through EmergencyContactAddListener as onEmergencyContactAddFailed or onEmergencyContactAdded.
 */
public class EmergencyContactActivity extends AppCompatActivity implements EmergencyContactAddListener {

  public EditText etName, etRelation, etAddress;
  public TextInputLayout tilName, tilRelation, tilAddress;
  public EditText etMobileNumber;
  public TextInputLayout tilMobileNumber;
  public EmergencyContactSaver presenter;
  public ProgressWheel progressWheel;
  public TextView toolBarTitle;
  public Toolbar toolbar;
  /**
   * The same code launches the search and is checked in onActivityResult. It is static and not
   * final, so both sides read whatever value it holds at that moment.
   */
  public static int searchRequestCode = 1104;
  /**
   * Stays -1 until a relation is picked in the search screen. A failed result leaves the earlier
   * value in place.
   */
  public int relationId = -1;
  public String sourcePage="";
  /**
   * One instance is reused across save attempts and is the same object returned to the caller on
   * success.
   */
  public EmergencyContact emergencyContact = new EmergencyContact();



  /* Shows a required-field error when the field is empty */
  public final boolean validateField(EditText editText, TextInputLayout textInputLayout) {
    if (TextHelper.isBlankText(editText)) {
      textInputLayout.setError(TextFormatter.toErrorText(this, getResources().getString(R.string.required_field)));
      focusAndShowKeyboard(textInputLayout);
      return false;
    } else {
      textInputLayout.setError(null);
    }
    // A non-blank field also has any earlier error cleared above, so fixing a field removes its
    // message on the next save.
    return true;
  }

  /**
   * Creates the presenter with this activity, which also implements EmergencyContactAddListener.
   */
  public void initViews() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolBarTitle = (TextView) findViewById(R.id.toolBarTitle);
    getSharedPreferences("cims.dmp", MODE_PRIVATE);
    new CryptoHelper(this);
    // The activity serves as both the Context and the EmergencyContactAddListener, so the save
    // results arrive in the two callbacks below.
    presenter = new EmergencyContactSaver(this, this);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result must carry a SearchResponse under "response". Any failure while reading it, such
    // as missing extras, is caught and printed, and relationId and etRelation stay unchanged.
    if (requestCode == searchRequestCode && resultCode == RESULT_OK) {
      try {
        Bundle extras = data.getExtras();
        SearchResponse response = (SearchResponse) extras.getSerializable("response");
        relationId = response.resultId;
        etRelation.setText(response.resultTitle);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_emergency_contact);
    ButterKnife.bind(this);

    initViews();
    if (toolbar != null) {
      TextHelper.setTextFromResource(this, R.string.emergency_contact_info, toolBarTitle);
      TextHelper.setupToolbar(this, toolbar, false, false);
      toolbar.setNavigationIcon(R.drawable.ic_back);
    }
    // getExtras() is called with no null check, so the launching intent must carry extras. A
    // missing "sourcePage" key gives an empty string, which onBackPressed treats as not "login".
    sourcePage = getIntent().getExtras().getString("sourcePage", "");

  }

  public void saveEmergencyInfo() {
    boolean isValid = true;
    // Every field is checked even after one fails, so all errors show at once. Each failing field
    // requests focus in turn, so the last failure in the order name, relation, address, mobile
    // keeps the focus.
    if (!validateField(etName, tilName)) isValid = false;
    if (!validateField(etRelation, tilRelation)) isValid = false;
    if (!validateField(etAddress, tilAddress)) isValid = false;

    // The mobile number must be exactly 11 characters after trimming. For example, "01712345678"
    // passes, while a 10-digit entry gets the invalid_mobile_no error, and so does one of 12
    // digits.
    if (TextHelper.isBlankText(etMobileNumber)) {
      tilMobileNumber.setError(TextFormatter.toErrorText(this, getResources().getString(R.string.required_field)));
      focusAndShowKeyboard(tilMobileNumber);
      isValid = false;
    } else if (TextHelper.isBlankText(etMobileNumber) || etMobileNumber.getText().toString().trim().length() == 11) {
      tilMobileNumber.setError(null);
    } else {
      tilMobileNumber.setError(TextFormatter.toErrorText(this, getResources().getString(R.string.invalid_mobile_no)));
      isValid = false;
      focusAndShowKeyboard(tilMobileNumber);
    }

    if (isValid) {
      if (etMobileNumber.getText().toString().trim().length() != 11) {
        TextHelper.setLayoutError(this, R.string.invalid_mobile_no, this, tilMobileNumber);
        focusAndShowKeyboard(tilMobileNumber);
        isValid = false;
      }
    }
    if (isValid) {
      if (!TextHelper.isEmptyText(etName)) {
        emergencyContact.relation = etName.getText().toString();
      }
      if (!TextHelper.isEmptyText(etAddress)) {
        emergencyContact.address  = etAddress.getText().toString();
      }
      if (!TextHelper.isEmptyText(etRelation)) {
        emergencyContact.name = etRelation.getText().toString();
        emergencyContact.relationId = relationId;
      }
      if (!TextHelper.isEmptyText(etMobileNumber)) {
        emergencyContact.mobile = TextHelper.getCleanText(etMobileNumber);
      }
      // The wheel stays visible until onEmergencyContactAddFailed or onEmergencyContactAdded hides it.
      progressWheel.setVisibility(View.VISIBLE);
      // Nothing here blocks a second tap while the request runs; each tap with valid input calls
      // the presenter again with the same object.
      presenter.saveEmergencyContact(emergencyContact);
    }
  }

  public void searchRelation() {
    Intent intent = new Intent(this, SearchActivity.class);
    intent.putExtra("title", getResources().getString(R.string.search_relation));
    // The title and the numeric type are passed through to SearchActivity unchanged; whatever the
    // search returns arrives in onActivityResult.
    intent.putExtra("type", 7);
    startActivityForResult(intent, searchRequestCode);
  }

  public final void focusAndShowKeyboard(View view) {
    // The soft input mode changes only when requestFocus succeeds, so a view that cannot take
    // focus leaves the keyboard state as it was.
    if (view.requestFocus()) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }

  @Override public void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleHelper.wrap(newBase));
  }

  @Override public void onEmergencyContactAddFailed(Context context, int resCode, String resMessage, JSONObject resultObject) {
    try {
      if (progressWheel.getVisibility() == View.VISIBLE) progressWheel.setVisibility(View.GONE);
      // Only code 400 is parsed. For example, a body of {"errors":{"mobileno":"..."}} puts that
      // text on the mobile field as its error, and other keys under errors are ignored. Any other
      // code just shows resMessage as a toast.
      if (resCode != 400) {
        ToastUtils.showToast(context, resMessage);
      } else {
        try {
          if (TextFormatter.hasKey("errors", resultObject)) {
            JSONObject errorsJson = resultObject.getJSONObject("errors");

            if (TextFormatter.hasKey("mobileno", errorsJson)) {
              String mobileError = errorsJson.getString("mobileno");
              tilMobileNumber.setError(mobileError);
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

  @Override public void onEmergencyContactAdded(Context context, String resMessage) {
    try {
      if (progressWheel.getVisibility() == View.VISIBLE) progressWheel.setVisibility(View.GONE);
      ToastUtils.showToast(context, resMessage);
      Intent intent = new Intent();
      // The same object that was sent to the presenter is returned in the result under
      // "emergencyContact", and RESULT_OK is set before finish().
      intent.putExtra("emergencyContact", emergencyContact);
      setResult(RESULT_OK, intent);
      finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override public void onBackPressed() {
    // When opened from "login", back opens HomePage with sourcePage "fromAfterPersonId" before
    // closing. From any other source it only closes.
    if (sourcePage.contentEquals("login")) {
      Intent intent = new Intent(this, HomePage.class);
      intent.putExtra("sourcePage", "fromAfterPersonId");
      startActivity(intent);
    }
    finish();
  }
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up button only finishes, without the HomePage redirect that onBackPressed does
    // for the "login" source.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
