/*
 * Gson wrapper that nests a JubileeBuyMpesaRequest under the JSON key "JubileeBuyMpesaRequest"
 * when serialized.
 */
package com.pelravik.android.home.authorization.models

import com.google.gson.annotations.SerializedName
import com.pelravik.android.home.payment.models.JubileeBuyMpesaRequest

class ApigeeJublieeBuyMpesaRequest (@SerializedName("JubileeBuyMpesaRequest") val jubileeBuyMpesaRequest: JubileeBuyMpesaRequest)
