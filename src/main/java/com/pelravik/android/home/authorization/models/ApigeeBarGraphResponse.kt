/*
 * Gson wrapper that reads a BarGraphResponse from the JSON key "BarGraphResponse".
 */
package com.pelravik.android.home.authorization.models

import com.google.gson.annotations.SerializedName
import com.pelravik.android.home.linkutilization.model.BarGraphResponse

class ApigeeBarGraphResponse (@SerializedName("BarGraphResponse") val barGraphResponse: BarGraphResponse)
