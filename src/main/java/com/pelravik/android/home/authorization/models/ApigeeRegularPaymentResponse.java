package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;
import com.pelravik.android.home.payment.models.STKResponse;

/**
 * Gson wrapper that reads an STKResponse from the key "PaymentFtthRegular", the same key the
 * request uses.
 */
public class ApigeeRegularPaymentResponse {
    @SerializedName("PaymentFtthRegular")
    private STKResponse stkResponse;

    public STKResponse getStkResponse() {
        return stkResponse;
    }
}
