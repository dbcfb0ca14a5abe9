/*
 * Gson wrapper that nests an STKRequest under the JSON key "PaymentFtthStaff".
 */
package com.pelravik.android.home.authorization.models

import com.google.gson.annotations.SerializedName
import com.pelravik.android.home.payment.models.STKRequest

class ApigeeStaffPaymentRequest(@SerializedName("PaymentFtthStaff") val stkRequest: STKRequest)
