package com.pelravik.android.home.landingpage.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * Room table "user": one row per phone number, holding that customer's accounts (stored as JSON
 * text by the database's type converters) and the device token the server issued.
 */
@Entity(tableName = "user")
public class User {

    @PrimaryKey
    @NonNull
    private String msisdn;
    private List<CustomerInfoDetails> customerCIData;
    private String deviceToken;
    /**
     * Non-null marks a staff account (HomeFragment); the customer details response does not set
     * it, so it is only ever read back from the column.
     */
    private String userType;

    public User(@NonNull String msisdn) {
        this.msisdn = msisdn;
    }

    @NonNull
    public String getMsisdn() {
        return msisdn;
    }

    public List<CustomerInfoDetails> getCustomerCIData() {
        return customerCIData;
    }

    public void setCustomerCIData(List<CustomerInfoDetails> customerCIData) {
        this.customerCIData = customerCIData;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
