package com.pelravik.android.home.payment.models;

import com.google.gson.annotations.SerializedName;

/**
 * Plan of a looked-up account; both values are null when the account has no plan.
 */
public class CIDetails {
    @SerializedName("productName")
    private String productName;
    @SerializedName("productId")
    private String productId;

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }
}
