/*
 * Binds the views of layout_previous_owner to PreviousOwnerActivity's public fields by id. Every
 * lookup goes through Utils.findRequired..., which throws if the id is missing from the layout.
 * tilReasonToLeave, tilFlat, tilRoad, tilPostCode, tilArea and tilThana are looked up only to
 * require them and are not stored. Click listeners go on etLivingFrom, etReasonToLeave, etArea and
 * etThana, whose description strings name getDobToAge, searchReason, searchArea and searchThana,
 * and on btnNextPage for savePreviousHome. No binding state is kept, and unbind does nothing.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import app.ui.listeners.PreviousOwnerDobAgeListener;
import app.ui.listeners.PreviousOwnerSaveListener;
import app.ui.listeners.PreviousOwnerSearchAreaListener;
import app.ui.listeners.PreviousOwnerSearchReasonListener;
import app.ui.listeners.PreviousOwnerSearchThanaListener;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

public class PreviousOwnerActivity_ViewBinding implements Unbinder {
    public PreviousOwnerActivity_ViewBinding(PreviousOwnerActivity target, View source) {
        target.tilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field 'tilName'", TextInputLayout.class);
        target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
        target.tilLivingFrom = Utils.findRequiredViewAsType(source, R.id.tilLivingFrom, "field 'tilLivingFrom'", TextInputLayout.class);
        TextInputLayout tilReasonToLeave = Utils.findRequiredViewAsType(source, R.id.tilReasonToLeave, "field 'tilReasonToLeave'", TextInputLayout.class);
        target.etName = Utils.findRequiredViewAsType(source,R.id.etName, "field 'etName'", EditText.class);
        // etLivingFrom is found as a plain View first so the same object can take both the field
        // assignment and the click listener; castView then checks it is an EditText.
        View view = Utils.findRequiredView(source, R.id.etLivingFrom, "field 'etLivingFrom' and method 'getDobToAge'");
        target.etLivingFrom = Utils.castView(view, R.id.etLivingFrom, "field 'etLivingFrom'", EditText.class);
        view.setOnClickListener(new PreviousOwnerDobAgeListener(this, target));
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
        // Same find-cast-listen pattern as etLivingFrom; a separate local keeps this view apart
        // from the reused view variable.
        View reasonView = Utils.findRequiredView(source, R.id.etReasonToLeave, "field 'etReasonToLeave' and method 'searchReason'");
        target.etReasonToLeave = Utils.castView(reasonView, R.id.etReasonToLeave, "field 'etReasonToLeave'", EditText.class);
        reasonView.setOnClickListener(new PreviousOwnerSearchReasonListener(this, target));
        TextInputLayout tilFlat = Utils.findRequiredViewAsType(source, R.id.tilFlat, "field 'tilFlat'", TextInputLayout.class);
        target.tilHouse = Utils.findRequiredViewAsType(source, R.id.tilHouse, "field 'tilHouse'", TextInputLayout.class);
        TextInputLayout tilRoad = Utils.findRequiredViewAsType(source, R.id.tilRoad, "field 'tilRoad'", TextInputLayout.class);
        TextInputLayout tilPostCode = Utils.findRequiredViewAsType(source, R.id.tilPostCode, "field 'tilPostCode'", TextInputLayout.class);
        TextInputLayout tilArea = Utils.findRequiredViewAsType(source, R.id.tilArea, "field 'tilArea'", TextInputLayout.class);
        TextInputLayout tilThana = Utils.findRequiredViewAsType(source, R.id.tilThana, "field 'tilThana'", TextInputLayout.class);
        target.etFlat = Utils.findRequiredViewAsType(source, R.id.etFlat, "field 'etFlat'", EditText.class);
        target.etHouse = Utils.findRequiredViewAsType(source, R.id.etHouse, "field 'etHouse'", EditText.class);
        target.etRoad = Utils.findRequiredViewAsType(source, R.id.etRoad, "field 'etRoad'", EditText.class);
        target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
        // The area field takes its value from the search screen rather than typing; its listener
        // is set right after the cast.
        View areaView = Utils.findRequiredView(source, R.id.etArea, "field 'etArea' and method 'searchArea'");
        target.etArea = Utils.castView(areaView, R.id.etArea, "field 'etArea'", EditText.class);
        areaView.setOnClickListener(new PreviousOwnerSearchAreaListener(this, target));
        View thanaView = Utils.findRequiredView(source, R.id.etThana, "field 'etThana' and method 'searchThana'");
        target.etThana = Utils.castView(thanaView, R.id.etThana, "field 'etThana'", EditText.class);
        thanaView.setOnClickListener(new PreviousOwnerSearchThanaListener(this, target));
        // Shown by savePreviousHome and hidden again by the two result callbacks.
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        // btnNextPage is not stored. Its click runs savePreviousHome through the listener.
        view = Utils.findRequiredView(source, R.id.btnNextPage, "method 'savePreviousHome'");
        view.setOnClickListener(new PreviousOwnerSaveListener(this, target));
    }

    /**
     * Empty: fields stay bound and listeners stay attached after unbind.
     */
    @Override
    public void unbind() {
    }
}
