/*
 * Each method returns a fixed integer status without doing any work: four of them return 200 and
 * the failed-payment one returns 400.
 */
package com.pelravik.android.home.utils.bsclass;

public class ViewModelBsClass {

    public static int makeStaffOptInCall() {
        return 200;
    }

    public static int makeStafOptOutCall() {
        return 200;
    }

    public static int makeStaffCreditPaymentCall(){
        return 200;
    }

    public static int makeStaffPaymentSTKCall(){
        return 200;
    }

    public static int makeFailedStaffPaymentSTKCall(){
        return 400;
    }
}
