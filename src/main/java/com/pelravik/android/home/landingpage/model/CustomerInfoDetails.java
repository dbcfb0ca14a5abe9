/*
 * Read-only Gson model: the fields are private, with getters only and no setters, so values arrive
 * solely through deserialization. They come either from the customer details reply or from the
 * JSON text in the user table. Every value is a String except the nested mobile bundle, which
 * leaves parsing of amounts and dates to callers.
 */
package com.pelravik.android.home.landingpage.model;

import com.google.gson.annotations.SerializedName;

/**
 * One account (CI) of a customer. Also stored as JSON text in the user table, so each field keeps
 * its JSON key there too. Amounts are integer strings and dates start with yyyy-MM-dd; product
 * fields are null for an account without a plan.
 */
public class CustomerInfoDetails {
    @SerializedName("ci")
    private String ci;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("estateName")
    private String estateName;
    @SerializedName("regionName")
    private String regionName;
    @SerializedName("houseNumber")
    private String houseNumber;
    @SerializedName("productName")
    private String productName;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productCost")
    private String productCost;
    /**
     * Kept as text: a caller converting it with Integer.parseInt gets, for example, 1500 from
     * "1500", and a NumberFormatException when the value is null.
     */
    @SerializedName("accountBalance")
    private String accountBalance;
    @SerializedName("prorationAmount")
    private String prorationAmount;
    /**
     * Taking substring(0, 10) of a date yields its yyyy-MM-dd part; a null date must be checked
     * first.
     */
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("expiryDate")
    private String expiryDate;
    @SerializedName("insurancePolicyNo")
    private String insurancePolicyNo;
    @SerializedName("insuranceProduct")
    private String insuranceProduct;
    @SerializedName("insuranceStartDate")
    private String insuranceStartDate;
    @SerializedName("insuranceEndDate")
    private String insuranceEndDate;
    @SerializedName("insuranceLastPayAmount")
    private String insuranceLastPayAmount;
    @SerializedName("insuranceLastPayDate")
    private String insuranceLastPayDate;
    /**
     * Only Internet Plus accounts carry the bundled data and minutes.
     */
    @SerializedName("gsmData")
    private GsmData gsmData;

    /**
     * Getters return the stored reference as is; none substitutes a default for a missing key.
     */
    public String getCi() {
        return ci;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getEstateName() {
        return estateName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductCost() {
        return productCost;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getProrationAmount() {
        return prorationAmount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getInsurancePolicyNo() {
        return insurancePolicyNo;
    }

    public String getInsuranceProduct() {
        return insuranceProduct;
    }

    public String getInsuranceStartDate() {
        return insuranceStartDate;
    }

    public String getInsuranceEndDate() {
        return insuranceEndDate;
    }

    public String getInsuranceLastPayAmount() {
        return insuranceLastPayAmount;
    }

    public String getInsuranceLastPayDate() {
        return insuranceLastPayDate;
    }

    /**
     * Null for accounts without the bundle, so callers read getData() and getMinutes() only after
     * a null check.
     */
    public GsmData getGsmData() {
        return gsmData;
    }
}
