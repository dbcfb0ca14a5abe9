/*
 * ButterKnife binding that fills the activity's @BindView fields by looking each id up in a root
 * view, and clears them again on unbind. The single-argument constructor searches the window decor
 * view, so it works only after setContentView has installed the layout. unbind may be called only
 * once per binding.
 */
package com.pelravik.android.home.payment.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class HomeFibreInsurancePaymentActivity_ViewBinding implements Unbinder {
  private HomeFibreInsurancePaymentActivity target;

  @UiThread
  public HomeFibreInsurancePaymentActivity_ViewBinding(HomeFibreInsurancePaymentActivity target) {
    // The decor view is the window's root, so every id inside the content layout is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFibreInsurancePaymentActivity_ViewBinding(HomeFibreInsurancePaymentActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so a layout change shows up at bind time rather than at first use.
    target.ciTextView = Utils.findRequiredViewAsType(source, R.id.home_fibre_insurance_account, "field 'ciTextView'", TextView.class);
    target.bronzeCard = Utils.findRequiredViewAsType(source, R.id.home_fibre_insurance_bronze_card, "field 'bronzeCard'", CardView.class);
    target.silverCard = Utils.findRequiredViewAsType(source, R.id.home_fibre_insurance_silver_card, "field 'silverCard'", CardView.class);
    target.goldCard = Utils.findRequiredViewAsType(source, R.id.home_fibre_insurance_gold_card, "field 'goldCard'", CardView.class);
    target.platinumCard = Utils.findRequiredViewAsType(source, R.id.home_fibre_insurance_platinum_card, "field 'platinumCard'", CardView.class);
    target.diamondCard = Utils.findRequiredViewAsType(source, R.id.home_fibre_insurance_diamond_card, "field 'diamondCard'", CardView.class);
    target.yesButton = Utils.findRequiredViewAsType(source, R.id.home_fibre_insurance_purchase_insurance_yes_button, "field 'yesButton'", RadioButton.class);
    target.noButton = Utils.findRequiredViewAsType(source, R.id.home_fibre_insurance_purchase_insurance_no_button, "field 'noButton'", RadioButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.home_fibre_insurance_payment_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.home_fibre_insurance_total_amount, "field 'totalAmount'", TextView.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.home_fibre_insurance_pay_button, "field 'payButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFibreInsurancePaymentActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the activity.
    this.target = null;

    // These clears mirror the lookups one to one; a new @BindView field must appear in both lists.
    target.ciTextView = null;
    target.bronzeCard = null;
    target.silverCard = null;
    target.goldCard = null;
    target.platinumCard = null;
    target.diamondCard = null;
    target.yesButton = null;
    target.noButton = null;
    target.progressBar = null;
    target.totalAmount = null;
    target.payButton = null;
  }
}
