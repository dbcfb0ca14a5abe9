/*
 * Measures the gap between two java.util.Date values with Joda-Time, either as whole calendar days
 * or as raw milliseconds. Each public method calls JodaTimeAndroid.init with the given context
 * before it makes any Joda call.
 */
package com.pelravik.android.home.utils;

import android.content.Context;

import java.util.Date;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class CalculateDaysRemaining {

  private CalculateDaysRemaining() {
    //empty constructor
  }

  public static int calculateNumberOfDaysRemaining(Date startDate, Date endDate, Context context) {
    JodaTimeAndroid.init(context);
    LocalDate endDays = convertToLocalDate(endDate);
    LocalDate startDays = convertToLocalDate(startDate);
    // Only the local dates are compared and times of day are dropped, so 23:00 to 01:00 on the
    // next day gives 1. An end before the start gives a negative count.
    return Days.daysBetween(startDays, endDays).getDays();
  }

    public static long calculateMillisBetween(Date startDate, Date endDate, Context context) {
        JodaTimeAndroid.init(context);
        DateTime start = new DateTime(startDate);
        DateTime end = new DateTime(endDate);
        // A one-minute gap returns 60000.
        return end.getMillis() - start.getMillis();
    }

    private static LocalDate convertToLocalDate(Date dateToConvert) {
        // A null Date comes back as null rather than throwing here.
        return dateToConvert == null ? null : new LocalDate(dateToConvert);
    }
}
