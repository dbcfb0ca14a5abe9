package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;
import com.pelravik.android.home.payment.models.STKRequest;

/**
 * Gson wrapper that nests an STKRequest under the JSON key "PaymentFtthRegular".
 */
public class ApigeeRegularPaymentRequest {
    @SerializedName("PaymentFtthRegular")
    private STKRequest regularSTKRequest;

    public STKRequest getRegularSTKRequest() {
        return regularSTKRequest;
    }

    public void setRegularSTKRequest(STKRequest regularSTKRequest) {
        this.regularSTKRequest = regularSTKRequest;
    }
}
