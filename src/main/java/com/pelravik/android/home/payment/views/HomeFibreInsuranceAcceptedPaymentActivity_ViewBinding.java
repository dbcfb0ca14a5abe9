/*
 * Binds the nine views of HomeFibreInsuranceAcceptedPaymentActivity to its fields and clears them
 * on unbind. Every lookup is required and typed: the progress bar, the sum and price labels, the
 * insurance spinner, the pay button and the "powered by" label. If any of them is missing or of
 * the wrong type, binding fails immediately. The activity reaches this through ButterKnife.bind in
 * onCreate, after setContentView.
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

public class HomeFibreInsuranceAcceptedPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind uses it to refuse a second call.
   */
  private HomeFibreInsuranceAcceptedPaymentActivity target;

  @UiThread
  public HomeFibreInsuranceAcceptedPaymentActivity_ViewBinding(HomeFibreInsuranceAcceptedPaymentActivity target) {
    // Searches from the window's decor view, so the whole activity layout that has been set is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFibreInsuranceAcceptedPaymentActivity_ViewBinding(HomeFibreInsuranceAcceptedPaymentActivity target,
      View source) {
    this.target = target;

    // Each lookup casts to the declared type and fails naming the quoted field when the id is
    // absent or the type differs.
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
    HomeFibreInsuranceAcceptedPaymentActivity target = this.target;
    // Throws on a repeated unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null; the listeners set in onCreate read them, so
    // they must not run after unbind.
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
