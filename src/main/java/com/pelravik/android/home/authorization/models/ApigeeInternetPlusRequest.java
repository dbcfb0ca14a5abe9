/*
 * Request envelope for an Internet Plus payment: the caller sets the inner request, and Gson
 * serializes the whole object.
 */
package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;
import com.pelravik.android.home.payment.models.InternetPlusRequest;

/**
 * Gson wrapper that nests an InternetPlusRequest under the JSON key "PaymentFtthInternetPlus".
 */
public class ApigeeInternetPlusRequest {
    @SerializedName("PaymentFtthInternetPlus")
    private InternetPlusRequest internetPlusRequest;

    public InternetPlusRequest getInternetPlusRequest() {
        return internetPlusRequest;
    }

    /**
     * If this is never called, the field stays null and Gson's default settings omit the key from
     * the JSON body.
     */
    public void setInternetPlusRequest(InternetPlusRequest internetPlusRequest) {
        this.internetPlusRequest = internetPlusRequest;
    }
}
