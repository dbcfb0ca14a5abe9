/*
 * Carries an opt-in reply read by Gson, which matches keys by exact case.
 */
package com.pelravik.android.home.payment.models

import com.google.gson.annotations.SerializedName

class OptINResponse(
        @SerializedName("requestRefID")
        val requestRefID: String,
        @SerializedName("responseCode")
        val responseCode: String,
        @SerializedName("responseMsg")
        val responseMsg: String,
        @SerializedName("details")
        val details: String
) {
}
