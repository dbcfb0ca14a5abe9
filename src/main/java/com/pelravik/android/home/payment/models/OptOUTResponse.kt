/*
 * Carries an opt-out reply read by Gson; it has the same keys as the opt-in reply except details.
 */
package com.pelravik.android.home.payment.models

import com.google.gson.annotations.SerializedName

class OptOUTResponse(@SerializedName("requestRefID")
                     val requestRefID: String,
                     @SerializedName("responseCode")
                     val responseCode: String,
                     @SerializedName("responseMsg")
                     val responseMsg: String)
{

}
