/*
 * Gson wrapper that reads an OptOUTResponse from the JSON key "OptOUTResponse".
 */
package com.pelravik.android.home.authorization.models

import com.google.gson.annotations.SerializedName
import com.pelravik.android.home.payment.models.OptOUTResponse

class ApigeeOptOUTResponse(@SerializedName("OptOUTResponse") val optOUTResponse: OptOUTResponse)
