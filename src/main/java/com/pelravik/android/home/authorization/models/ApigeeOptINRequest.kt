/*
 * Gson wrapper that nests an OptINRequest under the JSON key "OptINRequest".
 */
package com.pelravik.android.home.authorization.models

import com.google.gson.annotations.SerializedName
import com.pelravik.android.home.payment.models.OptINRequest

class ApigeeOptINRequest (@SerializedName("OptINRequest") val optINRequest: OptINRequest)
