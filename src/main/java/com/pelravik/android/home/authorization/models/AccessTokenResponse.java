package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth client-credentials reply; only the token itself is read.
 */
public class AccessTokenResponse {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
