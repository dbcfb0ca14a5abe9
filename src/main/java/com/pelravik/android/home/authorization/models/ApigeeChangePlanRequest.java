package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;
import com.pelravik.android.home.payment.models.STKRequest;

/**
 * Gson wrapper that nests an STKRequest under the JSON key "ChangePlanFtthRegular".
 */
public class ApigeeChangePlanRequest {
    @SerializedName("ChangePlanFtthRegular")
    private STKRequest regularSTKRequest;

    public void setRegularSTKRequest(STKRequest regularSTKRequest) {
        this.regularSTKRequest = regularSTKRequest;
    }
}
