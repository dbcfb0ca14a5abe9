/*
 * Connects the views of an InternetPlusInsurancePaymentActivity's layout to its fields with
 * ButterKnife, and clears them again. The constructor looks up each view by id under a root view
 * and assigns it, so the activity must already have set its content view. unbind nulls every field
 * and detaches the activity, and the binding cannot be used after that.
 */
package com.pelravik.android.home.payment.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class InternetPlusInsurancePaymentActivity_ViewBinding implements Unbinder {
  private InternetPlusInsurancePaymentActivity target;

  @UiThread
  public InternetPlusInsurancePaymentActivity_ViewBinding(
      InternetPlusInsurancePaymentActivity target) {
    // Uses the window's decor view as the search root, which contains the whole content view the
    // activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetPlusInsurancePaymentActivity_ViewBinding(
      InternetPlusInsurancePaymentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is used only in that error message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.internet_plus_insurance_payment_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.homeContentSum = Utils.findRequiredViewAsType(source, R.id.internet_plus_insurance_home_content_sum_content, "field 'homeContentSum'", TextView.class);
    target.highRiskSum = Utils.findRequiredViewAsType(source, R.id.internet_plus_insurance_high_risk_items_insured_content, "field 'highRiskSum'", TextView.class);
    target.insurancePlanSpinner = Utils.findRequiredViewAsType(source, R.id.internet_plus_insurance_spinner, "field 'insurancePlanSpinner'", Spinner.class);
    target.insurancePackagePrice = Utils.findRequiredViewAsType(source, R.id.internet_plus_insurance_text_content, "field 'insurancePackagePrice'", TextView.class);
    target.internetPlusPrice = Utils.findRequiredViewAsType(source, R.id.internet_plus_insurance_internet_plus_content, "field 'internetPlusPrice'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.internet_plus_insurance_total_content, "field 'totalAmount'", TextView.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.internet_plus_insurance_pay_button, "field 'payButton'", Button.class);
    target.poweredBy = Utils.findRequiredViewAsType(source, R.id.internet_plus_insurance_powered_by, "field 'poweredBy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetPlusInsurancePaymentActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call before any field
    // was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.homeContentSum = null;
    target.highRiskSum = null;
    target.insurancePlanSpinner = null;
    target.insurancePackagePrice = null;
    target.internetPlusPrice = null;
    target.totalAmount = null;
    target.payButton = null;
    target.poweredBy = null;
  }
}
