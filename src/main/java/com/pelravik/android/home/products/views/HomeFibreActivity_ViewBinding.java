/*
 * Looks up the five plan cards, their tick views and current-plan labels, the pay button and the
 * account spinner in a view tree, and stores each in a field of HomeFibreActivity. unbind later
 * sets all of those fields to null. Every lookup is required, so a missing id or a view of the
 * wrong class throws during binding. That means binding can only run once the activity's layout is
 * in place, and unbind can run only once per binding.
 */
package com.pelravik.android.home.products.views;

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

public class HomeFibreActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields. It becomes null after unbind, which is
   * how a second call is detected.
   */
  private HomeFibreActivity target;

  @UiThread
  public HomeFibreActivity_ViewBinding(HomeFibreActivity target) {
    // Searches from the window's decor view, so any id in the window's content is found; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFibreActivity_ViewBinding(HomeFibreActivity target, View source) {
    this.target = target;

    // Tick views are stored as plain View with no type check. The later lookups also check the
    // view's class and throw on a mismatch. The quoted description is the field name used in the
    // error message.
    target.bronzeTick = Utils.findRequiredView(source, R.id.selected_view_bronze, "field 'bronzeTick'");
    target.goldTick = Utils.findRequiredView(source, R.id.selected_view_gold, "field 'goldTick'");
    target.silverTick = Utils.findRequiredView(source, R.id.selected_view_silver, "field 'silverTick'");
    target.platinumTick = Utils.findRequiredView(source, R.id.selected_view_platinum, "field 'platinumTick'");
    target.diamondTick = Utils.findRequiredView(source, R.id.selected_view_diamond, "field 'diamondTick'");
    target.bronzeCurrent = Utils.findRequiredViewAsType(source, R.id.current_plan_bronze, "field 'bronzeCurrent'", TextView.class);
    target.silverCurrent = Utils.findRequiredViewAsType(source, R.id.current_plan_silver, "field 'silverCurrent'", TextView.class);
    target.goldCurrent = Utils.findRequiredViewAsType(source, R.id.current_plan_gold, "field 'goldCurrent'", TextView.class);
    target.platinumCurrent = Utils.findRequiredViewAsType(source, R.id.current_plan_platinum, "field 'platinumCurrent'", TextView.class);
    target.diamondCurrent = Utils.findRequiredViewAsType(source, R.id.current_plan_diamond, "field 'diamondCurrent'", TextView.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.home_fibre_pay_button, "field 'payButton'", Button.class);
    target.bronze = Utils.findRequiredViewAsType(source, R.id.home_fibre_bronze_product, "field 'bronze'", CardView.class);
    target.silver = Utils.findRequiredViewAsType(source, R.id.home_fibre_silver_product, "field 'silver'", CardView.class);
    target.gold = Utils.findRequiredViewAsType(source, R.id.home_fibre_gold_product, "field 'gold'", CardView.class);
    target.platinum = Utils.findRequiredViewAsType(source, R.id.home_fibre_platinum_product, "field 'platinum'", CardView.class);
    target.diamond = Utils.findRequiredViewAsType(source, R.id.home_fibre_diamond_product, "field 'diamond'", CardView.class);
    target.ciSpinner = Utils.findRequiredViewAsType(source, R.id.home_fibre_ci_spinner, "field 'ciSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFibreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check instead of
    // running again.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the view tree is not
    // held through them after unbinding.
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
