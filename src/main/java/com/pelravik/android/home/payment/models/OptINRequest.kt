/*
 * Holds the app and ci strings that Gson writes as an opt-in request body.
 */
package com.pelravik.android.home.payment.models

import com.google.gson.annotations.SerializedName

class OptINRequest(
        @SerializedName("app")
        val app: String,
        @SerializedName("ci")
        val ci: String
) {



}
