/*
 * Binds the form's views to FamilyMemberDetails fields by id and wires their events to the
 * activity. Age edits go to a text watcher, and clicks on the birth date, occupation, relation,
 * submit button and the three photo views go to listener objects, each given this binding and the
 * activity. Every lookup uses ButterKnife's required-view helpers, which throw when an id is
 * missing from the layout, so the layout must hold all of them. ButterKnife.bind runs this
 * constructor in onCreate, so the fields are set before the activity reads them.
 */
package com.oblatix.cims.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.AgeTextWatcher;
import app.ui.listeners.FamilyMemberImageClick;
import app.ui.listeners.FamilyMemberImageListener;
import app.ui.listeners.FamilyMemberDobClickListener;
import app.ui.listeners.FamilyMemberOccupationListener;
import app.ui.listeners.FamilyMemberOptionsClick;
import app.ui.listeners.FamilyMemberRelationListener;
import app.ui.listeners.FamilyMemberSubmitListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamilyMemberDetails_ViewBinding implements Unbinder {

  /**
   * Watches etAge; its binding description ties it to getAgeToDOB on each age edit.
   */
  public TextWatcher ageTextWatcher;

  /**
   * Each description string names the field and, for clickable views, the activity method the view
   * stands for. It appears in the exception raised when that view is missing.
   */
  public FamilyMemberDetails_ViewBinding(FamilyMemberDetails familyMemberDetails, View view) {
    //*** Input Fields
    familyMemberDetails.tilName = Utils.findRequiredViewAsType(view, R.id.tilName, "field 'tilName'", TextInputLayout.class);
    familyMemberDetails.tilAge = Utils.findRequiredViewAsType(view, R.id.tilAge, "field 'tilAge'",
            TextInputLayout.class);
    // tilBirthDate, tilOccupationFamilyMember and tilRelationFamilyMember are kept only as locals,
    // so the activity has no field for them. The lookup still requires them in the layout.
    TextInputLayout tilBirthDate = Utils.findRequiredViewAsType(view, R.id.tilBirthDate,
            "field 'tilBirthDate'", TextInputLayout.class);
    familyMemberDetails.tilNID = Utils.findRequiredViewAsType(view, R.id.tilNID, "field 'tilNID'",
            TextInputLayout.class);
    familyMemberDetails.tilBirthId = Utils.findRequiredViewAsType(view, R.id.tilBirthId,
            "field 'tilBirthId'", TextInputLayout.class);
    familyMemberDetails.tilMobileNo = Utils.findRequiredViewAsType(view, R.id.tilMobileNo,
            "field 'tilMobileNo'", TextInputLayout.class);
    TextInputLayout tilOccupationFamilyMember = Utils
            .findRequiredViewAsType(view, R.id.tilOccupationFamilyMember,
                    "field 'tilOccupationFamilyMember'", TextInputLayout.class);
    TextInputLayout tilRelationFamilyMember = Utils
            .findRequiredViewAsType(view, R.id.tilRelationFamilyMember,
                    "field 'tilRelationFamilyMember'", TextInputLayout.class);

    //*** Input Fields Binding
    familyMemberDetails.etName = Utils.findRequiredViewAsType(view, R.id.etName, "field 'etName'",
            EditText.class);

    // For views that also get a listener, findRequiredView and castView are used together: the
    // plain View takes the listener and the cast EditText goes to the field.
    View viewAge = Utils.findRequiredView(view, R.id.etAge, "field 'etAge' and method 'getAgeToDOB'");
    familyMemberDetails.etAge = Utils.castView(viewAge, R.id.etAge, "field 'etAge'",
            EditText.class);
    // Added to the same view that is stored as etAge, so every change to that text reaches the
    // watcher, including the setText calls from updateAge.
    ageTextWatcher = new AgeTextWatcher(this, familyMemberDetails);
    ((TextView) viewAge).addTextChangedListener(ageTextWatcher);

    View viewDob = Utils.findRequiredView(view, R.id.etBirthDate, "field 'etBirthDate' and method 'getDobToAge'");
    familyMemberDetails.etBirthDate = Utils.castView(viewDob, R.id.etBirthDate, "field 'etBirthDate'",
            EditText.class);
    // The description string ties this click to getDobToAge, which opens the date picker.
    viewDob.setOnClickListener(new FamilyMemberDobClickListener(this, familyMemberDetails));

    familyMemberDetails.etNID = Utils.findRequiredViewAsType(view, R.id.etNID, "field 'etNID'",
            EditText.class);
    familyMemberDetails.etBirthId = Utils.findRequiredViewAsType(view, R.id.etBirthId, "field 'etBirthId'",
            EditText.class);
    familyMemberDetails.etMobileNo = Utils.findRequiredViewAsType(view, R.id.etMobileNo, "field 'etMobileNo'",
            EditText.class);
    View viewOccupation = Utils.findRequiredView(view, R.id.etOccupationFamilyMember, "field 'etOccupationFamilyMember' and method 'searchOccupation'");
    familyMemberDetails.etOccupationFamilyMember = Utils
            .castView(viewOccupation, R.id.etOccupationFamilyMember,
                    "field 'etOccupationFamilyMember'", EditText.class);
    // Per their descriptions, clicks on the occupation and relation fields lead to
    // searchOccupation and searchRelation, whose results fill these fields.
    viewOccupation.setOnClickListener(new FamilyMemberOccupationListener(this, familyMemberDetails));

    View viewRelation = Utils.findRequiredView(view, R.id.etRelationFamilyMember, "field 'etRelationFamilyMember' and method 'searchRelation'");
    familyMemberDetails.etRelationFamilyMember = Utils.castView(viewRelation, R.id.etRelationFamilyMember,
            "field 'etRelationFamilyMember'", EditText.class);
    viewRelation.setOnClickListener(new FamilyMemberRelationListener(this, familyMemberDetails));

    //*** Submit Button
    View viewSubmit = Utils.findRequiredView(view, R.id.submit, "field 'btnSubmt' and method 'submitFamily'");
    // The button is cast only as a type check. Its click goes to FamilyMemberSubmitListener, which
    // the description ties to submitFamily.
    Button btnSubmt = Utils.castView(viewSubmit,
            R.id.submit, "field 'btnSubmt'", Button.class);
    viewSubmit.setOnClickListener(new FamilyMemberSubmitListener(this, familyMemberDetails));

    //*** Image
    View viewImage = Utils
            .findRequiredView(view, R.id.imageFamilyMember, "field 'imgFamilyMember' and method 'clickMemberImage'");
    familyMemberDetails.imgFamilyMember = Utils.castView(viewImage, R.id.imageFamilyMember,
            "field 'imgFamilyMember'", CircleImageView.class);
    // imageFamilyMember, imgPicture and etPicture all lead to the same photo chooser, since
    // getImage and clickMemberImage both call selectImageFromOptions.
    viewImage.setOnClickListener(new FamilyMemberImageListener(this, familyMemberDetails));

    familyMemberDetails.spinnerGender = Utils.findRequiredViewAsType(view, R.id.spinnerGender, "field 'spinnerGender'",
            Spinner.class);
    // submitFamily and both add callbacks change the wheel's visibility without a null check, so
    // it must be bound.
    familyMemberDetails.progressWheel = Utils.findRequiredViewAsType(view,
            R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);

    View viewPicture = Utils.findRequiredView(view, R.id.imgPicture, "field 'imgPicture' and method 'selectImageFromOptions'");
    ImageView imgPicture = Utils
            .castView(viewPicture, R.id.imgPicture, "field 'imgPicture'", ImageView.class);
    viewPicture.setOnClickListener(new FamilyMemberOptionsClick(this, familyMemberDetails));

    // submitFamily shows the gender error on this layout.
    familyMemberDetails.tilGender = Utils
            .findRequiredViewAsType(view, R.id.tilGender, "field 'tilGender'", TextInputLayout.class);
    // etPicture is bound only for its click, tied to getImage; no field holds it.
    View viewPictureText = Utils.findRequiredView(view, R.id.etPicture, "method 'getImage'");
    viewPictureText.setOnClickListener(new FamilyMemberImageClick(this, familyMemberDetails));
  }

  /**
   * Does nothing, so the fields and listeners set above stay in place after unbinding.
   */
  public void unbind() {
  }
}
