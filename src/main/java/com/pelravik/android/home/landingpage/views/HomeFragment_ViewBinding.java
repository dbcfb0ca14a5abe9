/*
 * Binds 28 views from an inflated layout into package-visible fields of HomeFragment, and clears
 * them again on unbind, using ButterKnife's Unbinder contract. The constructor looks up each view
 * by resource id in the given source view and assigns it to the matching field. unbind must run
 * once after the view is gone so that the fragment drops its view references; a second call
 * throws. The HomeFragment code that reads these fields depends on every listed id being present
 * in the layout with the stated widget type.
 */
package com.pelravik.android.home.landingpage.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The package-type, mbps, speed and due-date labels near the top of the layout are plain
    // TextViews.
    target.landingProgressPackageTypeLabel = Utils.findRequiredViewAsType(source, R.id.landing_progress_package_type_label, "field 'landingProgressPackageTypeLabel'", TextView.class);
    target.landingProgressMbpsLabel = Utils.findRequiredViewAsType(source, R.id.landing_progress_mbps_label, "field 'landingProgressMbpsLabel'", TextView.class);
    target.landingProgressSpeedLabel = Utils.findRequiredViewAsType(source, R.id.landing_progress_speed_label, "field 'landingProgressSpeedLabel'", TextView.class);
    target.landingProgressDueDateLabel = Utils.findRequiredViewAsType(source, R.id.landing_progress_due_date_label, "field 'landingProgressDueDateLabel'", TextView.class);
    target.landingNameTextView = Utils.findRequiredViewAsType(source, R.id.landing_name_textview, "field 'landingNameTextView'", TextView.class);
    target.landingAddressTextView = Utils.findRequiredViewAsType(source, R.id.landing_address_textview, "field 'landingAddressTextView'", TextView.class);
    target.landingEstateTextView = Utils.findRequiredViewAsType(source, R.id.landing_estate_textview, "field 'landingEstateTextView'", TextView.class);
    target.landingActiveTextView = Utils.findRequiredViewAsType(source, R.id.landing_active_textview, "field 'landingActiveTextView'", TextView.class);
    target.servicePlanTitle = Utils.findRequiredViewAsType(source, R.id.landing_service_plan_title, "field 'servicePlanTitle'", TextView.class);
    target.landingPackageTypeLabelTextView = Utils.findRequiredViewAsType(source, R.id.landing_package_type_label, "field 'landingPackageTypeLabelTextView'", TextView.class);
    target.landingPackageSpeedLabelTextView = Utils.findRequiredViewAsType(source, R.id.landing_package_speed_label, "field 'landingPackageSpeedLabelTextView'", TextView.class);
    target.landingPackagePriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.landing_package_price_label, "field 'landingPackagePriceLabelTextView'", TextView.class);
    target.landingPackageTypeTextView = Utils.findRequiredViewAsType(source, R.id.landing_package_type_content, "field 'landingPackageTypeTextView'", TextView.class);
    target.landingPackageSpeedTextView = Utils.findRequiredViewAsType(source, R.id.landing_package_speed_content, "field 'landingPackageSpeedTextView'", TextView.class);
    target.landingPackagePrice = Utils.findRequiredViewAsType(source, R.id.landing_package_price_content, "field 'landingPackagePrice'", TextView.class);
    target.noCiCallToAction = Utils.findRequiredViewAsType(source, R.id.landing_progress_no_ci_call_to_action, "field 'noCiCallToAction'", TextView.class);
    target.noCiWarning = Utils.findRequiredViewAsType(source, R.id.landing_progress_no_ci_warning, "field 'noCiWarning'", TextView.class);
    // The only Spinner in the binding; its items and listener are set by the fragment, not here.
    target.landingCISpinner = Utils.findRequiredViewAsType(source, R.id.landing_ci_spinner, "field 'landingCISpinner'", Spinner.class);
    // Three ProgressBars share the due-date area; each gets its own id and field.
    target.dueDatePb = Utils.findRequiredViewAsType(source, R.id.landing_due_date_progress_bar, "field 'dueDatePb'", ProgressBar.class);
    target.dueDatePbBackground = Utils.findRequiredViewAsType(source, R.id.landing_due_date_progress_bar_background, "field 'dueDatePbBackground'", ProgressBar.class);
    target.dueDatePbColoredBackground = Utils.findRequiredViewAsType(source, R.id.landing_due_date_progress_bar_colored_background, "field 'dueDatePbColoredBackground'", ProgressBar.class);
    target.changePlanButton = Utils.findRequiredViewAsType(source, R.id.landing_change_plan_button, "field 'changePlanButton'", Button.class);
    target.smsLabel = Utils.findRequiredViewAsType(source, R.id.landing_package_sms_label, "field 'smsLabel'", TextView.class);
    target.smsContent = Utils.findRequiredViewAsType(source, R.id.landing_package_sms_content, "field 'smsContent'", TextView.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.landing_pay_button, "field 'payButton'", Button.class);
    target.mainProgressBar = Utils.findRequiredViewAsType(source, R.id.landing_progress_dialog, "field 'mainProgressBar'", ProgressBar.class);
    // Bound as SwipeRefreshLayout, so the id must belong to that class or a subclass.
    target.swipeMe = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeMe'", SwipeRefreshLayout.class);
    target.choosePlanButton = Utils.findRequiredViewAsType(source, R.id.landing_choose_plan_button, "field 'choosePlanButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are released, so a second call
    // sees null and throws instead of clearing the fields twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 28 fields set in the constructor is set back to null, so the fragment no longer
    // holds views from the destroyed layout.
    target.landingProgressPackageTypeLabel = null;
    target.landingProgressMbpsLabel = null;
    target.landingProgressSpeedLabel = null;
    target.landingProgressDueDateLabel = null;
    target.landingNameTextView = null;
    target.landingAddressTextView = null;
    target.landingEstateTextView = null;
    target.landingActiveTextView = null;
    target.servicePlanTitle = null;
    target.landingPackageTypeLabelTextView = null;
    target.landingPackageSpeedLabelTextView = null;
    target.landingPackagePriceLabelTextView = null;
    target.landingPackageTypeTextView = null;
    target.landingPackageSpeedTextView = null;
    target.landingPackagePrice = null;
    target.noCiCallToAction = null;
    target.noCiWarning = null;
    target.landingCISpinner = null;
    target.dueDatePb = null;
    target.dueDatePbBackground = null;
    target.dueDatePbColoredBackground = null;
    target.changePlanButton = null;
    target.smsLabel = null;
    target.smsContent = null;
    target.payButton = null;
    target.mainProgressBar = null;
    target.swipeMe = null;
    target.choosePlanButton = null;
  }
}
