/*
 * Holds the body of a request as seven String fields. Each field is mapped by Gson's
 * @SerializedName to a JSON key, and callers fill it through the setters before it is serialized.
 */
package com.pelravik.android.home.payment.models;

import com.google.gson.annotations.SerializedName;

public class STKRequest {
    /**
     * Values are Strings, so numeric data such as amount or months is sent as quoted JSON strings.
     */
    @SerializedName("ci")
    private String ci;
    @SerializedName("amount")
    private String amount;
    @SerializedName("productId")
    private String productId;
    /**
     * The space inside the annotation does not alter the key, which stays "app".
     */
    @SerializedName( "app")
    private String app;
    @SerializedName("insuranceProductId")
    private String insuranceProductId;
    @SerializedName("months")
    private String months;
    /**
     * There is only this one number field here; InternetPlusRequest adds a separate
     * beneficiaryMsisdn.
     */
    @SerializedName("msisdn")
    private String msisdn;

    public String getInsuranceProductId() {
        return insuranceProductId;
    }

    public void setInsuranceProductId(String insuranceProductId) {
        this.insuranceProductId = insuranceProductId;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getApp() {
        return app;
    }
    public void setApp(String app) {
        this.app = app;
    }
    public String getMsisdn() {
        return msisdn;
    }
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
    public String getCi() {
        return ci;
    }
    public void setCi(String ci) {
        this.ci = ci;
    }
    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getProductId() {
        return productId;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
}
