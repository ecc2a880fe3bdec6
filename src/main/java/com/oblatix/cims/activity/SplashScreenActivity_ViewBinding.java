/*
 * Links the splash text view in the layout to SplashScreenActivity's mTvSplshText field, and fails
 * if the layout lacks it.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
    public SplashScreenActivity_ViewBinding(SplashScreenActivity activity, View view) {

        activity.mTvSplshText = Utils.findRequiredViewAsType( view, R.id.tvSplashText, "field 'mTvSplshText'", TextView.class);

    }

    @Override
    public void unbind() {
    }

}
