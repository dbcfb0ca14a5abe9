package com.pelravik.android.home.utils;

import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Axis labels for MPAndroidChart; the float axis value is read as hours.minutes.
 */
public class DateFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // "value" represents the position of the label on the axis (x or y)

        String dateBefromFormat = String.valueOf(value);
        // the OG format
        SimpleDateFormat sdf = new SimpleDateFormat("HH.mm", Locale.UK);
        try {
            Date date = sdf.parse(dateBefromFormat);
            // Date.toString prints the full date and time in the default zone, with a 1970 date.
            return date.toString();
        } catch (ParseException pe) {

            Log.e("ParseException", pe.getMessage());
        }
        // If parsing fails, the raw axis value is shown.
        return String.valueOf(value);
    }
}
