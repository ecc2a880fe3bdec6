/*
 * Fills LandingPageActivity's view fields from the inflated layout and hooks the profile image to
 * the image picker listener. Each lookup throws if its id is missing, and the quoted text names
 * the field in the error. unbind does nothing, so the activity keeps its view references.
 */
package com.oblatix.cims.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cims.dmp.R;

import app.ui.listeners.LandingPageSelectImageListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class LandingPageActivity_ViewBinding implements Unbinder {
  public LandingPageActivity_ViewBinding(final LandingPageActivity target, View source) {
    // The result is thrown away. This lookup only requires that imCamera exists in the layout.
    Utils.findRequiredViewAsType(source, R.id.imCamera, "field 'imCamera'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'selectImage'");
    target.profileImage = Utils.castView(view, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    // LandingPageSelectImageListener receives both this binding and the activity.
    view.setOnClickListener(new LandingPageSelectImageListener(this,target));
    target.cvOwner = Utils.findRequiredViewAsType(source, R.id.cvOwner, "field 'cvOwner'", CardView.class);
    target.cvRenter = Utils.findRequiredViewAsType(source, R.id.cvRenter, "field 'cvRenter'", CardView.class);
    target.cvMess = Utils.findRequiredViewAsType(source, R.id.cvMess, "field 'cvMess'", CardView.class);
    target.cvSubRenter = Utils.findRequiredViewAsType(source, R.id.cvSubRenter, "field 'cvSubRenter'", CardView.class);
    target.imCameraLayout = Utils.findRequiredViewAsType(source, R.id.imCameraLayout, "field 'imCameraLayout'", LinearLayout.class);
    target.tvSubletText = Utils.findRequiredViewAsType(source, R.id.tvSubletText, "field 'tvSubletText'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
