package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;
import com.pelravik.android.home.payment.models.CIDetails;

/**
 * Account lookup reply: {"CIResponse": {"responseCode", "ciDetails"}}; "404" means no such
 * account and still carries an empty ciDetails object.
 */
public class ApigeeCIDetailsResponse {
    @SerializedName("CIResponse")
    private CIResponse ciResponse;

    public CIResponse getCiResponse() {
        return ciResponse;
    }

    public static class CIResponse {
        @SerializedName("responseCode")
        private String responseCode;
        @SerializedName("ciDetails")
        private CIDetails ciDetails;

        public String getResponseCode() {
            return responseCode;
        }

        public CIDetails getCiDetails() {
            return ciDetails;
        }
    }
}
