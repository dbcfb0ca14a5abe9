/*
 * Binds and releases the views of ChangePlanActivity: the constructors look up each view by
 * resource id and store it straight into the activity's fields, and unbind later sets those fields
 * back to null. The five tick views, five "current plan" labels, five product cards, pay button
 * and spinner must all exist in the layout, because every lookup is a required one. The
 * constructors must run on the UI thread after the layout has been set, and unbind may run only
 * once per binding.
 */
package com.pelravik.android.home.payment.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class ChangePlanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the binding is live; unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private ChangePlanActivity target;

  @UiThread
  public ChangePlanActivity_ViewBinding(ChangePlanActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout that
    // has been set, not just one sub-view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePlanActivity_ViewBinding(ChangePlanActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an exception that names the quoted field if the id is not found,
    // so a layout missing any of these views fails at bind time rather than later with a null
    // field. The tick views are kept as plain View, so no cast is made.
    target.bronzeTick = Utils.findRequiredView(source, R.id.selected_view_bronze, "field 'bronzeTick'");
    target.goldTick = Utils.findRequiredView(source, R.id.selected_view_gold, "field 'goldTick'");
    target.silverTick = Utils.findRequiredView(source, R.id.selected_view_silver, "field 'silverTick'");
    target.platinumTick = Utils.findRequiredView(source, R.id.selected_view_platinum, "field 'platinumTick'");
    target.diamondTick = Utils.findRequiredView(source, R.id.selected_view_diamond, "field 'diamondTick'");
    // findRequiredViewAsType also casts the found view to the given class, and fails naming the
    // field if the view has another type.
    target.bronzeCurrent = Utils.findRequiredViewAsType(source, R.id.current_plan_bronze, "field 'bronzeCurrent'", TextView.class);
    target.silverCurrent = Utils.findRequiredViewAsType(source, R.id.current_plan_silver, "field 'silverCurrent'", TextView.class);
    target.goldCurrent = Utils.findRequiredViewAsType(source, R.id.current_plan_gold, "field 'goldCurrent'", TextView.class);
    target.platinumCurrent = Utils.findRequiredViewAsType(source, R.id.current_plan_platinum, "field 'platinumCurrent'", TextView.class);
    target.diamondCurrent = Utils.findRequiredViewAsType(source, R.id.current_plan_diamond, "field 'diamondCurrent'", TextView.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.change_plan_pay_button, "field 'payButton'", Button.class);
    target.bronze = Utils.findRequiredViewAsType(source, R.id.change_plan_bronze_product, "field 'bronze'", CardView.class);
    target.silver = Utils.findRequiredViewAsType(source, R.id.change_plan_silver_product, "field 'silver'", CardView.class);
    target.gold = Utils.findRequiredViewAsType(source, R.id.change_plan_gold_product, "field 'gold'", CardView.class);
    target.platinum = Utils.findRequiredViewAsType(source, R.id.change_plan_platinum_product, "field 'platinum'", CardView.class);
    target.diamond = Utils.findRequiredViewAsType(source, R.id.change_plan_diamond_product, "field 'diamond'", CardView.class);
    target.ciSpinner = Utils.findRequiredViewAsType(source, R.id.change_plan_ci_spinner, "field 'ciSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePlanActivity target = this.target;
    // A second unbind, or an unbind after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped before the fields are cleared, so the binding itself
    // keeps nothing alive after this point.
    this.target = null;

    // Nulling every bound field lets the activity release its view references; any code that reads
    // these fields after unbind will see null.
    target.bronzeTick = null;
    target.goldTick = null;
    target.silverTick = null;
    target.platinumTick = null;
    target.diamondTick = null;
    target.bronzeCurrent = null;
    target.silverCurrent = null;
    target.goldCurrent = null;
    target.platinumCurrent = null;
    target.diamondCurrent = null;
    target.payButton = null;
    target.bronze = null;
    target.silver = null;
    target.gold = null;
    target.platinum = null;
    target.diamond = null;
    target.ciSpinner = null;
  }
}
