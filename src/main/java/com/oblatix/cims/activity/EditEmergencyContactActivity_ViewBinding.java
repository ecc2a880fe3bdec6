/*
 * Connects EditEmergencyContactActivity's fields to the views in its layout and registers three
 * click listeners. The constructor looks up each id in the given source view, checks its type and
 * assigns it to the target, so the activity can use those fields as soon as this returns.
 * etRelation, btnsubmit and imLayout each get a listener object built from this binding and the
 * target. unbind leaves every field and listener in place.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.EditEmergencyContactSaveClickListener;
import app.ui.listeners.EditEmergencyContactSearchRelationClickListener;
import app.ui.listeners.EnableEditClickListener;

public class EditEmergencyContactActivity_ViewBinding implements Unbinder {
  public EditEmergencyContactActivity_ViewBinding(final EditEmergencyContactActivity target,
      View source) {
    // The findRequired lookups throw when an id is absent or the view has the wrong type, so a
    // layout missing any of these views fails here rather than later with a null field.
    target.tilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field 'tilName'", TextInputLayout.class);
    target.tilRelation = Utils.findRequiredViewAsType(source, R.id.tilRelation, "field 'tilRelation'", TextInputLayout.class);
    target.tilAddress = Utils.findRequiredViewAsType(source, R.id.tilAddress, "field 'tilAddress'", TextInputLayout.class);
    target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.etRelation, "field 'etRelation' and method 'searchRelation'");
    target.etRelation = Utils.castView(view, R.id.etRelation, "field 'etRelation'", EditText.class);
    view.setOnClickListener(new EditEmergencyContactSearchRelationClickListener(this, target));
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    // The layout id is btnsubmit in lower case while the field is btnSubmit; the ids here must
    // match the layout exactly.
    view = Utils.findRequiredView(source, R.id.btnsubmit, "field 'btnSubmit' and method 'saveEmergencyInfo'");
    target.btnSubmit = Utils.castView(view, R.id.btnsubmit, "field 'btnSubmit'", Button.class);
    view.setOnClickListener(new EditEmergencyContactSaveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.imLayout, "field 'imLayout' and method 'enableEdit'");
    // imLayout is cast only to check its type; it is kept in a local, not on the target.
    LinearLayout imLayout = Utils.castView(view, R.id.imLayout, "field 'imLayout'", LinearLayout.class);
    view.setOnClickListener(new EnableEditClickListener(this, target));
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    target.imEdit = Utils.findRequiredViewAsType(source, R.id.imEdit, "field 'imEdit'", ImageView.class);
  }

  /**
   * Does nothing, so the target keeps its view references and listeners after unbind.
   */
  @Override
  public void unbind() {
  }
}
