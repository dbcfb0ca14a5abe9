/*
 * Holds the five strings of a staff STK payment request; the constructor sets them once, and Gson
 * writes them under each @SerializedName key.
 */
package com.pelravik.android.home.payment.models

import com.google.gson.annotations.SerializedName

class StaffPaymentSTKRequest {
    /**
     * Arguments come in the order app, msisdn, ci, amount, productId, which differs from the order
     * of the fields below. All are strings, so swapping two is not caught at compile time.
     */
    constructor(app:String, msisdn: String, ci: String, amount: String, productId: String){
        this.app = app
        this.msisdn = msisdn
        this.ci = ci
        this.amount = amount
        this.productId = productId
    }
    @SerializedName("app")
    val app: String

    @SerializedName("msisdn")
    val msisdn: String

    @SerializedName("ci")
    val ci: String

    @SerializedName("amount")
    val amount: String

    @SerializedName("productId")
    val productId: String
}
