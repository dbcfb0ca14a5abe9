/*
 * Gson wrapper that reads an OptINResponse from the JSON key "OptINResponse".
 */
package com.pelravik.android.home.authorization.models

import com.google.gson.annotations.SerializedName
import com.pelravik.android.home.payment.models.OptINResponse

class ApigeeOptINResponse(@SerializedName("OptINResponse") val optINResponse: OptINResponse)
