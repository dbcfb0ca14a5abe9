/*
 * Holds the app and ci strings that Gson writes as an opt-out request body.
 */
package com.pelravik.android.home.payment.models

import com.google.gson.annotations.SerializedName

class OptOUTRequest(
        @SerializedName("app")
        val app: String,
        @SerializedName("ci")
        val ci: String
) {




}
