/*
 * Declares the binding for the fragment_manage layout: one final, non-null field for each view
 * that has an ID, plus static entry points that inflate or bind that layout. Callers reach views
 * through these fields instead of looking them up. A concrete subclass fills the fields from its
 * slot array, so the field set must stay in step with the layout's IDs. Every inflate overload
 * ends in DataBindingUtil.inflate with fragment_manage, and every bind overload ends in the
 * superclass bind with the same layout. Overloads that take no component use DataBindingUtil's
 * default component.
 */
package com.pelravik.android.home.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class FragmentManageBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineProductPageEnd;

  @NonNull
  public final Guideline guidelineProductPageMidline;

  @NonNull
  public final Guideline guidelineProductPageStart;

  @NonNull
  public final ConstraintLayout manageBackground;

  /**
   * Each manage row is a ConstraintLayout paired with an ImageView icon. The two product rows
   * further down also carry a TextView label.
   */
  @NonNull
  public final ConstraintLayout manageBandwidth;

  @NonNull
  public final ImageView manageBandwidthIcon;

  @NonNull
  public final ConstraintLayout manageChangePassword;

  @NonNull
  public final ImageView manageChangePasswordIcon;

  @NonNull
  public final ConstraintLayout manageConnectedDevices;

  @NonNull
  public final ImageView manageConnectedDevicesIcon;

  @NonNull
  public final TextView manageFragmentTitleText;

  @NonNull
  public final ConstraintLayout productEntertainment;

  @NonNull
  public final ImageView productEntertainmentIcon;

  @NonNull
  public final TextView productEntertainmentLabel;

  @NonNull
  public final ConstraintLayout productParentalControl;

  @NonNull
  public final ImageView productParentalControlIcon;

  @NonNull
  public final TextView productParentalControlLabel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the manage
   * implementation passes 0. View arguments arrive in alphabetical field order, so a subclass must
   * supply its views in this order rather than in layout order.
   */
  protected FragmentManageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineProductPageEnd, Guideline guidelineProductPageMidline,
      Guideline guidelineProductPageStart, ConstraintLayout manageBackground,
      ConstraintLayout manageBandwidth, ImageView manageBandwidthIcon,
      ConstraintLayout manageChangePassword, ImageView manageChangePasswordIcon,
      ConstraintLayout manageConnectedDevices, ImageView manageConnectedDevicesIcon,
      TextView manageFragmentTitleText, ConstraintLayout productEntertainment,
      ImageView productEntertainmentIcon, TextView productEntertainmentLabel,
      ConstraintLayout productParentalControl, ImageView productParentalControlIcon,
      TextView productParentalControlLabel) {
    // The superclass call must come first, and the assignments after it are the only writes to
    // these final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineProductPageEnd = guidelineProductPageEnd;
    this.guidelineProductPageMidline = guidelineProductPageMidline;
    this.guidelineProductPageStart = guidelineProductPageStart;
    this.manageBackground = manageBackground;
    this.manageBandwidth = manageBandwidth;
    this.manageBandwidthIcon = manageBandwidthIcon;
    this.manageChangePassword = manageChangePassword;
    this.manageChangePasswordIcon = manageChangePasswordIcon;
    this.manageConnectedDevices = manageConnectedDevices;
    this.manageConnectedDevicesIcon = manageConnectedDevicesIcon;
    this.manageFragmentTitleText = manageFragmentTitleText;
    this.productEntertainment = productEntertainment;
    this.productEntertainmentIcon = productEntertainmentIcon;
    this.productEntertainmentLabel = productEntertainmentLabel;
    this.productParentalControl = productParentalControl;
    this.productParentalControlIcon = productParentalControlIcon;
    this.productParentalControlLabel = productParentalControlLabel;
  }

  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set through DataBindingUtil. Call the four-argument form
    // to supply a different one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root and attachToRoot follow LayoutInflater's rules. With attachToRoot false, root only
    // supplies layout params and the inflated view is not added to it.
    return (FragmentManageBinding)DataBindingUtil.<FragmentManageBinding>inflate(inflater, com.pelravik.android.home.R.layout.fragment_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Behaves like the four-argument form with root null and attachToRoot false.
    return (FragmentManageBinding)DataBindingUtil.<FragmentManageBinding>inflate(inflater, com.pelravik.android.home.R.layout.fragment_manage, null, false, component);
  }

  public static FragmentManageBinding bind(@NonNull View view) {
    // Same default-component rule as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentManageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Attaches a binding to a view tree that was already inflated. The layout ID tells the binder
    // which layout the view belongs to, and the cast assumes the result is a
    // FragmentManageBinding.
    return (FragmentManageBinding)bind(component, view, com.pelravik.android.home.R.layout.fragment_manage);
  }
}
