/*
 * Connects FamilyMemberListActivity to the views of its inflated layout. It looks up each view by
 * id, stores four of them in the activity's fields and attaches click listeners to the add button,
 * the next-button layout and the previous and next page buttons. Each listener receives this
 * binding and the activity.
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

import app.ui.listeners.AddFamilyMemberClick;
import app.ui.listeners.FamilyMemberNextLayoutClick;
import app.ui.listeners.FamilyMemberPrevPageListener;
import app.ui.listeners.FamilyMemberNextPageListener;

public class FamilyMemberListActivity_ViewBinding implements Unbinder {

    /**
     * Each findRequired call fails when its id is missing from view. The description strings go
     * into that failure message and name the field and activity method paired with the view.
     */
    public FamilyMemberListActivity_ViewBinding(final FamilyMemberListActivity activity, View view) {
        Button exitButton = Utils.findRequiredViewAsType(view, R.id.btnExit, "field 'exitButton'", Button.class);
        View addButtonView = Utils.findRequiredView(view, R.id.btnAdd, "field 'addButton' and method 'addFamilyMember'");
        Button addButton = Utils.castView(addButtonView, R.id.btnAdd, "field 'addButton'", Button.class);
        // The binding itself is passed to the listener along with the activity.
        addButtonView.setOnClickListener(new AddFamilyMemberClick(this, activity));
        View nextLayoutView = Utils.findRequiredView(view, R.id.nextButtonLayout, "field 'nextButtonLayout' and method 'nextPage'");
        LinearLayout nextButtonLayout = Utils.castView(nextLayoutView, R.id.nextButtonLayout, "field 'nextButtonLayout'", LinearLayout.class);
        nextLayoutView.setOnClickListener(new FamilyMemberNextLayoutClick(this, activity));
        TextView nextTextView = Utils.findRequiredViewAsType(view, R.id.nexttextView, "field 'nextTextView'", TextView.class);
        // These four assignments give the activity its progress wheel, list and error layouts and
        // button bar, which onCreate and the load callbacks use.
        activity.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        activity.layoutRecycle = Utils.findRequiredViewAsType(view, R.id.layoutRecycle, "field 'layoutRecycle'", LinearLayout.class);
        activity.layoutError = Utils.findRequiredViewAsType(view, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
        activity.layoutButton = Utils.findRequiredViewAsType(view, R.id.layoutButton, "field 'layoutButton'", RelativeLayout.class);
        Utils.findRequiredView(view, R.id.btnPreviousPage, "method 'pressPrevPage'").setOnClickListener(new FamilyMemberPrevPageListener(this, activity));
        Utils.findRequiredView(view, R.id.btnNextPage, "method 'pressNextPage'").setOnClickListener(new FamilyMemberNextPageListener(this, activity));
    }

    @Override
    public void unbind() {
    }
}
