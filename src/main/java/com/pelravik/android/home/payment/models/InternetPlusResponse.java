package com.pelravik.android.home.payment.models;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of an Internet Plus push, read like STKResponse.
 */
public class InternetPlusResponse {
    @SerializedName("responseCode")
    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }
}
