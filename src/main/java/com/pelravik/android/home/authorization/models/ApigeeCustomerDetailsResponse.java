/*
 * Gson model with one field that receives the customer payload; the response code and account list
 * are read from the returned CustomerInfo.
 */
package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;
import com.pelravik.android.home.landingpage.model.CustomerInfo;

/**
 * Reply to the "GetCustomerDetails" request, under the key "GetCustomerDetailsResponse".
 */
public class ApigeeCustomerDetailsResponse {
    @SerializedName("GetCustomerDetailsResponse")
    private CustomerInfo customerDetailsResponse;

    public CustomerInfo getCustomerDetailsResponse() {
        return customerDetailsResponse;
    }
}
