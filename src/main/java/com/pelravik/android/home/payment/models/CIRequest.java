package com.pelravik.android.home.payment.models;

import com.google.gson.annotations.SerializedName;

/**
 * Account lookup body with the same keys as the opt-in body.
 */
public class CIRequest {
    @SerializedName("app")
    private String app;
    @SerializedName("ci")
    private String ci;

    public void setApp(String app) {
        this.app = app;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }
}
