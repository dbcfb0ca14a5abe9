/*
 * Contract for a plan-change screen that clears the current plan's tick and ticks a chosen view.
 */
package com.pelravik.android.home.payment.views;

import android.view.View;

public interface IChangePlanActivity {
    void setCurrentPlanOff();
    void makeTickVisible(View v);
    void setAllTicksOff();
}
