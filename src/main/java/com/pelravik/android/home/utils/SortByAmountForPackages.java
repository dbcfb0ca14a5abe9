package com.pelravik.android.home.utils;

import com.pelravik.android.home.payment.models.Packages;

import java.util.Comparator;

/**
 * Class used to make sorts for packages.
 *
 */

public class SortByAmountForPackages implements Comparator<Packages> {
    /**
     * method to sort packages by amount
     * @param o1 object that is to be compared
     * @param o2 object to which the first object is compared with
     * @return an int
     */
    @Override
    public int compare(Packages o1, Packages o2) {
        // Amounts must be integer strings, or parseInt throws; subtraction can overflow for
        // amounts near the int limits.
        return (Integer.parseInt(o1.getAmount()) - Integer.parseInt(o2.getAmount()));
    }
}
