package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;
import com.pelravik.android.home.payment.models.InternetPlusResponse;

/**
 * Gson wrapper that reads an InternetPlusResponse from the key "PaymentFtthInternetPlus", the
 * same key the request uses.
 */
public class ApigeeInternetPlusResponse {
    @SerializedName("PaymentFtthInternetPlus")
    private InternetPlusResponse internetPlusResponse;

    public InternetPlusResponse getInternetPlusResponse() {
        return internetPlusResponse;
    }
}
