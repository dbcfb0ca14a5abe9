/*
 * Gives callers typed access to each view of the activity_insurance_info layout and offers static
 * factories that create the binding either by inflating that layout or by attaching to a tree
 * already inflated from it. Every factory passes R.layout.activity_insurance_info to
 * DataBindingUtil or to the inherited bind helper. Overloads that take no DataBindingComponent
 * substitute DataBindingUtil.getDefaultComponent(). The concrete subclass fills all ten fields
 * once, through the protected constructor, and they never change afterwards.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelravik.android.home.R;

public abstract class ActivityInsuranceInfoBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEndOuter;

  @NonNull
  public final Guideline guidelineStartOuter;

  @NonNull
  public final TextView insuranceInfoAnswer1;

  @NonNull
  public final TextView insuranceInfoAnswer2;

  @NonNull
  public final Button insuranceInfoNextButton;

  @NonNull
  public final TextView insuranceInfoQuestion;

  @NonNull
  public final ImageView insuranceInfoReasonOne;

  @NonNull
  public final ImageView insuranceInfoReasonThree;

  @NonNull
  public final ImageView insuranceInfoReasonTwo;

  @NonNull
  public final ConstraintLayout insuranceInfoWriteUp;

  /**
   * Each view argument is stored unchanged in the field of the same name. _localFieldCount tells
   * the base class how many observed objects the subclass tracks; the subclass passes 0 because
   * nothing in this layout is observed.
   */
  protected ActivityInsuranceInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEndOuter, Guideline guidelineStartOuter,
      TextView insuranceInfoAnswer1, TextView insuranceInfoAnswer2, Button insuranceInfoNextButton,
      TextView insuranceInfoQuestion, ImageView insuranceInfoReasonOne,
      ImageView insuranceInfoReasonThree, ImageView insuranceInfoReasonTwo,
      ConstraintLayout insuranceInfoWriteUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEndOuter = guidelineEndOuter;
    this.guidelineStartOuter = guidelineStartOuter;
    this.insuranceInfoAnswer1 = insuranceInfoAnswer1;
    this.insuranceInfoAnswer2 = insuranceInfoAnswer2;
    this.insuranceInfoNextButton = insuranceInfoNextButton;
    this.insuranceInfoQuestion = insuranceInfoQuestion;
    this.insuranceInfoReasonOne = insuranceInfoReasonOne;
    this.insuranceInfoReasonThree = insuranceInfoReasonThree;
    this.insuranceInfoReasonTwo = insuranceInfoReasonTwo;
    this.insuranceInfoWriteUp = insuranceInfoWriteUp;
  }

  @NonNull
  public static ActivityInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, the inflater uses root only to build layout parameters and does
    // not add the new views to it. When it is true, the tree is added to root. The explicit type
    // witness and the cast both pin the result to this binding type.
    return (ActivityInsuranceInfoBinding)DataBindingUtil.<ActivityInsuranceInfoBinding>inflate(inflater, R.layout.activity_insurance_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false give a detached tree with no parent layout parameters until the
    // caller places binding.getRoot() somewhere.
    return (ActivityInsuranceInfoBinding)DataBindingUtil.<ActivityInsuranceInfoBinding>inflate(inflater, R.layout.activity_insurance_info, null, false, bindingComponent);
  }

  public static ActivityInsuranceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInsuranceInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The lookup is keyed by the same layout id as inflate, so view has to be the root of a tree
    // inflated from activity_insurance_info.
    return (ActivityInsuranceInfoBinding)bind(bindingComponent, view, R.layout.activity_insurance_info);
  }
}
