/*
 * Bar-graph reply that Gson builds from the server's JSON and Room stores in the barGraphData
 * table. Its samples arrive as BarGraphDataPoints in details.
 */
package com.pelravik.android.home.linkutilization.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.support.annotation.NonNull

import com.google.gson.annotations.SerializedName

/**
 * Rows are keyed by the non-null ci, so there is one stored reply per ci value.
 */
@Entity(tableName = "barGraphData")
class BarGraphResponse(
    @SerializedName("requestRefID") val requestRefID: String,
    @SerializedName("responseCode") val responseCode: String,
    @SerializedName("responseMsg") val responseMsg: String,
    @SerializedName("details") val details: List<BarGraphDataPoints>,
    @NonNull @PrimaryKey val ci: String
)
