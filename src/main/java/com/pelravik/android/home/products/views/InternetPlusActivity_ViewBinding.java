/*
 * Butter Knife binder for InternetPlusActivity: the constructor finds each annotated view by id
 * under the given root, checks its type and stores it in the matching field. unbind nulls every
 * field again. Binding happens once, when ButterKnife.bind is called after setContentView.
 * Unbinding may happen only once, because the target reference is cleared first.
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

public class InternetPlusActivity_ViewBinding implements Unbinder {
  private InternetPlusActivity target;

  @UiThread
  public InternetPlusActivity_ViewBinding(InternetPlusActivity target) {
    // Searches the window's decor view, so the layout must already be set or the lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetPlusActivity_ViewBinding(InternetPlusActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is missing; the quoted field
    // description goes into that message, and the AsType form also fails if the view has a
    // different class.
    target.ciSpinner = Utils.findRequiredViewAsType(source, R.id.internet_plus_ci_spinner, "field 'ciSpinner'", Spinner.class);
    target.bronzeTick = Utils.findRequiredView(source, R.id.selected_view_bronze, "field 'bronzeTick'");
    target.goldTick = Utils.findRequiredView(source, R.id.selected_view_gold, "field 'goldTick'");
    target.silverTick = Utils.findRequiredView(source, R.id.selected_view_silver, "field 'silverTick'");
    target.platinumTick = Utils.findRequiredView(source, R.id.selected_view_platinum, "field 'platinumTick'");
    target.diamondTick = Utils.findRequiredView(source, R.id.selected_view_diamond, "field 'diamondTick'");
    target.bronzeRecommended = Utils.findRequiredViewAsType(source, R.id.internet_plus_bronze, "field 'bronzeRecommended'", TextView.class);
    target.silverRecommended = Utils.findRequiredViewAsType(source, R.id.internet_plus_silver, "field 'silverRecommended'", TextView.class);
    target.goldRecommended = Utils.findRequiredViewAsType(source, R.id.internet_plus_gold, "field 'goldRecommended'", TextView.class);
    target.platinumRecommended = Utils.findRequiredViewAsType(source, R.id.internet_plus_platinum, "field 'platinumRecommended'", TextView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.internet_plus_next_button, "field 'nextButton'", Button.class);
    target.bronze = Utils.findRequiredViewAsType(source, R.id.internet_plus_bronze_product, "field 'bronze'", CardView.class);
    target.silver = Utils.findRequiredViewAsType(source, R.id.internet_plus_silver_product, "field 'silver'", CardView.class);
    target.gold = Utils.findRequiredViewAsType(source, R.id.internet_plus_gold_product, "field 'gold'", CardView.class);
    target.platinum = Utils.findRequiredViewAsType(source, R.id.internet_plus_platinum_product, "field 'platinum'", CardView.class);
    target.diamond = Utils.findRequiredViewAsType(source, R.id.internet_plus_diamond_product, "field 'diamond'", CardView.class);
    target.ciLabel = Utils.findRequiredViewAsType(source, R.id.internet_plus_ci_spinner_label, "field 'ciLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetPlusActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so listeners or observers that still use
    // them would throw.
    target.ciSpinner = null;
    target.bronzeTick = null;
    target.goldTick = null;
    target.silverTick = null;
    target.platinumTick = null;
    target.diamondTick = null;
    target.bronzeRecommended = null;
    target.silverRecommended = null;
    target.goldRecommended = null;
    target.platinumRecommended = null;
    target.nextButton = null;
    target.bronze = null;
    target.silver = null;
    target.gold = null;
    target.platinum = null;
    target.diamond = null;
    target.ciLabel = null;
  }
}
