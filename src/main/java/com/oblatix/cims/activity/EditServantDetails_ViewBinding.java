/*
 * Looks up the views of the servant, driver and guard details screen, fills the public fields of
 * an EditServantDetails, and attaches click and text listeners, all in the constructor. Every
 * lookup goes through ButterKnife's Utils, which throws on a missing id or a wrong view type, so
 * the layout must carry every id used here. Each listener is built with this binding and the
 * activity. Several layout ids differ from the field they fill, so a layout rename must follow the
 * id, not the field name. unbind is empty, so fields and listeners outlive it.
 */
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
import app.ui.listeners.EditServantMemberImageClickListener;
import app.ui.listeners.EditServantImageClickListener;
import app.ui.listeners.EditServantSelectImageClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditServantDetails_ViewBinding implements Unbinder {

  /**
   * The age watcher attached to etAgeServant below; it is kept on the binding, and the binding is
   * also passed to the watcher.
   */
  public TextWatcher ageWatcher;

  public EditServantDetails_ViewBinding(EditServantDetails activity, View source) {
    // Each of the three radio buttons gets its own click listener instead of one group listener,
    // so each selection runs a separate handler.
    View view = Utils.findRequiredView(source, R.id.radio_servant, "field 'radioServant' and method 'selectServant'");
    activity.radioServant = Utils.castView(view, R.id.radio_servant, "field 'radioServant'", RadioButton.class);
    view.setOnClickListener(new SelectServantListener(this, activity));
    view = Utils.findRequiredView(source, R.id.radio_driver, "field 'radioDriver' and method 'selectDriver'");
    activity.radioDriver = Utils.castView(view, R.id.radio_driver, "field 'radioDriver'", RadioButton.class);
    view.setOnClickListener(new SelectDriverListener(this, activity));
    view = Utils.findRequiredView(source, R.id.radio_guard, "field 'radioGuard' and method 'selectGuard'");
    activity.radioGuard = Utils.castView(view, R.id.radio_guard, "field 'radioGuard'", RadioButton.class);
    view.setOnClickListener(new SelectGuardListener(this, activity));
    activity.llDriverLicense = Utils.findRequiredViewAsType(source, R.id.llDriverLicense, "field 'llDriverLicense'", LinearLayout.class);

    activity.tilNameServant = Utils.findRequiredViewAsType(source, R.id.tilNameServant, "field 'tilNameServant'", TextInputLayout.class);
    // Only a local: the lookup forces the layout to contain tilAgeServant, but the activity never
    // gets a reference to it.
    TextInputLayout tilAgeServant = Utils.findRequiredViewAsType(source, R.id.tilAgeServant, "field 'tilAgeServant'", TextInputLayout.class);
    activity.tilBirthDateServant =
        Utils.findRequiredViewAsType(source, R.id.tilBirthDateServant, "field 'tilBirthDateServant'", TextInputLayout.class);
    activity.tilAddressServant =
        Utils.findRequiredViewAsType(source, R.id.tilAddressServant, "field 'tilAddressServant'", TextInputLayout.class);
    activity.tilNIDServant = Utils.findRequiredViewAsType(source, R.id.tilNIDServant, "field 'tilNIDServant'", TextInputLayout.class);
    activity.tilBirthIdServant =
        Utils.findRequiredViewAsType(source, R.id.tilBirthIdServant, "field 'tilBirthIdServant'", TextInputLayout.class);
    activity.tilMobileNoServant =
        Utils.findRequiredViewAsType(source, R.id.tilMobileNoServant, "field 'tilMobileNoServant'", TextInputLayout.class);
    activity.tilDriverLicence =
        Utils.findRequiredViewAsType(source, R.id.tilDriverLicence, "field 'tilDriverLicence'", TextInputLayout.class);

    activity.tillType = Utils.findRequiredViewAsType(source, R.id.tillType, "field 'tillType'", TextInputLayout.class);
    // The ids do not follow the field names here: tilGender fills tillGender and llType fills
    // llgender. Further down, spinnerGender fills spinnerGenderServant and imgPicture fills
    // imgServant.
    activity.tillGender = Utils.findRequiredViewAsType(source, R.id.tilGender, "field 'tillGender'", TextInputLayout.class);
    activity.llgender = Utils.findRequiredViewAsType(source, R.id.llType, "field 'llgender'", LinearLayout.class);

    activity.etNameServant = Utils.findRequiredViewAsType(source, R.id.etNameServant, "field 'etNameServant'", EditText.class);

    // findRequiredView, then castView, keeps the raw View so the TextWatcher can be added after
    // the field is set. The TextView cast always holds because castView has already checked for
    // EditText.
    view = Utils.findRequiredView(source, R.id.etAgeServant, "field 'etAgeServant' and method 'getAgeToDOB'");
    activity.etAgeServant = Utils.castView(view, R.id.etAgeServant, "field 'etAgeServant'", EditText.class);
    ageWatcher = new AgeTextWatcher(this, activity);
    ((TextView) view).addTextChangedListener(ageWatcher);

    view = Utils.findRequiredView(source, R.id.etBirthDateServant, "field 'etBirthDateServant' and method 'getDobToAgeServant'");
    activity.etBirthDateServant = Utils.castView(view, R.id.etBirthDateServant, "field 'etBirthDateServant'", EditText.class);
    view.setOnClickListener(new EditServantDobClickListener(this, activity));

    activity.etAddressServant = Utils.findRequiredViewAsType(source, R.id.etAddressServant, "field 'etAddressServant'", EditText.class);
    activity.etNIDServant = Utils.findRequiredViewAsType(source, R.id.etNIDServant, "field 'etNIDServant'", EditText.class);
    activity.etBirthIdServant = Utils.findRequiredViewAsType(source, R.id.etBirthIdServant, "field 'etBirthIdServant'", EditText.class);
    activity.etMobileNoServant = Utils.findRequiredViewAsType(source, R.id.etMobileNoServant, "field 'etMobileNoServant'", EditText.class);
    activity.etDriverLicence = Utils.findRequiredViewAsType(source, R.id.etDriverLicence, "field 'etDriverLicence'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmitServant, "field 'btnSubmitServant' and method 'submitServantInfo'");
    activity.btnSubmitServant = Utils.castView(view, R.id.btnSubmitServant, "field 'btnSubmitServant'", Button.class);
    view.setOnClickListener(new EditServantSubmitClickListener(this, activity));
    view = Utils.findRequiredView(source, R.id.imageServantMember, "field 'imageServantMember' and method 'clickMemberImage'");
    activity.imageServantMember = Utils.castView(view, R.id.imageServantMember, "field 'imageServantMember'", CircleImageView.class);
    view.setOnClickListener(new EditServantMemberImageClickListener(this, activity));
    // The layout id is spinnerGender, not a servant-specific id.
    activity.spinnerGenderServant = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGenderServant'", Spinner.class);
    activity.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);

    view = Utils.findRequiredView(source, R.id.etPicture, "field 'etPicture' and method 'clickImage'");
    activity.etPicture = Utils.castView(view, R.id.etPicture, "field 'etPicture'", EditText.class);
    view.setOnClickListener(new EditServantImageClickListener(this, activity));

    activity.imEdit = Utils.findRequiredViewAsType(source, R.id.imEdit, "field 'imEdit'", ImageView.class);

    // The view is stored as imgServant even though its layout id is imgPicture; clicks go to
    // EditServantSelectImageClickListener.
    view = Utils.findRequiredView(source, R.id.imgPicture, "field 'imgServant' and method 'selectServantImage'");
    activity.imgServant = Utils.castView(view, R.id.imgPicture, "field 'imgServant'", ImageView.class);
    view.setOnClickListener(new EditServantSelectImageClickListener(this, activity));
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.sw_layout, "field 'scrollView'", ScrollView.class);
    // imLayout is bound only for its click listener; no activity field holds it, so code in the
    // activity can't reach this view through a field.
    view = Utils.findRequiredView(source, R.id.imLayout, "method 'setEditField'");
    view.setOnClickListener(new ServantSetEditFieldListener(this, activity));
  }

  /**
   * Empty, so the activity's view fields and every listener set above stay in place after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
