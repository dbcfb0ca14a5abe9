package com.pelravik.android.home.landingpage.model;

import com.google.gson.annotations.SerializedName;

/**
 * Mobile bundle that comes with an Internet Plus plan, as display text (e.g. "10GB", "500").
 */
public class GsmData {
    @SerializedName("data")
    private String data;
    @SerializedName("minutes")
    private String minutes;

    public String getData() {
        return data;
    }

    public String getMinutes() {
        return minutes;
    }
}
