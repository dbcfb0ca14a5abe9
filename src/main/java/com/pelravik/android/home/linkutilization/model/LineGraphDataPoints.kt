/*
 * One line-graph sample with upload and download bandwidth for a start–end window, all as Strings.
 * As a data class, equality compares all five fields.
 */
package com.pelravik.android.home.linkutilization.model

import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

data class LineGraphDataPoints(
    @SerializedName("startTime") val startTime: String,
    @SerializedName("endTime") val endTime: String,
    @SerializedName("uploadBandwidth") val uploadBandwidth: String,
    @SerializedName("downloadBandwidth") val downloadBandwidth: String,
    @PrimaryKey val ci: String
)
