package com.pelravik.android.home.utils;

import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Axis labels for MPAndroidChart; the float axis value is read as hours and shown as HH:mm.
 */
public class DateFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // "value" represents the position of the label on the axis (x or y)

        // The fraction of an hour becomes minutes, so 14.5 reads as "14.30".
        String hourAndMinutes = String.format(Locale.UK, "%d.%02d", (int) value, Math.round((value % 1) * 60));
        // the OG format
        SimpleDateFormat sdf = new SimpleDateFormat("HH.mm", Locale.UK);
        try {
            Date date = sdf.parse(hourAndMinutes);
            return new SimpleDateFormat("HH:mm", Locale.UK).format(date);
        } catch (ParseException pe) {

            Log.e("ParseException", pe.getMessage());
        }
        // If parsing fails, the raw axis value is shown.
        return String.valueOf(value);
    }
}
