/*
 * Binds the profile image view into LandingActivity's imageHolder field through ButterKnife's
 * Unbinder contract and clears it on unbind.
 */
package com.pelravik.android.home.landingpage.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class LandingActivity_ViewBinding implements Unbinder {
  private LandingActivity target;

  @UiThread
  public LandingActivity_ViewBinding(LandingActivity target) {
    // Uses the window's decor view as the search root, so the id has to be in the inflated content
    // by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandingActivity_ViewBinding(LandingActivity target, View source) {
    this.target = target;

    target.imageHolder = Utils.findRequiredViewAsType(source, R.id.my_profile_image_holder, "field 'imageHolder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHolder = null;
  }
}
