package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;
import com.pelravik.android.home.login.data.MsisdnRequest;

import java.util.Map;

/**
 * OTP request body: the caller's map (key "OTPVBO") nested under "OTPRequest".
 */
public class ApigeeMsisdnRequest {
    @SerializedName("OTPRequest")
    private Map<String, MsisdnRequest> otpRequest;

    public void setOtpRequest(Map<String, MsisdnRequest> otpRequest) {
        this.otpRequest = otpRequest;
    }
}
