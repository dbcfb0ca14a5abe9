/*
 * Links the activity's three annotated fields to views found by id, either under the window's
 * decor view or under a given root, and clears them again on unbind. findRequiredView throws when
 * an id is missing, and its message names the field.
 */
package com.pelravik.android.home.gethelp.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class GetHelpHomeInsurance_ViewBinding implements Unbinder {
    private GetHelpHomeInsurance target;

    @UiThread
    public GetHelpHomeInsurance_ViewBinding(GetHelpHomeInsurance target) {
        // Searches the window's decor view, so the content view must already be set when this
        // runs, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetHelpHomeInsurance_ViewBinding(GetHelpHomeInsurance target, View source) {
        this.target = target;

        target.dashboard = Utils.findRequiredView(source, R.id.get_help_insurance_dashboard, "field 'dashboard'");
        target.insurancePackages = Utils.findRequiredView(source, R.id.home_insurance_fibre, "field 'insurancePackages'");
        target.reportALoss = Utils.findRequiredView(source, R.id.report_a_loss_fibre, "field 'reportALoss'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GetHelpHomeInsurance target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later unbind call hits the check
        // above.
        this.target = null;

        target.dashboard = null;
        target.insurancePackages = null;
        target.reportALoss = null;
    }
}
