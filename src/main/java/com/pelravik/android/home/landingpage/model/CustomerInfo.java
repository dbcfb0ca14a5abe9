package com.pelravik.android.home.landingpage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Customer details reply: an inner response code ("210" means the session is invalid), the
 * customer's accounts, and the device token the server issued for this session.
 */
public class CustomerInfo {
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("deviceToken")
    private String deviceToken;
    /**
     * Absent when the number has no accounts.
     */
    @SerializedName("details")
    private List<CustomerInfoDetails> customerInfoDetails;

    public String getResponseCode() {
        return responseCode;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public List<CustomerInfoDetails> getCustomerInfoDetails() {
        return customerInfoDetails;
    }
}
