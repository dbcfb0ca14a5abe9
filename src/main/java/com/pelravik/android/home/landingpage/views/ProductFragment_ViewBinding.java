/*
 * Binds the five product tiles of ProductFragment by id and clears them again on unbind, which may
 * run only once.
 */
package com.pelravik.android.home.landingpage.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  @UiThread
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    // findRequiredView throws if an id is absent, so all five tiles, including those without click
    // listeners, must exist in the layout.
    target.homeFibre = Utils.findRequiredView(source, R.id.product_home_fibre, "field 'homeFibre'");
    target.internetPlus = Utils.findRequiredView(source, R.id.product_internet_plus, "field 'internetPlus'");
    target.homeInsurance = Utils.findRequiredView(source, R.id.product_home_insurance, "field 'homeInsurance'");
    target.parentalControl = Utils.findRequiredView(source, R.id.product_parental_control, "field 'parentalControl'");
    target.entetainment = Utils.findRequiredView(source, R.id.product_entertainment, "field 'entetainment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields so that a repeated unbind throws instead of silently
    // succeeding.
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFibre = null;
    target.internetPlus = null;
    target.homeInsurance = null;
    target.parentalControl = null;
    target.entetainment = null;
  }
}
