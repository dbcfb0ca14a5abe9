/*
 * Gson model for the OTP reply, unwrapped in two steps: getOtpResponse() and then getOtpVbo().
 */
package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;
import com.pelravik.android.home.login.data.OTPResponse;

/**
 * OTP reply: {"OTPResponse": {"OTPVBO": OTPResponse}}, mirroring the request's keys.
 */
public class ApigeeOTPResponse {
    @SerializedName("OTPResponse")
    private OtpResponse otpResponse;

    public OtpResponse getOtpResponse() {
        return otpResponse;
    }

    public static class OtpResponse {
        @SerializedName("OTPVBO")
        private OTPResponse otpVbo;

        /**
         * Either level is null when its key is missing from the reply, so check getOtpResponse()
         * before calling this.
         */
        public OTPResponse getOtpVbo() {
            return otpVbo;
        }
    }
}
