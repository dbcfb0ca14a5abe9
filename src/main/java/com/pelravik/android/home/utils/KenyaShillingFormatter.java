/*
 * Builds a currency formatter for the default locale with "Kshs. " as the symbol and ',' as the
 * thousands separator.
 */
package com.pelravik.android.home.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class KenyaShillingFormatter {

    public static NumberFormat formatAmount() {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setCurrencySymbol("Kshs. ");
        symbols.setGroupingSeparator(',');
        ((DecimalFormat) format).setDecimalFormatSymbols(symbols);
        return format;
    }
}
