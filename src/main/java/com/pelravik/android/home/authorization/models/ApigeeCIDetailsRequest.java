package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;
import com.pelravik.android.home.payment.models.CIRequest;

/**
 * Gson wrapper that nests a CIRequest under the JSON key "CIRequest".
 */
public class ApigeeCIDetailsRequest {
    @SerializedName("CIRequest")
    private CIRequest ciRequest;

    public void setCiRequest(CIRequest ciRequest) {
        this.ciRequest = ciRequest;
    }
}
