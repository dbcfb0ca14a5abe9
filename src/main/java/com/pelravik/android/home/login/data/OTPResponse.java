/*
 * Gson maps the reply's JSON keys onto four string fields through the SerializedName annotations,
 * so each key must keep its exact spelling and case. The getters and setters only read or replace
 * those fields.
 */
package com.pelravik.android.home.login.data;

import com.google.gson.annotations.SerializedName;

public class OTPResponse {
    /**
     * The JSON keys are matched exactly, so "errorCode" in camel case and "ResponseRefID" in
     * Pascal case must both stay as the server sends them.
     */
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("ResponseRefID")
    private String responseRefId;

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("GeneratedOTP")
    private String generatedOTP;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getResponseRefId() {
        return responseRefId;
    }

    public void setResponseRefId(String responseRefId) {
        this.responseRefId = responseRefId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getGeneratedOTP() {
        return generatedOTP;
    }

    public void setGeneratedOTP(String generatedOTP) {
        this.generatedOTP = generatedOTP;
    }
}
