package com.oblatix.cims.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.ServantSetEditFieldListener;
import app.ui.listeners.SelectServantListener;
import app.ui.listeners.SelectDriverListener;
import app.ui.listeners.SelectGuardListener;
import app.ui.listeners.AgeTextWatcher;
import app.ui.listeners.EditServantDobClickListener;
import app.ui.listeners.EditServantSubmitClickListener;
import app.ui.listeners.EditServantImage1ClickListener;
import app.ui.listeners.EditServantImageClickListener;
import app.ui.listeners.EditServantSelectImageClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the servant form's views into the activity and attaches one listener per clickable view.
 * Every lookup is required, so a missing id fails at construction.
 */
public class EditServantDetails_ViewBinding implements Unbinder {

  public TextWatcher ageWatcher;

  public EditServantDetails_ViewBinding(EditServantDetails activity, View view) {
    // Servant, driver and guard each get their own click listener, so a type is selected by which
    // radio button is tapped.
    View view2 = Utils.findRequiredView(view, R.id.radio_servant, "field 'radioServant' and method 'selectServant'");
    activity.radioServant = Utils.castView(view2, R.id.radio_servant, "field 'radioServant'", RadioButton.class);
    view2.setOnClickListener(new SelectServantListener(this, activity));
    view2 = Utils.findRequiredView(view, R.id.radio_driver, "field 'radioDriver' and method 'selectDriver'");
    activity.radioDriver = Utils.castView(view2, R.id.radio_driver, "field 'radioDriver'", RadioButton.class);
    view2.setOnClickListener(new SelectDriverListener(this, activity));
    view2 = Utils.findRequiredView(view, R.id.radio_guard, "field 'radioGuard' and method 'selectGuard'");
    activity.radioGuard = Utils.castView(view2, R.id.radio_guard, "field 'radioGuard'", RadioButton.class);
    view2.setOnClickListener(new SelectGuardListener(this, activity));
    activity.llDriverLicense = Utils.findRequiredViewAsType(view, R.id.llDriverLicense, "field 'llDriverLicense'", LinearLayout.class);

    activity.tilNameServant = Utils.findRequiredViewAsType(view, R.id.tilNameServant, "field 'tilNameServant'", TextInputLayout.class);
    TextInputLayout tilAgeServant = Utils.findRequiredViewAsType(view, R.id.tilAgeServant, "field 'tilAgeServant'", TextInputLayout.class);
    activity.tilBirthDateServant =
        Utils.findRequiredViewAsType(view, R.id.tilBirthDateServant, "field 'tilBirthDateServant'", TextInputLayout.class);
    activity.tilAddressServant =
        Utils.findRequiredViewAsType(view, R.id.tilAddressServant, "field 'tilAddressServant'", TextInputLayout.class);
    activity.tilNIDServant = Utils.findRequiredViewAsType(view, R.id.tilNIDServant, "field 'tilNIDServant'", TextInputLayout.class);
    activity.tilBirthIdServant =
        Utils.findRequiredViewAsType(view, R.id.tilBirthIdServant, "field 'tilBirthIdServant'", TextInputLayout.class);
    activity.tilMobileNoServant =
        Utils.findRequiredViewAsType(view, R.id.tilMobileNoServant, "field 'tilMobileNoServant'", TextInputLayout.class);
    activity.tilDriverLicence =
        Utils.findRequiredViewAsType(view, R.id.tilDriverLicence, "field 'tilDriverLicence'", TextInputLayout.class);

    // Field names and ids differ here: tillGender is bound to tilGender, and llgender is bound to
    // llType.
    activity.tillType = Utils.findRequiredViewAsType(view, R.id.tillType, "field 'tillType'", TextInputLayout.class);
    activity.tillGender = Utils.findRequiredViewAsType(view, R.id.tilGender, "field 'tillGender'", TextInputLayout.class);
    activity.llgender = Utils.findRequiredViewAsType(view, R.id.llType, "field 'llgender'", LinearLayout.class);

    activity.etNameServant = Utils.findRequiredViewAsType(view, R.id.etNameServant, "field 'etNameServant'", EditText.class);

    view2 = Utils.findRequiredView(view, R.id.etAgeServant, "field 'etAgeServant' and method 'getAgeToDOB'");
    activity.etAgeServant = Utils.castView(view2, R.id.etAgeServant, "field 'etAgeServant'", EditText.class);
    // The watcher is built after etAgeServant is assigned and runs on every text change in the age
    // field. It holds both this binding and the activity.
    ageWatcher = new AgeTextWatcher(this, activity);
    ((TextView) view2).addTextChangedListener(ageWatcher);

    // The servant birth date is set through a click on the field, not by typing.
    view2 = Utils.findRequiredView(view, R.id.etBirthDateServant, "field 'etBirthDateServant' and method 'getDobToAgeServant'");
    activity.etBirthDateServant = Utils.castView(view2, R.id.etBirthDateServant, "field 'etBirthDateServant'", EditText.class);
    view2.setOnClickListener(new EditServantDobClickListener(this, activity));

    activity.etAddressServant = Utils.findRequiredViewAsType(view, R.id.etAddressServant, "field 'etAddressServant'", EditText.class);
    activity.etNIDServant = Utils.findRequiredViewAsType(view, R.id.etNIDServant, "field 'etNIDServant'", EditText.class);
    activity.etBirthIdServant = Utils.findRequiredViewAsType(view, R.id.etBirthIdServant, "field 'etBirthIdServant'", EditText.class);
    activity.etMobileNoServant = Utils.findRequiredViewAsType(view, R.id.etMobileNoServant, "field 'etMobileNoServant'", EditText.class);
    activity.etDriverLicence = Utils.findRequiredViewAsType(view, R.id.etDriverLicence, "field 'etDriverLicence'", EditText.class);
    // The id is btnSubmitServant, while the field keeps the spelling btnSubmtServant.
    view2 = Utils.findRequiredView(view, R.id.btnSubmitServant, "field 'btnSubmtServant' and method 'submitServantInfo'");
    activity.btnSubmtServant = Utils.castView(view2, R.id.btnSubmitServant, "field 'btnSubmtServant'", Button.class);
    view2.setOnClickListener(new EditServantSubmitClickListener(this, activity));
    // Tapping the circular member image runs a separate listener from the picture field and the
    // picture icon below.
    view2 = Utils.findRequiredView(view, R.id.imageServantMember, "field 'imageServantMember' and method 'clickImage1'");
    activity.imageServantMember = Utils.castView(view2, R.id.imageServantMember, "field 'imageServantMember'", CircleImageView.class);
    view2.setOnClickListener(new EditServantImage1ClickListener(this, activity));
    // The field spinnerGenderServant is bound to the id spinnerGender.
    activity.spinnerGenderServant = Utils.findRequiredViewAsType(view, R.id.spinnerGender, "field 'spinnerGenderServant'", Spinner.class);
    activity.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);

    // The picture text field and the imgPicture icon each have their own click listener.
    view2 = Utils.findRequiredView(view, R.id.etPicture, "field 'etPicture' and method 'clickImage'");
    activity.etPicture = Utils.castView(view2, R.id.etPicture, "field 'etPicture'", EditText.class);
    view2.setOnClickListener(new EditServantImageClickListener(this, activity));

    activity.imEdit = Utils.findRequiredViewAsType(view, R.id.imEdit, "field 'imEdit'", ImageView.class);

    view2 = Utils.findRequiredView(view, R.id.imgPicture, "field 'imgServant' and method 'selectServantImage'");
    activity.imgServant = Utils.castView(view2, R.id.imgPicture, "field 'imgServant'", ImageView.class);
    view2.setOnClickListener(new EditServantSelectImageClickListener(this, activity));
    activity.scrollView = Utils.findRequiredViewAsType(view, R.id.sw_layout, "field 'scrollView'", ScrollView.class);
    // imLayout gets only a click listener and has no field on the activity.
    view2 = Utils.findRequiredView(view, R.id.imLayout, "method 'setEditField'");
    view2.setOnClickListener(new ServantSetEditFieldListener(this, activity));
  }

  @Override
  public void unbind() {
  }
}
