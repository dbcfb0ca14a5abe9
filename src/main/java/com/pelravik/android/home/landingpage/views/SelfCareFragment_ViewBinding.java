/*
 * Binds the three help tiles of SelfCareFragment by id, throwing if any is missing from the
 * layout, and clears them on unbind.
 */
package com.pelravik.android.home.landingpage.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class SelfCareFragment_ViewBinding implements Unbinder {
  private SelfCareFragment target;

  @UiThread
  public SelfCareFragment_ViewBinding(SelfCareFragment target, View source) {
    this.target = target;

    target.homeInternetPlus = Utils.findRequiredView(source, R.id.get_help_internet_plus, "field 'homeInternetPlus'");
    target.homeFibre = Utils.findRequiredView(source, R.id.get_help_home_fibre, "field 'homeFibre'");
    target.homeInsurance = Utils.findRequiredView(source, R.id.get_help_home_insurance, "field 'homeInsurance'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target before the fields makes a second unbind fail with the exception rather
    // than repeat; afterwards the fragment holds no references to the old views.
    SelfCareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeInternetPlus = null;
    target.homeFibre = null;
    target.homeInsurance = null;
  }
}
