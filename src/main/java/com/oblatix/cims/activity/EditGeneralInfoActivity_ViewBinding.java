/*
 * Looks up every view the edit-general-info screen needs, stores most of them in the public fields
 * of an EditGeneralInfoActivity, and attaches its click and text listeners, all inside the
 * constructor. Each lookup goes through ButterKnife's Utils, which throws when the id is absent or
 * the view has another type. A layout edit that drops or retypes one of these ids therefore fails
 * as soon as the binding is built, not on the first click. Every listener gets both this binding
 * and the activity, so a listener can reach the activity's fields. unbind is empty, so nothing set
 * here is ever cleared.
 */
package com.oblatix.cims.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.AgeTextWatcher;
import app.ui.listeners.EditGeneralInfoDobListener;
import app.ui.listeners.EditGeneralInfoNationalityListener;
import app.ui.listeners.EditGeneralInfoSaveListener;
import app.ui.listeners.EditGeneralInfoDistrictListener;
import app.ui.listeners.EditGeneralInfoThanaListener;
import app.ui.listeners.EditGeneralInfoEnableEditListener;

public class EditGeneralInfoActivity_ViewBinding implements Unbinder {

  /**
   * The watcher attached to etAge below; it is kept on the binding, and the binding is handed to
   * the watcher itself.
   */
  public TextWatcher ageWatcher;

  public EditGeneralInfoActivity_ViewBinding(EditGeneralInfoActivity activity, View source) {

    activity.tilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field 'tilName'", TextInputLayout.class);
    activity.tilFatherName =
        Utils.findRequiredViewAsType(source, R.id.tilFatherName, "field 'tilFatherName'", TextInputLayout.class);
    activity.tilMotherName =
        Utils.findRequiredViewAsType(source, R.id.tilMotherName, "field 'tilMotherName'", TextInputLayout.class);
    // Kept only as a local, so it is never stored on the activity, but the required lookup still
    // makes the layout carry this id.
    TextInputLayout tilBirthDate =
        Utils.findRequiredViewAsType(source, R.id.tilBirthDate, "field 'tilBirthDate'", TextInputLayout.class);
    activity.tilPermanentAddress =
        Utils.findRequiredViewAsType(source, R.id.tilPermanentAddress, "field 'tilPermanentAddress'", TextInputLayout.class);
    activity.tilGender = Utils.findRequiredViewAsType(source, R.id.tilGender, "field 'tilGender'", TextInputLayout.class);
    activity.tilNationality =
        Utils.findRequiredViewAsType(source, R.id.tilNationality, "field 'tilNationality'", TextInputLayout.class);
    activity.tilAge = Utils.findRequiredViewAsType(source, R.id.tilAge, "field 'tilAge'", TextInputLayout.class);
    View view;
    // A plain findRequiredView comes first so the same View can be cast into the activity field
    // and then get a listener. The quoted text, naming field and method, only appears in the
    // exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.etAge, "field 'etAge' and method 'getAgeToDOB'");
    activity.etAge = Utils.castView(view, R.id.etAge, "field 'etAge'", EditText.class);
    // EditText extends TextView, so the cast on the next line always holds once castView has
    // passed.
    ageWatcher = new AgeTextWatcher(this, activity);
    ((TextView) view).addTextChangedListener(ageWatcher);

    activity.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    activity.etFatherName = Utils.findRequiredViewAsType(source, R.id.etFatherName, "field 'etFatherName'", EditText.class);
    activity.etMotherName = Utils.findRequiredViewAsType(source, R.id.etMotherName, "field 'etMotherName'", EditText.class);

    view = Utils.findRequiredView(source, R.id.etBirthDate, "field 'etBirthDate' and method 'getDobToAge'");
    activity.etBirthDate = Utils.castView(view, R.id.etBirthDate, "field 'etBirthDate'", EditText.class);
    // Clicks on the birth date field, and on the fields below, are routed to listener classes that
    // receive this binding and the activity.
    view.setOnClickListener(new EditGeneralInfoDobListener(this, activity));

    activity.etPermanentAddress =
        Utils.findRequiredViewAsType(source, R.id.etPermanentAddress, "field 'etPermanentAddress'", EditText.class);
    activity.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);

    view = Utils.findRequiredView(source, R.id.etNationality, "field 'etNationality' and method 'searchNationality'");
    activity.etNationality = Utils.castView(view, R.id.etNationality, "field 'etNationality'", EditText.class);
    view.setOnClickListener(new EditGeneralInfoNationalityListener(this, activity));

    view = Utils.findRequiredView(source, R.id.btnNextPage, "field 'btnNextPage' and method 'savePersonalInfo'");
    activity.btnNextPage = Utils.castView(view, R.id.btnNextPage, "field 'btnNextPage'", Button.class);
    view.setOnClickListener(new EditGeneralInfoSaveListener(this, activity));

    view = Utils.findRequiredView(source, R.id.etDistrict, "field 'etDistrict' and method 'searchDistrict'");
    activity.etDistrict = Utils.castView(view, R.id.etDistrict, "field 'etDistrict'", EditText.class);
    view.setOnClickListener(new EditGeneralInfoDistrictListener(this, activity));

    view = Utils.findRequiredView(source, R.id.etThana, "field 'etThana' and method 'searchThana'");
    activity.etThana = Utils.castView(view, R.id.etThana, "field 'etThana'", EditText.class);
    view.setOnClickListener(new EditGeneralInfoThanaListener(this, activity));

    activity.tilDistrict = Utils.findRequiredViewAsType(source, R.id.tilDistrict, "field 'tilDistrict'", TextInputLayout.class);
    activity.tilThana = Utils.findRequiredViewAsType(source, R.id.tilThana, "field 'tilThana'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.imLayout, "field 'imLayout' and method 'enableEdit'");
    activity.imLayout = Utils.castView(view, R.id.imLayout, "field 'imLayout'", LinearLayout.class);
    view.setOnClickListener(new EditGeneralInfoEnableEditListener(this, activity));
    // The layout ids progress_wheel and sw_layout differ from the field names they fill; match on
    // the id when editing the layout.
    activity.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.sw_layout, "field 'scrollView'", ScrollView.class);
    activity.imEdit = Utils.findRequiredViewAsType(source, R.id.imEdit, "field 'imEdit'", ImageView.class);
  }

  /**
   * Does nothing: listeners stay attached and the activity keeps its view references after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
