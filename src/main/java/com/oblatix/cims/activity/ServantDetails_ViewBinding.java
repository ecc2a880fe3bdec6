/*
 * Wires the ServantDetails layout to the activity: each required view is looked up by id, cast to
 * its type and stored in the activity's fields. If a view is missing or of the wrong type, the
 * ButterKnife Utils calls throw an exception that names the field in the given description.
 * Interactive views also get listener objects built from this binding and the activity: the three
 * type radio buttons, the birth date field, the submit button and three photo views get click
 * listeners, and the age field gets a text watcher. The activity relies on every field set here
 * being non-null once binding finishes.
 */
package com.oblatix.cims.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.SelectServantClickListener;
import app.ui.listeners.SelectDriverClickListener;
import app.ui.listeners.SelectGuardClickListener;
import app.ui.listeners.AgeTextWatcher;
import app.ui.listeners.ServantDobClickListener;
import app.ui.listeners.ServantSubmitClickListener;
import app.ui.listeners.ServantMemberImageClickListener;
import app.ui.listeners.ServantSelectImageListener;
import app.ui.listeners.ServantImageClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * toolbar and toolBarTitle are not bound here; ServantDetails.initViews looks them up itself.
 */
public class ServantDetails_ViewBinding implements Unbinder {
    /**
     * Kept in a field so the watcher added to the age field stays reachable from the binding.
     */
    public TextWatcher etAgeServantTextWatcher;

    public ServantDetails_ViewBinding(final ServantDetails target, View source) {
        // The description string is used only in the exception message when the view is absent or
        // has another type.
        View view = Utils.findRequiredView(source, R.id.radio_servant, "field 'radioServant' and method 'selectServant'");
        target.radioServant = Utils.castView(view, R.id.radio_servant, "field 'radioServant'", RadioButton.class);
        view.setOnClickListener(new SelectServantClickListener(this,target));

        view = Utils.findRequiredView(source, R.id.radio_driver, "field 'radioDriver' and method 'selectDriver'");
        target.radioDriver = Utils.castView(view, R.id.radio_driver, "field 'radioDriver'", RadioButton.class);
        view.setOnClickListener(new SelectDriverClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.radio_guard, "field 'radioGuard' and method 'selectGuard'");
        target.radioGuard = Utils.castView(view, R.id.radio_guard, "field 'radioGuard'", RadioButton.class);
        view.setOnClickListener(new SelectGuardClickListener(this,target));

        target.llDriverLicense = Utils.findRequiredViewAsType(source, R.id.llDriverLicense, "field 'llDriverLicense'", LinearLayout.class);
        target.tilNameServant = Utils.findRequiredViewAsType(source, R.id.tilNameServant, "field 'tilNameServant'", TextInputLayout.class);
        // The result is not stored, but the lookup still requires tilAgeServant to be present in
        // the layout.
        TextInputLayout tilAge = Utils.findRequiredViewAsType(source, R.id.tilAgeServant, "field 'tilAgeServant'", TextInputLayout.class);

        target.tilBirthDateServant = Utils.findRequiredViewAsType(source, R.id.tilBirthDateServant, "field 'tilBirthDateServant'", TextInputLayout.class);
        target.tilAddressServant = Utils.findRequiredViewAsType(source, R.id.tilAddressServant, "field 'tilAddressServant'", TextInputLayout.class);
        target.tilNIDServant = Utils.findRequiredViewAsType(source, R.id.tilNIDServant, "field 'tilNIDServant'", TextInputLayout.class);
        target.tilBirthIdServant = Utils.findRequiredViewAsType(source, R.id.tilBirthIdServant, "field 'tilBirthIdServant'", TextInputLayout.class);
        target.tilMobileNoServant = Utils.findRequiredViewAsType(source, R.id.tilMobileNoServant, "field 'tilMobileNoServant'", TextInputLayout.class);
        target.tilDriverLicence = Utils.findRequiredViewAsType(source, R.id.tilDriverLicence, "field 'tilDriverLicence'", TextInputLayout.class);
        target.tillType = Utils.findRequiredViewAsType(source, R.id.tillType, "field 'tillType'", TextInputLayout.class);
        // The layout id tilGender feeds the field tillGender, and llType feeds llgender, so
        // renaming either side needs both the layout and the activity to agree.
        target.tillGender = Utils.findRequiredViewAsType(source, R.id.tilGender, "field 'tillGender'", TextInputLayout.class);

        target.llgender = Utils.findRequiredViewAsType(source, R.id.llType, "field 'llgender'", LinearLayout.class);


        target.etNameServant = Utils.findRequiredViewAsType(source, R.id.etNameServant, "field 'etNameServant'", EditText.class);




        view = Utils.findRequiredView(source, R.id.etAgeServant, "field 'etAgeServant' and method 'getAgeToDOB'");


        target.etAgeServant = Utils.castView(view, R.id.etAgeServant, "field 'etAgeServant'", EditText.class);
        // The watcher is built with the activity, so typed ages can reach its age-to-date
        // handling.
        this.etAgeServantTextWatcher = new AgeTextWatcher(this,target);
        ((TextView) view).addTextChangedListener(this.etAgeServantTextWatcher);


        // The birth date field opens the date picker on click rather than through typing.
        view = Utils.findRequiredView(source, R.id.etBirthDateServant, "field 'etBirthDateServant' and method 'getDobToAgeServant'");
        target.etBirthDateServant = Utils.castView(view, R.id.etBirthDateServant, "field 'etBirthDateServant'", EditText.class);
        view.setOnClickListener(new ServantDobClickListener(this,target));

        target.etAddressServant = Utils.findRequiredViewAsType(source, R.id.etAddressServant, "field 'etAddressServant'", EditText.class);
        target.etNIDServant = Utils.findRequiredViewAsType(source, R.id.etNIDServant, "field 'etNIDServant'", EditText.class);
        target.etBirthIdServant = Utils.findRequiredViewAsType(source, R.id.etBirthIdServant, "field 'etBirthIdServant'", EditText.class);
        target.etMobileNoServant = Utils.findRequiredViewAsType(source, R.id.etMobileNoServant, "field 'etMobileNoServant'", EditText.class);
        target.etDriverLicence = Utils.findRequiredViewAsType(source, R.id.etDriverLicence, "field 'etDriverLicence'", EditText.class);
        // The button is not kept; only its click listener, which runs the form checks, matters
        // after binding.
        view = Utils.findRequiredView(source, R.id.btnSubmitServant, "field 'btnSubmtServant' and method 'submitServantInfo'");
        Button btnSubmtServant = Utils.castView(view, R.id.btnSubmitServant, "field 'btnSubmtServant'", Button.class);
        view.setOnClickListener(new ServantSubmitClickListener(this,target));

        // The member image, the imgPicture view and the etPicture view each get their own
        // listener, so the photo chooser can be opened from three places.
        view = Utils.findRequiredView(source, R.id.imageServantMember, "field 'imageServantMember' and method 'clickMemberImage'");
        target.imageServantMember = Utils.castView(view, R.id.imageServantMember, "field 'imageServantMember'", CircleImageView.class);
        view.setOnClickListener(new ServantMemberImageClickListener(this,target));


        target.spinnerGenderServant = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGenderServant'", Spinner.class);


        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);

        view = Utils.findRequiredView(source, R.id.imgPicture, "field 'imgServant' and method 'selectServantImage'");
        ImageView imgServant = Utils.castView(view, R.id.imgPicture, "field 'imgServant'", ImageView.class);
        view.setOnClickListener(new ServantSelectImageListener(this,target));

        // Only a listener is attached here; etPicture is not stored in any field.
        view = Utils.findRequiredView(source, R.id.etPicture, "method 'getImage' and method 'clickImage'");
        view.setOnClickListener(new ServantImageClickListener(this,target));
    }

    /**
     * Unbinding does nothing: listeners and the watcher stay attached and the activity's fields
     * keep their views.
     */
    @Override
    public void unbind() {
    }
}
