/*
 * Binds the profile screen's views to the fields of a MyProfileFragment and later releases them.
 * The constructor looks up each view by id in the inflated source view and stores it on the
 * target. unbind clears the same fields and may run only once per binding. The binding must be
 * created on the UI thread after the layout is inflated, and the fields it sets are the ones the
 * fragment reads afterwards.
 */
package com.pelravik.android.home.landingpage.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null so that a second unbind is detected.
   */
  private MyProfileFragment target;

  @UiThread
  public MyProfileFragment_ViewBinding(MyProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // naming the field from the description string, so a layout change shows up here rather than
    // as a null field later.
    target.nameFirstLetterTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_name_letter_textView, "field 'nameFirstLetterTextView'", TextView.class);
    target.fullNameTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_entire_name_textview, "field 'fullNameTextView'", TextView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_phone_number_textview, "field 'phoneNumberTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_email_textview, "field 'emailTextView'", TextView.class);
    // The ci field is bound as a Spinner, not a TextView, so the layout must hold a Spinner at
    // this id.
    target.ciSpinner = Utils.findRequiredViewAsType(source, R.id.my_profile_ci_spinner, "field 'ciSpinner'", Spinner.class);
    target.subscriptionDate = Utils.findRequiredViewAsType(source, R.id.my_profile_subscription_date_content, "field 'subscriptionDate'", TextView.class);
    target.dueDate = Utils.findRequiredViewAsType(source, R.id.my_profile_due_date_content, "field 'dueDate'", TextView.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.my_profile_payment_status_content, "field 'paymentStatus'", TextView.class);
    target.overPayment = Utils.findRequiredViewAsType(source, R.id.my_profile_overpayment_content, "field 'overPayment'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.my_profile_region_content, "field 'region'", TextView.class);
    target.estate = Utils.findRequiredViewAsType(source, R.id.my_profile_estate_name_content, "field 'estate'", TextView.class);
    target.houseNumber = Utils.findRequiredViewAsType(source, R.id.my_profile_house_number_content, "field 'houseNumber'", TextView.class);
    target.imageHolder = Utils.findRequiredViewAsType(source, R.id.my_profile_image_holder, "field 'imageHolder'", ImageView.class);
    target.myProfilePayButton = Utils.findRequiredViewAsType(source, R.id.my_profile_pay_button, "field 'myProfilePayButton'", Button.class);
    target.myProfileChangPlanButton = Utils.findRequiredViewAsType(source, R.id.my_profile_change_plan_button, "field 'myProfileChangPlanButton'", Button.class);
    target.myProfileChoosePlanButton = Utils.findRequiredViewAsType(source, R.id.my_profile_choose_plan_button, "field 'myProfileChoosePlanButton'", Button.class);
    target.packagePriceTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_package_price_content, "field 'packagePriceTextView'", TextView.class);
    target.swipeMe = Utils.findRequiredViewAsType(source, R.id.swiperefresh_profile, "field 'swipeMe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local first lets the instance field be cleared before the views
    // are, so any later unbind call hits the exception below.
    MyProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree so it can be
    // collected; the fragment must not use these fields after unbind until a new binding is made.
    target.nameFirstLetterTextView = null;
    target.fullNameTextView = null;
    target.phoneNumberTextView = null;
    target.emailTextView = null;
    target.ciSpinner = null;
    target.subscriptionDate = null;
    target.dueDate = null;
    target.paymentStatus = null;
    target.overPayment = null;
    target.region = null;
    target.estate = null;
    target.houseNumber = null;
    target.imageHolder = null;
    target.myProfilePayButton = null;
    target.myProfileChangPlanButton = null;
    target.myProfileChoosePlanButton = null;
    target.packagePriceTextView = null;
    target.swipeMe = null;
  }
}
