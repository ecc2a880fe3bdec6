/*
 * Fills HomeInfoActivity's view fields from a layout and attaches the click listeners for the area
 * field, the thana field and the next-page button. ButterKnife.bind finds this class by its name.
 * Each lookup throws when the id is missing from the layout or the view has the wrong type, so the
 * layout must contain every id used here.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import app.ui.listeners.HomeInfoSaveListener;
import app.ui.listeners.HomeInfoSearchAreaListener;
import app.ui.listeners.HomeInfoSearchThanaListener;

public class HomeInfoActivity_ViewBinding implements Unbinder {

  public HomeInfoActivity_ViewBinding(HomeInfoActivity target, View source) {

    View view;
    // The result is not stored. The lookup only requires tilFlat to exist as a TextInputLayout, as
    // with tilRoad and tilPostCode below.
    Utils.findRequiredViewAsType(source, R.id.tilFlat, "field 'tilFlat'", TextInputLayout.class);

    target.tilHouse = Utils.findRequiredViewAsType(source, R.id.tilHouse, "field 'tilHouse'", TextInputLayout.class);

    Utils.findRequiredViewAsType(source, R.id.tilRoad, "field 'tilRoad'", TextInputLayout.class);

    Utils.findRequiredViewAsType(source, R.id.tilPostCode, "field 'tilPostCode'", TextInputLayout.class);

    target.tilArea = Utils.findRequiredViewAsType(source, R.id.tilArea, "field 'tilArea'", TextInputLayout.class);

    target.tilThana = Utils.findRequiredViewAsType(source, R.id.tilThana, "field 'tilThana'", TextInputLayout.class);

    target.etFlat = Utils.findRequiredViewAsType(source, R.id.etFlat, "field 'etFlat'", EditText.class);

    target.etHouse = Utils.findRequiredViewAsType(source, R.id.etHouse, "field 'etHouse'", EditText.class);

    target.etRoad = Utils.findRequiredViewAsType(source, R.id.etRoad, "field 'etRoad'", EditText.class);

    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);

    // etArea is fetched once as a View so that the same instance gets both the field cast and the
    // click listener; the description string names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.etArea, "field 'etArea' and method 'searchArea'");
    target.etArea = Utils.castView(view, R.id.etArea, "field 'etArea'", EditText.class);
    view.setOnClickListener(new HomeInfoSearchAreaListener(this, target));

    view = Utils.findRequiredView(source, R.id.etThana, "field 'etThana' and method 'searchThana'");
    target.etThana = Utils.castView(view, R.id.etThana, "field 'etThana'", EditText.class);
    view.setOnClickListener(new HomeInfoSearchThanaListener(this, target));

    // btnNextPage has no field on the activity; only its click listener is attached, built with
    // this binding and the target.
    view = Utils.findRequiredView(source, R.id.btnNextPage, "method 'saveHomeInfo'");
    view.setOnClickListener(new HomeInfoSaveListener(this, target));
  }

  /**
   * Nothing is released here: the target keeps its view references, and the listeners stay
   * attached.
   */
  @Override
  public void unbind() {
  }
}
