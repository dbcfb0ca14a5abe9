/*
 * Holds the five strings of a Jubilee M-Pesa purchase request, which Gson writes under the JSON
 * key named in each @SerializedName.
 */
package com.pelravik.android.home.payment.models

import com.google.gson.annotations.SerializedName

/**
 * amount is a String, so an amount of 500 is sent quoted as "500".
 */
class JubileeBuyMpesaRequest (@SerializedName("app")
                              val app: String, @SerializedName("ci")
                               val ci: String, @SerializedName("msisdn")
                               val msisdn: String,
                               @SerializedName("productId")
                               val productId: String,
                               @SerializedName("amount")
                               val amount: String){

}
