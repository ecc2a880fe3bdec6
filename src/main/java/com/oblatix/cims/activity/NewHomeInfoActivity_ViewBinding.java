/*
 * Binds NewHomeInfoActivity to its inflated layout: each required view is looked up by id, cast to
 * its type and stored in the activity's public fields. The area, thana, living-from, reason and
 * next-page views get click listener objects built from this binding and the activity, and the
 * spinner gets an item-selected listener. Every lookup uses ButterKnife's required variants, so a
 * view missing from the layout throws during binding with the description string in the message.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.NewHomeInfoAreaListener;
import app.ui.listeners.NewHomeInfoDobListener;
import app.ui.listeners.NewHomeInfoReasonListener;
import app.ui.listeners.NewHomeInfoResidentTypeListener;
import app.ui.listeners.NewHomeInfoSaveListener;
import app.ui.listeners.NewHomeInfoThanaListener;

public class NewHomeInfoActivity_ViewBinding implements Unbinder {
    public NewHomeInfoActivity_ViewBinding(NewHomeInfoActivity newHomeInfoActivity, View view) {
        newHomeInfoActivity.etFlat = Utils.findRequiredViewAsType(view, R.id.etFlat, "field 'etFlat'", EditText.class);

        newHomeInfoActivity.etHouse = Utils.findRequiredViewAsType(view, R.id.etHouse, "field 'etHouse'", EditText.class);

        newHomeInfoActivity.etRoad = Utils.findRequiredViewAsType(view, R.id.etRoad, "field 'etRoad'", EditText.class);

        newHomeInfoActivity.etPostCode = Utils.findRequiredViewAsType(view, R.id.etPostCode, "field 'etPostCode'", EditText.class);

        // Clickable fields are first found as a plain View so that the same reference can be cast
        // into the field and given its click listener.
        View areaView = Utils.findRequiredView(view, R.id.etArea, "field 'etArea' and method 'searchArea'");
        newHomeInfoActivity.etArea = Utils.castView(areaView, R.id.etArea, "field 'etArea'", EditText.class);
        areaView.setOnClickListener(new NewHomeInfoAreaListener(this, newHomeInfoActivity));

        View thanaView = Utils.findRequiredView(view, R.id.etThana, "field 'etThana' and method 'searchThana'");
        newHomeInfoActivity.etThana = Utils.castView(thanaView, R.id.etThana, "field 'etThana'", EditText.class);
        thanaView.setOnClickListener(new NewHomeInfoThanaListener(this, newHomeInfoActivity));

        View livingFromView = Utils.findRequiredView(view, R.id.etLivingFrom, "field 'etLivingFrom' and method 'getDobToAge'");
        newHomeInfoActivity.etLivingFrom = Utils.castView(livingFromView, R.id.etLivingFrom, "field 'etLivingFrom'", EditText.class);
        livingFromView.setOnClickListener(new NewHomeInfoDobListener(this, newHomeInfoActivity));

        View reasonView = Utils.findRequiredView(view, R.id.etReasonToLeave, "field 'etReasonToLeave' and method 'searchReason'");
        newHomeInfoActivity.etReasonToLeave = Utils.castView(reasonView, R.id.etReasonToLeave, "field 'etReasonToLeave'", EditText.class);
        reasonView.setOnClickListener(new NewHomeInfoReasonListener(this, newHomeInfoActivity));

        // tilFlat, tilRoad, tilPostCode and tilLivingFrom are only checked for presence and type
        // here; the activity keeps no field for them, and saveHomeInfo sets no error on those
        // fields.
        TextInputLayout tilFlat = Utils.findRequiredViewAsType(view, R.id.tilFlat, "field 'tilFlat'", TextInputLayout.class);

        newHomeInfoActivity.tilHouse = Utils.findRequiredViewAsType(view, R.id.tilHouse, "field 'tilHouse'", TextInputLayout.class);

        TextInputLayout tilRoad = Utils.findRequiredViewAsType(view, R.id.tilRoad, "field 'tilRoad'", TextInputLayout.class);

        TextInputLayout tilPostCode = Utils.findRequiredViewAsType(view, R.id.tilPostCode, "field 'tilPostCode'", TextInputLayout.class);

        newHomeInfoActivity.tilArea = Utils.findRequiredViewAsType(view, R.id.tilArea, "field 'tilArea'", TextInputLayout.class);

        newHomeInfoActivity.tilThana = Utils.findRequiredViewAsType(view, R.id.tilThana, "field 'tilThana'", TextInputLayout.class);

        newHomeInfoActivity.tilResidentType = Utils.findRequiredViewAsType(view, R.id.tilResidentType, "field 'tilResidentType'", TextInputLayout.class);

        TextInputLayout tilLivingFrom = Utils.findRequiredViewAsType(view, R.id.tilLivingFrom, "field 'tilLivingFrom'", TextInputLayout.class);

        newHomeInfoActivity.tilReasonToLeave = Utils.findRequiredViewAsType(view, R.id.tilReasonToLeave, "field 'tilReasonToLeave'", TextInputLayout.class);

        newHomeInfoActivity.llNextImage = Utils.findRequiredViewAsType(view, R.id.llNextImage, "field 'llNextImage'", LinearLayout.class);

        // getResidentType later changes this button's text depending on the spinner position.
        View nextButtonView = Utils.findRequiredView(view, R.id.btnNextPage, "field 'btnNextPage' and method 'saveHomeInfo'");
        newHomeInfoActivity.btnNextPage = Utils.castView(nextButtonView, R.id.btnNextPage, "field 'btnNextPage'", Button.class);
        nextButtonView.setOnClickListener(new NewHomeInfoSaveListener(this, newHomeInfoActivity));

        // setOnItemSelectedListener is declared on AdapterView, so the View reference is cast for
        // it; selection changes, not clicks, drive this listener.
        View residentTypeView = Utils.findRequiredView(view, R.id.spinnerResidentType, "field 'spinnerResidentType' and method 'getResidentType'");
        newHomeInfoActivity.spinnerResidentType = Utils.castView(residentTypeView, R.id.spinnerResidentType, "field 'spinnerResidentType'", Spinner.class);
        ((AdapterView) residentTypeView).setOnItemSelectedListener(new NewHomeInfoResidentTypeListener(this, newHomeInfoActivity));

        // The indicator that saveHomeInfo shows before submitting and that the submit callbacks
        // hide.
        newHomeInfoActivity.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    }

    /**
     * Does nothing, so the activity's fields and listeners stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
