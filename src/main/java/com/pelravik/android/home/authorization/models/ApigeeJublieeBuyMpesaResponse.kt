/*
 * Gson model for a Jubilee buy M-Pesa reply: the nested response under "JubileeBuyMpesaResponse",
 * plus status, version and last-modified strings.
 */
package com.pelravik.android.home.authorization.models

import com.google.gson.annotations.SerializedName
import com.pelravik.android.home.payment.models.JublieeBuyMpesaResponse

class ApigeeJublieeBuyMpesaResponse(@SerializedName("JubileeBuyMpesaResponse") val insuranceResponse: JublieeBuyMpesaResponse, @SerializedName(
        "Status") val status: String, @SerializedName("Version")val version: String,@SerializedName("LastModified")val lastModified: String)
