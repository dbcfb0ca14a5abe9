/*
 * Connects an InternetPlusPaymentActivity to the views in its layout and later disconnects them.
 * The constructor finds each view by resource id under a root view, casts it to the field's type
 * and stores it in the activity's field. unbind sets those same fields back to null. Build the
 * binding only after the layout is inflated, because a lookup fails when an id is missing, and
 * call unbind at most once.
 */
package com.pelravik.android.home.payment.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class InternetPlusPaymentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; a null value means unbind has already run.
   */
  private InternetPlusPaymentActivity target;

  @UiThread
  public InternetPlusPaymentActivity_ViewBinding(InternetPlusPaymentActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetPlusPaymentActivity_ViewBinding(InternetPlusPaymentActivity target, View source) {
    // Keeps the activity so unbind can reach the same fields later.
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent or the view
    // has a different type.
    target.ciTextView = Utils.findRequiredViewAsType(source, R.id.internet_plus_account, "field 'ciTextView'", TextView.class);
    target.bronzeCard = Utils.findRequiredViewAsType(source, R.id.internet_plus_bronze_card, "field 'bronzeCard'", CardView.class);
    target.silverCard = Utils.findRequiredViewAsType(source, R.id.internet_plus_silver_card, "field 'silverCard'", CardView.class);
    target.goldCard = Utils.findRequiredViewAsType(source, R.id.internet_plus_gold_card, "field 'goldCard'", CardView.class);
    target.platinumCard = Utils.findRequiredViewAsType(source, R.id.internet_plus_platinum_card, "field 'platinumCard'", CardView.class);
    target.diamondCard = Utils.findRequiredViewAsType(source, R.id.internet_plus_diamond_card, "field 'diamondCard'", CardView.class);
    // The two number choices are bound as separate RadioButtons. Any grouping between them comes
    // from the layout, not from this class.
    target.myNumber = Utils.findRequiredViewAsType(source, R.id.internet_plus_my_number_radio_button, "field 'myNumber'", RadioButton.class);
    target.otherNumber = Utils.findRequiredViewAsType(source, R.id.internet_plus_other_number_radio_button, "field 'otherNumber'", RadioButton.class);
    target.yesButton = Utils.findRequiredViewAsType(source, R.id.internet_plus_purchase_insurance_yes_button, "field 'yesButton'", RadioButton.class);
    target.noButton = Utils.findRequiredViewAsType(source, R.id.internet_plus_purchase_insurance_no_button, "field 'noButton'", RadioButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.internet_plus_payment_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.numberEditText = Utils.findRequiredViewAsType(source, R.id.internet_plus_number_edit_text, "field 'numberEditText'", EditText.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.internet_plus_total_amount, "field 'totalAmount'", TextView.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.internet_plus_pay_button, "field 'payButton'", Button.class);
    target.termsCheckbox = Utils.findRequiredViewAsType(source, R.id.internet_plus_terms_checkbox, "field 'termsCheckbox'", CheckBox.class);
    target.termsText = Utils.findRequiredViewAsType(source, R.id.internet_plus_terms_conditions_text, "field 'termsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetPlusPaymentActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // activity either.
    this.target = null;

    // Clears every field the constructor set. A new binding added above needs a matching null
    // here, or the activity keeps holding that view.
    target.ciTextView = null;
    target.bronzeCard = null;
    target.silverCard = null;
    target.goldCard = null;
    target.platinumCard = null;
    target.diamondCard = null;
    target.myNumber = null;
    target.otherNumber = null;
    target.yesButton = null;
    target.noButton = null;
    target.progressBar = null;
    target.numberEditText = null;
    target.totalAmount = null;
    target.payButton = null;
    target.termsCheckbox = null;
    target.termsText = null;
  }
}
