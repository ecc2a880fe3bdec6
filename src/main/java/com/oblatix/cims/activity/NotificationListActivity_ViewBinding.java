/*
 * Binds NotificationListActivity's recycler view, list and error layouts and progress wheel from
 * the inflated layout; ButterKnife's required lookups throw if any id is missing. The activity
 * later looks up recycle_view again itself by the same id.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class NotificationListActivity_ViewBinding implements Unbinder {
    public NotificationListActivity_ViewBinding(NotificationListActivity notificationListActivity, View view) {
        notificationListActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);

        notificationListActivity.layoutRecycle = Utils.findRequiredViewAsType(view, R.id.layoutRecycle, "field 'layoutRecycle'", LinearLayout.class);

        notificationListActivity.layoutError = Utils.findRequiredViewAsType(view, R.id.layoutError, "field 'layoutError'", LinearLayout.class);

        notificationListActivity.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    }

    /**
     * Does nothing, so the bound fields stay set.
     */
    @Override
    public void unbind() {
    }
}
