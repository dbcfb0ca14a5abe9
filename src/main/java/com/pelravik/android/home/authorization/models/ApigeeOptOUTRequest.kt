/*
 * Gson wrapper that nests an OptOUTRequest under the JSON key "OptOUTRequest".
 */
package com.pelravik.android.home.authorization.models

import com.google.gson.annotations.SerializedName
import com.pelravik.android.home.payment.models.OptOUTRequest

class ApigeeOptOUTRequest(@SerializedName("OptOUTRequest") val optOUTRequest: OptOUTRequest)
