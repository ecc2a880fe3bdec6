/*
 * Fills SearchActivity's seven bound view fields (list, toolbar, title, search box, progress wheel
 * and two layouts) by resource id from a source view. Each view is cast through ButterKnife's
 * Utils.findRequiredViewAsType, which reports the named field when a view is absent.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class SearchActivity_ViewBinding implements Unbinder {

    @Override
    public void unbind() {

    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {


        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'title'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.layoutRecycle = Utils.findRequiredViewAsType(source, R.id.layoutRecycle, "field 'layoutRecycle'", LinearLayout.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    }
}
