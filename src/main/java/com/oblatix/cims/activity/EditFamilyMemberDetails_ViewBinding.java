/*
 * Fills EditFamilyMemberDetails' view fields from the given layout and attaches its listeners.
 * Each id is looked up and type-checked in the source view, and most results go to target fields.
 * tilBirthDate, tilOccupationFamilyMember and tilRelationFamilyMember are only checked and held in
 * locals, and imLayout only receives a click listener. etAge gets a text watcher kept on this
 * binding. etBirthDate, the occupation and relation fields, submit, both picture views and
 * imLayout get click listeners built from the binding and the target. unbind is empty, so nothing
 * is detached.
 */
package com.oblatix.cims.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.AgeTextWatcher;
import app.ui.listeners.EditFamilyMemberDobClickListener;
import app.ui.listeners.EditFamilyMemberEditClick;
import app.ui.listeners.EditFamilyMemberImageClick;
import app.ui.listeners.EditFamilyMemberImageListener;
import app.ui.listeners.EditFamilyMemberOccupationListener;
import app.ui.listeners.EditFamilyMemberOptionsClick;
import app.ui.listeners.EditFamilyMemberRelationListener;
import app.ui.listeners.EditFamilyMemberSubmitListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditFamilyMemberDetails_ViewBinding implements Unbinder {
  /**
   * Holds the watcher added to etAge; because unbind is empty it is never removed and stays
   * attached as long as the view.
   */
  public TextWatcher etAgeTextWatcher;

  public EditFamilyMemberDetails_ViewBinding(final EditFamilyMemberDetails target, View source) {
    // One local is reused for each view that needs both a field and a listener.
    View view;
    target.tilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field 'tilName'", TextInputLayout.class);
    target.tilAge = Utils.findRequiredViewAsType(source, R.id.tilAge, "field 'tilAge'", TextInputLayout.class);
    // Kept only as a local: the lookup still fails on a missing or mistyped view, but the target
    // gets no field for it.
    TextInputLayout tilBirthDate = Utils.findRequiredViewAsType(source, R.id.tilBirthDate, "field 'tilBirthDate'", TextInputLayout.class);
    target.tilNID = Utils.findRequiredViewAsType(source, R.id.tilNID, "field 'tilNID'", TextInputLayout.class);
    target.tilBirthId = Utils.findRequiredViewAsType(source, R.id.tilBirthId, "field 'tilBirthId'", TextInputLayout.class);
    target.tilMobileNo = Utils.findRequiredViewAsType(source, R.id.tilMobileNo, "field 'tilMobileNo'", TextInputLayout.class);
    TextInputLayout tilOccupationFamilyMember = Utils.findRequiredViewAsType(source, R.id.tilOccupationFamilyMember, "field 'tilOccupationFamilyMember'", TextInputLayout.class);
    TextInputLayout tilRelationFamilyMember = Utils.findRequiredViewAsType(source, R.id.tilRelationFamilyMember, "field 'tilRelationFamilyMember'", TextInputLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etAge, "field 'etAge' and method 'getAgeToDOB'");
    target.etAge = Utils.castView(view, R.id.etAge, "field 'etAge'", EditText.class);
    // etAge gets a TextWatcher instead of a click listener, so it is called on each change to the
    // typed age. The cast to TextView is needed because the lookup returns a plain View.
    etAgeTextWatcher = new AgeTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(etAgeTextWatcher);
    view = Utils.findRequiredView(source, R.id.etBirthDate, "field 'etBirthDate' and method 'getDobToAge'");
    target.etBirthDate = Utils.castView(view, R.id.etBirthDate, "field 'etBirthDate'", EditText.class);
    // etBirthDate responds to clicks rather than to typing.
    view.setOnClickListener(new EditFamilyMemberDobClickListener(this, target));
    target.etNID = Utils.findRequiredViewAsType(source, R.id.etNID, "field 'etNID'", EditText.class);
    target.etBirthId = Utils.findRequiredViewAsType(source, R.id.etBirthId, "field 'etBirthId'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etOccupationFamilyMember, "field 'etOccupationFamilyMember' and method 'searchOccupation'");
    target.etOccupationFamilyMember = Utils.castView(view, R.id.etOccupationFamilyMember, "field 'etOccupationFamilyMember'", EditText.class);
    view.setOnClickListener(new EditFamilyMemberOccupationListener(this, target));
    view = Utils.findRequiredView(source, R.id.etRelationFamilyMember, "field 'etRelationFamilyMember' and method 'searchRelation'");
    target.etRelationFamilyMember = Utils.castView(view, R.id.etRelationFamilyMember, "field 'etRelationFamilyMember'", EditText.class);
    view.setOnClickListener(new EditFamilyMemberRelationListener(this, target));
    // The layout id is submit, while the field is named btnSubmit. Both names must match their
    // declarations exactly.
    view = Utils.findRequiredView(source, R.id.submit, "field 'btnSubmit' and method 'submitFamily'");
    target.btnSubmit = Utils.castView(view, R.id.submit, "field 'btnSubmit'", Button.class);
    view.setOnClickListener(new EditFamilyMemberSubmitListener(this, target));
    // The layout id imageFamilyMember differs from the field name imgFamilyMember, and the view
    // must be a CircleImageView or the cast fails.
    view = Utils.findRequiredView(source, R.id.imageFamilyMember, "field 'imgFamilyMember' and method 'clickMemberImage'");
    target.imgFamilyMember = Utils.castView(view, R.id.imageFamilyMember, "field 'imgFamilyMember'", CircleImageView.class);
    view.setOnClickListener(new EditFamilyMemberImageListener(this, target));
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
    // etPicture and imgPicture each get their own click listener, of different classes.
    view = Utils.findRequiredView(source, R.id.etPicture, "field 'etPicture' and method 'clickImage'");
    target.etPicture = Utils.castView(view, R.id.etPicture, "field 'etPicture'", EditText.class);
    view.setOnClickListener(new EditFamilyMemberImageClick(this, target));
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    target.imEdit = Utils.findRequiredViewAsType(source, R.id.imEdit, "field 'imEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgPicture, "field 'imgPicture' and method 'selectImageFromOptions'");
    target.imgPicture = Utils.castView(view, R.id.imgPicture, "field 'imgPicture'", ImageView.class);
    view.setOnClickListener(new EditFamilyMemberOptionsClick(this, target));
    target.tilGender = Utils.findRequiredViewAsType(source, R.id.tilGender, "field 'tilGender'", TextInputLayout.class);
    // The scroll view's id is sw_layout while the field is scrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sw_layout, "field 'scrollView'", ScrollView.class);
    // No field is assigned here; imLayout only receives the EditFamilyMemberEditClick listener, so
    // the target cannot reach this view through a field.
    view = Utils.findRequiredView(source, R.id.imLayout, "method 'makeEditAble'");
    view.setOnClickListener(new EditFamilyMemberEditClick(this, target));
  }

  /**
   * Clears nothing: the fields, the etAge watcher and all click listeners remain after unbind.
   */
  @Override
  public void unbind() {
  }
}
