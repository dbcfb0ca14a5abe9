/*
 * Holds one bar-graph sample that Gson fills from a details entry. Every value, bandwidth and
 * connection counts included, stays a String, so callers parse numbers themselves.
 */
package com.pelravik.android.home.linkutilization.model

import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

class BarGraphDataPoints(
        @SerializedName("startTime")
       val startTime:String,
        @SerializedName("endTime")
       val endTime:String,
        @SerializedName("serviceName")
       val serviceName:String,
        @SerializedName("bandwidth")
       val bandwidth:String,
        @SerializedName("liveConnections")
       val liveConnections:String,
       @PrimaryKey val ci:String
)
