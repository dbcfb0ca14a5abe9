/*
 * Carries a purchase reply that Gson fills from three string keys; a key missing from the JSON
 * leaves its field null despite the non-null type.
 */
package com.pelravik.android.home.payment.models

import com.google.gson.annotations.SerializedName

class JublieeBuyMpesaResponse(
        @SerializedName("requestRefId")
        val requestRefId: String,
        @SerializedName("responseCode")
        val responseCode: String,
        @SerializedName("responseDesc")
        val responseDesc: String)
{

}
