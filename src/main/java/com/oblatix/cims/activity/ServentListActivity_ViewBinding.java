/*
 * Connects ServentListActivity to its layout: it looks up the required views, stores the ones the
 * activity reads into its fields and attaches click listeners for Add, Previous and Next.
 * ButterKnife.bind in the activity's onCreate builds this object, so the fields are set before the
 * rest of onCreate uses them.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.ServentListAddListener;
import app.ui.listeners.ServantListPrevPageListener;
import app.ui.listeners.ServantListNextPageListener;

public class ServentListActivity_ViewBinding implements Unbinder {
    public ServentListActivity_ViewBinding(final ServentListActivity activity, View view) {

        Button exitButton = Utils.findRequiredViewAsType( view, R.id.btnExit, "field 'exitButton_servant'", Button.class);
        // findRequiredView fails with the quoted description if the layout has no btnAdd; the same
        // view gets the click listener that adds a servant.
        View addView = Utils.findRequiredView(view, R.id.btnAdd, "field 'addButton_servant' and method 'addServantMember'");
        Button addButton = Utils.castView(addView,R.id.btnAdd, "field 'addButton_servant'", Button.class);
        addView.setOnClickListener(new ServentListAddListener(this, activity));
        LinearLayout nextButtonLayout = Utils.findRequiredViewAsType( view, R.id.nextButtonLayout, "field 'nextButtonLayout_servant'", LinearLayout.class);
        TextView nextTextView = Utils.findRequiredViewAsType( view, R.id.nexttextView, "field 'nextTextView_servant'", TextView.class);
        // These four fields must be set here because onCreate and loadServants use them right
        // after binding.
        activity.progressWheel = Utils.findRequiredViewAsType( view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        activity.layoutRecycle = Utils.findRequiredViewAsType( view, R.id.layoutRecycle, "field 'layoutRecycle'", LinearLayout.class);
        activity.layoutError = Utils.findRequiredViewAsType( view, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
        activity.layoutButton = Utils.findRequiredViewAsType( view, R.id.layoutButton, "field 'layoutButton'", RelativeLayout.class);

        // Previous and Next are attached only as click targets and are not kept as fields.
        Utils
                .findRequiredView(view, R.id.btnPreviousPage, "method 'pressPrevPage'")
                .setOnClickListener(new ServantListPrevPageListener(this, activity));

        Utils
                .findRequiredView(view, R.id.btnNextPage, "method 'pressNextPage'")
                .setOnClickListener(new ServantListNextPageListener(this, activity));

    }

    /**
     * Nothing is released here, so the activity's fields keep their view references after
     * unbinding.
     */
    @Override
    public void unbind() {
    }

}
