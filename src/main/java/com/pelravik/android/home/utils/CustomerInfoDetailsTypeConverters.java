/*
 * Room type converters that turn lists of model objects into JSON strings and back using Gson. A
 * null column value is read as an empty list, not null. Both Gson fields are built with default
 * settings, so text written by one can be read by the other.
 */
package com.pelravik.android.home.utils;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelravik.android.home.landingpage.model.CustomerInfoDetails;
import com.pelravik.android.home.linkutilization.model.BarGraphDataPoints;
import com.pelravik.android.home.linkutilization.model.LineGraphDataPoints;
import com.pelravik.android.home.payment.models.Packages;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class CustomerInfoDetailsTypeConverters {
    private static Gson gson = new Gson();
    private static Gson gsonPackages = new Gson();

    private CustomerInfoDetailsTypeConverters() {
        throw new IllegalStateException("Utility Class");
    }

  @TypeConverter
  public static List<CustomerInfoDetails> stringToCustomerInfoDetailsList(String data) {
    if (data == null) {
      // Collections.emptyList is immutable, so a caller that adds to the returned list gets an
      // UnsupportedOperationException.
      return Collections.emptyList();}
    // The anonymous TypeToken subclass keeps the full generic type. Without it, Gson would fill
    // the list with generic maps instead of CustomerInfoDetails objects.
    Type listType = new TypeToken<List<CustomerInfoDetails>>() {
    }.getType();

    // Gson returns null for empty input and for the text "null", so a null result can still come
    // back on this path.
    return gson.fromJson(data, listType);
  }

    @TypeConverter
    public static String customerInforDetailsListToString(List<CustomerInfoDetails> customerInfoDetails) {
        // A null list is written as the text "null", which reads back as null rather than as the
        // empty list.
        return gson.toJson(customerInfoDetails);
    }

  public static List<Packages> stringToPackagesList(String dataPackages) {
    if (dataPackages == null) {
      return Collections.emptyList();
    }

    Type listType = new TypeToken<List<Packages>>() {
    }.getType();

    return gsonPackages.fromJson(dataPackages, listType);
  }

  @TypeConverter
  public static String packagesListToString(List<Packages> packages) {
    return gsonPackages.toJson(packages);
  }

  @TypeConverter
  public static List<LineGraphDataPoints> stringToLineGraphDataPoints(String data) {
    if (data == null) {
      return Collections.emptyList();
    }

    Type listType = new TypeToken<List<LineGraphDataPoints>>() {}.getType();

    return gson.fromJson(data, listType);
  }

  @TypeConverter
  public static String dataPointsListToString(List<LineGraphDataPoints> lineGraphDataPoints) {
    // Writes with gsonPackages while the matching reader uses gson. Both have default settings, so
    // the round trip still gives the same values.
    return gsonPackages.toJson(lineGraphDataPoints);
  }

    @TypeConverter
    public static List<BarGraphDataPoints> stringToBarGraphDataPoints(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<BarGraphDataPoints>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String dataPointsBarGraphListToString(List<BarGraphDataPoints> dataPointsBarGraph) {
        return gsonPackages.toJson(dataPointsBarGraph);
    }

}
