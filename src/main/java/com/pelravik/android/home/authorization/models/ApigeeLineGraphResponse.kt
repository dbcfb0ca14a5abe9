/*
 * Gson wrapper that reads a LineGraphResponse from the JSON key "LineGraphResponse".
 */
package com.pelravik.android.home.authorization.models

import com.google.gson.annotations.SerializedName
import com.pelravik.android.home.linkutilization.model.LineGraphResponse

class ApigeeLineGraphResponse (@SerializedName("LineGraphResponse") val lineGraphResponse: LineGraphResponse)
