/*
 * Connects the edit screen's layout to a HomeInfoEditActivity. The constructor looks up each
 * required view by resource id in the given root and stores most of them in the activity's fields.
 * It attaches click listeners to etArea, etThana, etLivingFrom, etReasonToLeave and the
 * btnNextPage button, and each listener receives both this binding and the target activity.
 * Nothing is kept after construction, so unbind has no work to do.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.HomeInfoDobClickListener;
import app.ui.listeners.HomeInfoEditSearchAreaListener;
import app.ui.listeners.HomeInfoEditSearchThanaListener;
import app.ui.listeners.HomeInfoSaveClickListener;
import app.ui.listeners.HomeInfoSearchReasonClickListener;

public class HomeInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * source must be the inflated root that holds every id listed here, because ButterKnife's
   * findRequired lookups throw an IllegalStateException naming the field when an id is missing. A
   * layout without any of these views therefore fails at bind time rather than later with a null
   * field.
   */
  public HomeInfoEditActivity_ViewBinding(final HomeInfoEditActivity target, View source) {
    // This view goes into a local rather than a target field, so the lookup only enforces that the
    // view exists and is a TextInputLayout; tilRoad and tilPostCode below are handled the same
    // way.
    TextInputLayout tilFlat = Utils.findRequiredViewAsType(source, R.id.tilFlat, "field 'tilFlat'", TextInputLayout.class);
    target.tilHouse = Utils.findRequiredViewAsType(source, R.id.tilHouse, "field 'tilHouse'", TextInputLayout.class);
    TextInputLayout tilRoad = Utils.findRequiredViewAsType(source, R.id.tilRoad, "field 'tilRoad'", TextInputLayout.class);
    TextInputLayout tilPostCode = Utils.findRequiredViewAsType(source, R.id.tilPostCode, "field 'tilPostCode'", TextInputLayout.class);
    target.tilArea = Utils.findRequiredViewAsType(source, R.id.tilArea, "field 'tilArea'", TextInputLayout.class);
    target.tilThana = Utils.findRequiredViewAsType(source, R.id.tilThana, "field 'tilThana'", TextInputLayout.class);
    target.tilReasonToLeave = Utils.findRequiredViewAsType(source, R.id.tilReasonToLeave, "field 'tilReasonToLeave'", TextInputLayout.class);
    target.etFlat = Utils.findRequiredViewAsType(source, R.id.etFlat, "field 'etFlat'", EditText.class);
    target.etHouse = Utils.findRequiredViewAsType(source, R.id.etHouse, "field 'etHouse'", EditText.class);
    target.etRoad = Utils.findRequiredViewAsType(source, R.id.etRoad, "field 'etRoad'", EditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
    // Each clickable view is fetched once as a plain View. That one reference then serves both
    // castView, which checks the class before filling the typed field, and setOnClickListener. The
    // same variable is reused for all five clickable views.
    View view;
    view = Utils.findRequiredView(source, R.id.etArea, "field 'etArea' and method 'searchArea'");
    target.etArea = Utils.castView(view, R.id.etArea, "field 'etArea'", EditText.class);
    view.setOnClickListener(new HomeInfoEditSearchAreaListener(this, target));
    view = Utils.findRequiredView(source, R.id.etThana, "field 'etThana' and method 'searchThana'");
    target.etThana = Utils.castView(view, R.id.etThana, "field 'etThana'", EditText.class);
    view.setOnClickListener(new HomeInfoEditSearchThanaListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnNextPage, "field 'btnNextPage' and method 'saveHomeInfo'");
    Button btnNextPage = Utils.castView(view, R.id.btnNextPage, "field 'btnNextPage'", Button.class);
    view.setOnClickListener(new HomeInfoSaveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.etLivingFrom, "field 'etLivingFrom' and method 'getDobToAge'");
    target.etLivingFrom = Utils.castView(view, R.id.etLivingFrom, "field 'etLivingFrom'", EditText.class);
    view.setOnClickListener(new HomeInfoDobClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.etReasonToLeave, "field 'etReasonToLeave' and method 'searchReason'");
    target.etReasonToLeave = Utils.castView(view, R.id.etReasonToLeave, "field 'etReasonToLeave'", EditText.class);
    view.setOnClickListener(new HomeInfoSearchReasonClickListener(this, target));
    // The remaining views get no listeners and are plain typed lookups. progressWheel is read from
    // the id progress_wheel, whose name differs from the field's.
    target.imEdit = Utils.findRequiredViewAsType(source, R.id.imEdit, "field 'imEdit'", ImageView.class);
    target.layoutNexPage = Utils.findRequiredViewAsType(source, R.id.layoutNexPage, "field 'layoutNexPage'", RelativeLayout.class);
    target.imLayout = Utils.findRequiredViewAsType(source, R.id.imLayout, "field 'imLayout'", LinearLayout.class);
    target.spinnerResidentType = Utils.findRequiredViewAsType(source, R.id.spinnerResidentType, "field 'spinnerResidentType'", Spinner.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    // No bound views are retained, so there is nothing to release.
  }
}
