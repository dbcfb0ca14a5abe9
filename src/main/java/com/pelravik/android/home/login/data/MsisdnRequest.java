package com.pelravik.android.home.login.data;

import com.google.gson.annotations.SerializedName;

/**
 * OTP request entry; same keys as the customer details and packages bodies.
 */
public class MsisdnRequest {
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("App")
    private String app;

    public MsisdnRequest(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
