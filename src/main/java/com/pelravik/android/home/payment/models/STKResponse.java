package com.pelravik.android.home.payment.models;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of an STK push; the inner code is a string such as "200" or "601".
 */
public class STKResponse {
    @SerializedName("responseCode")
    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }
}
