/*
 * Line-graph reply that Gson parses from the server's JSON and Room keeps in the lineGraphData
 * table. Its samples arrive as LineGraphDataPoints in details.
 */
package com.pelravik.android.home.linkutilization.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * Rows are keyed by ci, so there is one stored reply per ci value.
 */
@Entity(tableName = "lineGraphData")
class LineGraphResponse(
        @SerializedName("requestRefID") val requestRefID: String,
        @SerializedName("responseCode") val responseCode: String,
        @SerializedName("responseMsg") val responseMsg: String,
        @SerializedName("details") val details: List<LineGraphDataPoints>,
        @PrimaryKey val ci: String
)
