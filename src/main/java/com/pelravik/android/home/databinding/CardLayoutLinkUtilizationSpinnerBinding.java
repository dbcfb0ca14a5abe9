/*
 * Declares typed references to the views of the link utilization card layout and gives static ways
 * to obtain a binding for it. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.card_layout_link_utilization_spinner; each bind overload ends in ViewDataBinding.bind
 * with that id, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A subclass passes the views to the protected constructor,
 * which stores them once in final fields.
 */
package com.pelravik.android.home.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelravik.android.home.R;

public abstract class CardLayoutLinkUtilizationSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final CardView changePlanSilverProduct;

  /**
   * Typed as plain View, as is secondDivider, so only View methods such as setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final Guideline guidelineEndSilver;

  @NonNull
  public final Guideline guidelineStartSilver;

  @NonNull
  public final TextView linkUtilAccountNumberDetails;

  @NonNull
  public final TextView linkUtilPackageTypeDetails;

  @NonNull
  public final TextView linkUtilSpeed;

  @NonNull
  public final TextView productInfoSilver30Days;

  @NonNull
  public final TextView productInfoSilverDescription;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView silverMbps;

  /**
   * Several arguments share a type, such as the two Guideline and the two View divider parameters,
   * so a subclass that swaps them still compiles but fills the wrong fields.
   */
  protected CardLayoutLinkUtilizationSpinnerBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, CardView changePlanSilverProduct,
      View firstDivider, Guideline guidelineEndSilver, Guideline guidelineStartSilver,
      TextView linkUtilAccountNumberDetails, TextView linkUtilPackageTypeDetails,
      TextView linkUtilSpeed, TextView productInfoSilver30Days,
      TextView productInfoSilverDescription, View secondDivider,
      TextView silverMbps) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.changePlanSilverProduct = changePlanSilverProduct;
    this.firstDivider = firstDivider;
    this.guidelineEndSilver = guidelineEndSilver;
    this.guidelineStartSilver = guidelineStartSilver;
    this.linkUtilAccountNumberDetails = linkUtilAccountNumberDetails;
    this.linkUtilPackageTypeDetails = linkUtilPackageTypeDetails;
    this.linkUtilSpeed = linkUtilSpeed;
    this.productInfoSilver30Days = productInfoSilver30Days;
    this.productInfoSilverDescription = productInfoSilverDescription;
    this.secondDivider = secondDivider;
    this.silverMbps = silverMbps;
  }

  /**
   * attachToRoot true adds the inflated card to root; false uses root only for layout parameters,
   * which suits an adapter that adds the card itself.
   */
  @NonNull
  public static CardLayoutLinkUtilizationSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardLayoutLinkUtilizationSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (CardLayoutLinkUtilizationSpinnerBinding)DataBindingUtil.<CardLayoutLinkUtilizationSpinnerBinding>inflate(inflater, R.layout.card_layout_link_utilization_spinner, root, attachToRoot, bindingComponent);
  }

  /**
   * Chains as inflate(inflater) to inflate(inflater, default component) to
   * DataBindingUtil.inflate(inflater, layout, null, false, component), so the card has no parent.
   */
  @NonNull
  public static CardLayoutLinkUtilizationSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardLayoutLinkUtilizationSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id decides which binding DataBindingUtil creates, and the result is cast to this
    // type.
    return (CardLayoutLinkUtilizationSpinnerBinding)DataBindingUtil.<CardLayoutLinkUtilizationSpinnerBinding>inflate(inflater, R.layout.card_layout_link_utilization_spinner, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated card view using the default component, which may be null.
   */
  public static CardLayoutLinkUtilizationSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CardLayoutLinkUtilizationSpinnerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view should come from card_layout_link_utilization_spinner, since the layout id given
    // here chooses the binding type that is cast to this class.
    return (CardLayoutLinkUtilizationSpinnerBinding)bind(bindingComponent, view, R.layout.card_layout_link_utilization_spinner);
  }
}
