/*
 * Connects a PaymentActivity to the views in its layout and later disconnects them. The
 * constructor finds spinners, text fields, buttons, layouts and terms controls by id under a root
 * view and stores them in the activity. unbind clears the same fields again. The layout must be
 * inflated before binding, and unbind may run only once.
 */
package com.pelravik.android.home.payment.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The decor view is the root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    // Keeps the activity so unbind can clear its fields.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type.
    target.beneficiarySpinner = Utils.findRequiredViewAsType(source, R.id.payment_beneficiary_spinner, "field 'beneficiarySpinner'", Spinner.class);
    target.accountSpinner = Utils.findRequiredViewAsType(source, R.id.payment_account_spinner, "field 'accountSpinner'", Spinner.class);
    target.periodSpinner = Utils.findRequiredViewAsType(source, R.id.payment_period_spinner, "field 'periodSpinner'", Spinner.class);
    target.packageEditText = Utils.findRequiredViewAsType(source, R.id.payment_package_edittext, "field 'packageEditText'", EditText.class);
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.payment_amount_edit_text, "field 'amountEditText'", EditText.class);
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.payment_account_edittext, "field 'accountEditText'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.payment_pay_button, "field 'payButton'", Button.class);
    // The progress indicator is bound twice: as a ProgressBar and as the ConstraintLayout that
    // contains it, under separate ids.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.payment_progress_layout, "field 'progressLayout'", ConstraintLayout.class);
    target.yesButton = Utils.findRequiredViewAsType(source, R.id.payment_purchase_insurance_yes_button, "field 'yesButton'", RadioButton.class);
    target.noButton = Utils.findRequiredViewAsType(source, R.id.payment_purchase_insurance_no_button, "field 'noButton'", RadioButton.class);
    target.paymentCheckboxLayout = Utils.findRequiredViewAsType(source, R.id.payment_checkbox_layout, "field 'paymentCheckboxLayout'", ConstraintLayout.class);
    target.paymentCheckbox = Utils.findRequiredViewAsType(source, R.id.payment_terms_checkbox, "field 'paymentCheckbox'", CheckBox.class);
    target.paymentTerms = Utils.findRequiredViewAsType(source, R.id.payment_terms_conditions_text, "field 'paymentTerms'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A repeated call throws an exception, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view set in the constructor. Bindings added there must also be cleared here.
    target.beneficiarySpinner = null;
    target.accountSpinner = null;
    target.periodSpinner = null;
    target.packageEditText = null;
    target.amountEditText = null;
    target.accountEditText = null;
    target.progressBar = null;
    target.payButton = null;
    target.progressLayout = null;
    target.yesButton = null;
    target.noButton = null;
    target.paymentCheckboxLayout = null;
    target.paymentCheckbox = null;
    target.paymentTerms = null;
  }
}
