/*
 * Declares typed, non-null references to the id-bearing views of the stand-alone insurance layout,
 * plus static entry points that produce a binding for that layout. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.activity_stand_alone_insurance, and every bind overload
 * ends in ViewDataBinding.bind with the same id; the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The protected constructor sets each view field once, so
 * the fields point at the views of a single inflated tree for the whole life of the binding.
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
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelravik.android.home.R;

/**
 * Abstract, so a subclass decides how the views are found and passes them to the constructor;
 * callers work with this type and reach views only through its public fields.
 */
public abstract class ActivityStandAloneInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEndOuter;

  @NonNull
  public final Guideline guidelineStartOuter;

  @NonNull
  public final RadioButton insuranceRadioButtonOne;

  @NonNull
  public final RadioButton insuranceRadioButtonTwo;

  @NonNull
  public final RadioGroup insuranceRadioGroup;

  @NonNull
  public final TextView insuranceSelectPaymentPeriod;

  /**
   * One of two Spinner fields; the other is insuranceStandAloneSpinner, so code that reads a
   * selection must pick the right one by name.
   */
  @NonNull
  public final Spinner insuranceStandAloneAccountSpinner;

  @NonNull
  public final ConstraintLayout insuranceStandAloneCheckboxLayout;

  @NonNull
  public final Guideline insuranceStandAloneDetailsEnd;

  @NonNull
  public final ConstraintLayout insuranceStandAloneDetailsLayout;

  @NonNull
  public final Guideline insuranceStandAloneDetailsStart;

  @NonNull
  public final TextView insuranceStandAloneHighRiskItemsInsuredContent;

  @NonNull
  public final TextView insuranceStandAloneHighRiskItemsInsuredLabel;

  @NonNull
  public final TextView insuranceStandAloneHomeContentSumContent;

  @NonNull
  public final TextView insuranceStandAloneHomeContentSumLabel;

  @NonNull
  public final Button insuranceStandAlonePayButton;

  @NonNull
  public final TextView insuranceStandAlonePoweredBy;

  @NonNull
  public final TextView insuranceStandAlonePoweredBySafaricom;

  @NonNull
  public final ProgressBar insuranceStandAloneProgressBar;

  @NonNull
  public final ConstraintLayout insuranceStandAloneProgressLayout;

  @NonNull
  public final TextView insuranceStandAloneSelectPackageTitle;

  @NonNull
  public final Spinner insuranceStandAloneSpinner;

  @NonNull
  public final CheckBox insuranceStandAloneTermsCheckbox;

  @NonNull
  public final TextView insuranceStandAloneTermsConditionsText;

  @NonNull
  public final TextView insuranceStandAloneTotal;

  @NonNull
  public final TextView insuranceStandAloneTotalTitle;

  @NonNull
  public final TextView pleaseSelectFibreAccountTitle;

  /**
   * _localFieldCount is handed straight to ViewDataBinding as the number of observable fields.
   * Many arguments share a type, such as the four Guideline or the three ConstraintLayout
   * parameters, so a subclass that swaps two of them still compiles but fills the wrong fields;
   * each argument must match its parameter name.
   */
  protected ActivityStandAloneInsuranceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEndOuter, Guideline guidelineStartOuter,
      RadioButton insuranceRadioButtonOne, RadioButton insuranceRadioButtonTwo,
      RadioGroup insuranceRadioGroup, TextView insuranceSelectPaymentPeriod,
      Spinner insuranceStandAloneAccountSpinner, ConstraintLayout insuranceStandAloneCheckboxLayout,
      Guideline insuranceStandAloneDetailsEnd, ConstraintLayout insuranceStandAloneDetailsLayout,
      Guideline insuranceStandAloneDetailsStart,
      TextView insuranceStandAloneHighRiskItemsInsuredContent,
      TextView insuranceStandAloneHighRiskItemsInsuredLabel,
      TextView insuranceStandAloneHomeContentSumContent,
      TextView insuranceStandAloneHomeContentSumLabel, Button insuranceStandAlonePayButton,
      TextView insuranceStandAlonePoweredBy, TextView insuranceStandAlonePoweredBySafaricom,
      ProgressBar insuranceStandAloneProgressBar,
      ConstraintLayout insuranceStandAloneProgressLayout,
      TextView insuranceStandAloneSelectPackageTitle, Spinner insuranceStandAloneSpinner,
      CheckBox insuranceStandAloneTermsCheckbox,
      TextView insuranceStandAloneTermsConditionsText, TextView insuranceStandAloneTotal,
      TextView insuranceStandAloneTotalTitle, TextView pleaseSelectFibreAccountTitle) {
    // Java requires the superclass call first, so the view fields are assigned only after
    // ViewDataBinding has been set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEndOuter = guidelineEndOuter;
    this.guidelineStartOuter = guidelineStartOuter;
    this.insuranceRadioButtonOne = insuranceRadioButtonOne;
    this.insuranceRadioButtonTwo = insuranceRadioButtonTwo;
    this.insuranceRadioGroup = insuranceRadioGroup;
    this.insuranceSelectPaymentPeriod = insuranceSelectPaymentPeriod;
    this.insuranceStandAloneAccountSpinner = insuranceStandAloneAccountSpinner;
    this.insuranceStandAloneCheckboxLayout = insuranceStandAloneCheckboxLayout;
    this.insuranceStandAloneDetailsEnd = insuranceStandAloneDetailsEnd;
    this.insuranceStandAloneDetailsLayout = insuranceStandAloneDetailsLayout;
    this.insuranceStandAloneDetailsStart = insuranceStandAloneDetailsStart;
    this.insuranceStandAloneHighRiskItemsInsuredContent = insuranceStandAloneHighRiskItemsInsuredContent;
    this.insuranceStandAloneHighRiskItemsInsuredLabel = insuranceStandAloneHighRiskItemsInsuredLabel;
    this.insuranceStandAloneHomeContentSumContent = insuranceStandAloneHomeContentSumContent;
    this.insuranceStandAloneHomeContentSumLabel = insuranceStandAloneHomeContentSumLabel;
    this.insuranceStandAlonePayButton = insuranceStandAlonePayButton;
    this.insuranceStandAlonePoweredBy = insuranceStandAlonePoweredBy;
    this.insuranceStandAlonePoweredBySafaricom = insuranceStandAlonePoweredBySafaricom;
    this.insuranceStandAloneProgressBar = insuranceStandAloneProgressBar;
    this.insuranceStandAloneProgressLayout = insuranceStandAloneProgressLayout;
    this.insuranceStandAloneSelectPackageTitle = insuranceStandAloneSelectPackageTitle;
    this.insuranceStandAloneSpinner = insuranceStandAloneSpinner;
    this.insuranceStandAloneTermsCheckbox = insuranceStandAloneTermsCheckbox;
    this.insuranceStandAloneTermsConditionsText = insuranceStandAloneTermsConditionsText;
    this.insuranceStandAloneTotal = insuranceStandAloneTotal;
    this.insuranceStandAloneTotalTitle = insuranceStandAloneTotalTitle;
    this.pleaseSelectFibreAccountTitle = pleaseSelectFibreAccountTitle;
  }

  /**
   * Uses the default component; with attachToRoot true the new tree is added to root, with false
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityStandAloneInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStandAloneInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil selects the binding from the layout id, and the result is cast to this type.
    return (ActivityStandAloneInsuranceBinding)DataBindingUtil.<ActivityStandAloneInsuranceBinding>inflate(inflater, R.layout.activity_stand_alone_insurance, root, attachToRoot, bindingComponent);
  }

  /**
   * Chains as inflate(inflater) to inflate(inflater, default component) to
   * DataBindingUtil.inflate(inflater, layout, null, false, component), so the new tree has no
   * parent.
   */
  @NonNull
  public static ActivityStandAloneInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStandAloneInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with attachToRoot false means the returned tree is attached nowhere and takes no
    // layout parameters from a parent; the caller has to place it.
    return (ActivityStandAloneInsuranceBinding)DataBindingUtil.<ActivityStandAloneInsuranceBinding>inflate(inflater, R.layout.activity_stand_alone_insurance, null, false, bindingComponent);
  }

  public static ActivityStandAloneInsuranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStandAloneInsuranceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id given here chooses the binding type that is then cast to this class, so the
    // view should come from activity_stand_alone_insurance.
    return (ActivityStandAloneInsuranceBinding)bind(bindingComponent, view, R.layout.activity_stand_alone_insurance);
  }
}
