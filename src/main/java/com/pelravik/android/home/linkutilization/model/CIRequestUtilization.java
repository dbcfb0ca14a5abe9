package com.pelravik.android.home.linkutilization.model;

import com.google.gson.annotations.SerializedName;

/**
 * Account whose link utilization is asked for, nested by BarGraphRequest and LineGraphRequest.
 */
public class CIRequestUtilization {
    @SerializedName("app")
    private String app;
    @SerializedName("ci")
    private String ci;

    public void setApp(String app) {
        this.app = app;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }
}
