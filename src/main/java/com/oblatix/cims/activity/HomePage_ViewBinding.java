/*
 * Wires HomePage's views when ButterKnife binds the activity: it looks up progressWheel as a
 * required ProgressWheel and makes the notification icon call gotoNotification through
 * HomePageNotificationListener; the constructor does all the work.
 */
package com.oblatix.cims.activity;

import android.view.View;

import app.ui.listeners.HomePageNotificationListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class HomePage_ViewBinding implements Unbinder {

    public HomePage_ViewBinding(final HomePage homePage, View view) {

        homePage.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);

        Utils.findRequiredView(view, R.id.layoutNotificationIcon, "method 'gotoNotification'").setOnClickListener(new HomePageNotificationListener(this, homePage));
    }

    @Override
    public void unbind() {
    }
}
