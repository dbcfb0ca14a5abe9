/*
 * Gives callers typed access to each view of the activity_staff_payment layout: guidelines, two
 * ConstraintLayouts, text views, a RadioGroup, two RadioButtons and a Button. There is no state or
 * logic beyond construction. Static inflate overloads produce the binding from
 * R.layout.activity_staff_payment through DataBindingUtil. The bind overloads attach to a tree
 * already inflated from that layout. Calls made without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills every field once, through the
 * protected constructor.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelravik.android.home.R;

public abstract class ActivityStaffPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEndOuter;

  @NonNull
  public final Guideline guidelineLayoutBottom;

  @NonNull
  public final Guideline guidelineStartOuter;

  @NonNull
  public final ConstraintLayout internetHomeInsuranceLayout;

  @NonNull
  public final RadioButton staffPaymentCreditLimitOption;

  @NonNull
  public final TextView staffPaymentInsuranceAccountContent;

  /**
   * The guidelines are exposed like any other view. This class never sets their positions.
   */
  @NonNull
  public final Guideline staffPaymentInsuranceDetailsEnd;

  @NonNull
  public final ConstraintLayout staffPaymentInsuranceDetailsLayout;

  @NonNull
  public final Guideline staffPaymentInsuranceDetailsStart;

  @NonNull
  public final Guideline staffPaymentInsuranceInsuranceEnd;

  @NonNull
  public final Guideline staffPaymentInsuranceInsuranceStart;

  @NonNull
  public final TextView staffPaymentInsuranceSelectPackageTitle;

  @NonNull
  public final TextView staffPaymentInsuranceStaffPaymentTitle;

  @NonNull
  public final TextView staffPaymentInsuranceStaffPlanContent;

  @NonNull
  public final TextView staffPaymentInsuranceTextTitle;

  @NonNull
  public final TextView staffPaymentInsuranceTotalContent;

  @NonNull
  public final TextView staffPaymentInsuranceTotalTitle;

  @NonNull
  public final RadioButton staffPaymentMpesaOption;

  @NonNull
  public final Button staffPaymentPayButton;

  /**
   * The checked option is read through this group, for example with getCheckedRadioButtonId(),
   * which returns -1 when no button is checked.
   */
  @NonNull
  public final RadioGroup staffPaymentRadioGroup;

  /**
   * All twenty view arguments are stored unchanged in their same-named fields. There is no
   * setContainedBinding call because every argument is a plain view. _localFieldCount goes
   * straight to the base class.
   */
  protected ActivityStaffPaymentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEndOuter, Guideline guidelineLayoutBottom,
      Guideline guidelineStartOuter, ConstraintLayout internetHomeInsuranceLayout,
      RadioButton staffPaymentCreditLimitOption, TextView staffPaymentInsuranceAccountContent,
      Guideline staffPaymentInsuranceDetailsEnd,
      ConstraintLayout staffPaymentInsuranceDetailsLayout,
      Guideline staffPaymentInsuranceDetailsStart, Guideline staffPaymentInsuranceInsuranceEnd,
      Guideline staffPaymentInsuranceInsuranceStart,
      TextView staffPaymentInsuranceSelectPackageTitle,
      TextView staffPaymentInsuranceStaffPaymentTitle,
      TextView staffPaymentInsuranceStaffPlanContent, TextView staffPaymentInsuranceTextTitle,
      TextView staffPaymentInsuranceTotalContent, TextView staffPaymentInsuranceTotalTitle,
      RadioButton staffPaymentMpesaOption, Button staffPaymentPayButton,
      RadioGroup staffPaymentRadioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEndOuter = guidelineEndOuter;
    this.guidelineLayoutBottom = guidelineLayoutBottom;
    this.guidelineStartOuter = guidelineStartOuter;
    this.internetHomeInsuranceLayout = internetHomeInsuranceLayout;
    this.staffPaymentCreditLimitOption = staffPaymentCreditLimitOption;
    this.staffPaymentInsuranceAccountContent = staffPaymentInsuranceAccountContent;
    this.staffPaymentInsuranceDetailsEnd = staffPaymentInsuranceDetailsEnd;
    this.staffPaymentInsuranceDetailsLayout = staffPaymentInsuranceDetailsLayout;
    this.staffPaymentInsuranceDetailsStart = staffPaymentInsuranceDetailsStart;
    this.staffPaymentInsuranceInsuranceEnd = staffPaymentInsuranceInsuranceEnd;
    this.staffPaymentInsuranceInsuranceStart = staffPaymentInsuranceInsuranceStart;
    this.staffPaymentInsuranceSelectPackageTitle = staffPaymentInsuranceSelectPackageTitle;
    this.staffPaymentInsuranceStaffPaymentTitle = staffPaymentInsuranceStaffPaymentTitle;
    this.staffPaymentInsuranceStaffPlanContent = staffPaymentInsuranceStaffPlanContent;
    this.staffPaymentInsuranceTextTitle = staffPaymentInsuranceTextTitle;
    this.staffPaymentInsuranceTotalContent = staffPaymentInsuranceTotalContent;
    this.staffPaymentInsuranceTotalTitle = staffPaymentInsuranceTotalTitle;
    this.staffPaymentMpesaOption = staffPaymentMpesaOption;
    this.staffPaymentPayButton = staffPaymentPayButton;
    this.staffPaymentRadioGroup = staffPaymentRadioGroup;
  }

  @NonNull
  public static ActivityStaffPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStaffPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters and the caller must attach the tree.
    return (ActivityStaffPaymentBinding)DataBindingUtil.<ActivityStaffPaymentBinding>inflate(inflater, R.layout.activity_staff_payment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityStaffPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which never attaches to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStaffPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing null and false gives a detached tree. The caller then adds binding.getRoot() to a
    // container or passes it to setContentView.
    return (ActivityStaffPaymentBinding)DataBindingUtil.<ActivityStaffPaymentBinding>inflate(inflater, R.layout.activity_staff_payment, null, false, bindingComponent);
  }

  public static ActivityStaffPaymentBinding bind(@NonNull View view) {
    // Unlike the inflate overloads, neither bind overload marks its result @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStaffPaymentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The lookup is keyed by the same layout id as inflate, so view has to be the root of a tree
    // inflated from activity_staff_payment.
    return (ActivityStaffPaymentBinding)bind(bindingComponent, view, R.layout.activity_staff_payment);
  }
}
