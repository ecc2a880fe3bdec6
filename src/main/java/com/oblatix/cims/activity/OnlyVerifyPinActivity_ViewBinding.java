/*
 * Binds the views of layout_only_verify_pin to OnlyVerifyPinActivity's public fields by id. Each
 * Utils.findRequired... call throws if its view is absent, so the layout must contain every id
 * listed here. tvResendPin and btnSubmit get click listeners; their description strings name
 * resendPinToServer and sendPinToServer.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.cims.dmp.R;
import app.ui.listeners.PinResendClickListener;
import app.ui.listeners.SendPinClickListener;
import com.pnikosis.materialishprogress.ProgressWheel;

public class OnlyVerifyPinActivity_ViewBinding implements Unbinder {
    public OnlyVerifyPinActivity_ViewBinding(OnlyVerifyPinActivity target, View source) {
        target.pinView = Utils.findRequiredViewAsType(source, R.id.firstPinView, "field 'pinView'", PinView.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.tvResendText = Utils.findRequiredViewAsType(source, R.id.tvResendText, "field 'tvResendText'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvResendPin, "field 'tvResendPin' and method 'resendPinToServer'");
        target.tvResendPin = Utils.castView(view, R.id.tvResendPin, "field 'tvResendPin'", TextView.class);
        view.setOnClickListener(new PinResendClickListener(this, target));
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The title view is looked up only so that the layout must contain it; it is not stored on
        // the target.
        TextView title = Utils.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'sendPinToServer'");
        view.setOnClickListener(new SendPinClickListener(this, target));
    }

    /**
     * Empty, so no bound fields are cleared and no listeners are removed.
     */
    @Override
    public void unbind() {
    }
}
