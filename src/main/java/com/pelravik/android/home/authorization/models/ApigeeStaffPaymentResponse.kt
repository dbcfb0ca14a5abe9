/*
 * Gson wrapper that reads an STKResponse from the JSON key "PaymentFtthStaff", the same key the
 * request uses.
 */
package com.pelravik.android.home.authorization.models

import com.google.gson.annotations.SerializedName
import com.pelravik.android.home.payment.models.STKResponse

class ApigeeStaffPaymentResponse(@SerializedName("PaymentFtthStaff") val stkResponse : STKResponse)
