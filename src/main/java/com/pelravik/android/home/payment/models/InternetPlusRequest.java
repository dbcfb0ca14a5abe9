/*
 * Holds the body of a request as eight String fields. Each field is mapped by Gson's
 * @SerializedName to a JSON key, and callers fill it through the setters before it is serialized.
 * It carries the same keys as STKRequest plus beneficiaryMsisdn.
 */
package com.pelravik.android.home.payment.models;

import com.google.gson.annotations.SerializedName;

public class InternetPlusRequest {

    /**
     * Every field is a String, even amount and months, so Gson writes them as JSON strings:
     * setting amount to "1500" produces "amount":"1500", not a number.
     */
    @SerializedName("ci")
    private String ci;
    @SerializedName("amount")
    private String amount;
    @SerializedName("productId")
    private String productId;
    /**
     * The space inside the annotation changes nothing; the JSON key is still "app".
     */
    @SerializedName( "app")
    private String app;
    @SerializedName("insuranceProductId")
    private String insuranceProductId;
    @SerializedName("months")
    private String months;
    @SerializedName("msisdn")
    private String msisdn;
    /**
     * Kept apart from msisdn, so the paying number and the number that benefits can differ; this
     * key is absent from STKRequest.
     */
    @SerializedName("beneficiaryMsisdn")
    private String beneficiaryMsisdn;


    public String getInsuranceProductId() {
        return insuranceProductId;
    }

    public void setInsuranceProductId(String insuranceProductId) {
        this.insuranceProductId = insuranceProductId;
    }

    public String getApp() {
        return app;
    }

    /**
     * The setters that take an m-prefixed parameter assign the field directly, the same as the
     * this-qualified ones.
     */
    public void setApp(String mApp) {
        app = mApp;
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

    public void setCi(String mCi) {
        ci = mCi;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String mAmount) {
        amount = mAmount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String mProductId) {
        productId = mProductId;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getBeneficiaryMsisdn() {
        return beneficiaryMsisdn;
    }

    public void setBeneficiaryMsisdn(String beneficiaryMsisdn) {
        this.beneficiaryMsisdn = beneficiaryMsisdn;
    }
}
