/*
 * Contract for a payment screen observing CI, package and user data and handling confirm or
 * cancel.
 */
package com.pelravik.android.home.payment.views;

public interface IPaymentActivity {

    void observeCIData();
    void observePackageData();
    void doPositiveClick() throws InterruptedException;
    void doNegativeClick();
    void observeUserData();
}
