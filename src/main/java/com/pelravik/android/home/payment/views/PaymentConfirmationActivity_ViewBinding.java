/*
 * Connects a PaymentConfirmationActivity to the views in its layout and later disconnects them.
 * The constructor finds the check mark, details layout, text views and Done button by id and
 * stores them in the activity. unbind clears the same fields and can run only once.
 */
package com.pelravik.android.home.payment.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class PaymentConfirmationActivity_ViewBinding implements Unbinder {
  private PaymentConfirmationActivity target;

  @UiThread
  public PaymentConfirmationActivity_ViewBinding(PaymentConfirmationActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentConfirmationActivity_ViewBinding(PaymentConfirmationActivity target, View source) {
    this.target = target;

    // The check mark is bound as a plain View with no type cast, because the activity only sets
    // its background.
    target.checkMark = Utils.findRequiredView(source, R.id.payment_confirmation_check_mark, "field 'checkMark'");
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.payment_confirmation_account_details_layout, "field 'detailsLayout'", ConstraintLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.payment_confirmation_account_number_content, "field 'account'", TextView.class);
    target.packageTitle = Utils.findRequiredViewAsType(source, R.id.payment_confirmation_package_title, "field 'packageTitle'", TextView.class);
    target.amountContent = Utils.findRequiredViewAsType(source, R.id.payment_confirmation_amount_content, "field 'amountContent'", TextView.class);
    target.dateContent = Utils.findRequiredViewAsType(source, R.id.payment_confirmation_date_content, "field 'dateContent'", TextView.class);
    target.timeContent = Utils.findRequiredViewAsType(source, R.id.payment_confirmation_time_content, "field 'timeContent'", TextView.class);
    target.doneButton = Utils.findRequiredViewAsType(source, R.id.payment_confirmation_done, "field 'doneButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentConfirmationActivity target = this.target;
    // A repeated call throws an exception, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order.
    target.checkMark = null;
    target.detailsLayout = null;
    target.account = null;
    target.packageTitle = null;
    target.amountContent = null;
    target.dateContent = null;
    target.timeContent = null;
    target.doneButton = null;
  }
}
