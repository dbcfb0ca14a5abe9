package com.pelravik.android.home.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Class for client SSL pinning
 */

public class InterceptorResponse {

    private InterceptorResponse() {
        //Empty Constructor
    }

    /**
     * timeout is in seconds and is used for both connect and read.
     */
    public static OkHttpClient buildOkHttpClient(int timeout) {
        CertificatePinner certificatePinner;

        // The host is pinned to its current key and to its backup key.
        certificatePinner = new CertificatePinner.Builder()
                .add("api.telco.example", "sha256/Z1hhJa5KH9ZBaol9ZMD4BjgeCf1Lb5CVwoW2pOPQtFw=")
                .add("api.telco.example", "sha256/JWnvh73eWI97Ei2fU5uzeqXSNEIsIki92NhSVY7aNCg=")
                .build();

        return new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build();
    }
}
