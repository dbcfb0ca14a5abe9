/*
 * Builds a Retrofit instance for the contract API that converts JSON with Gson, returns RxJava2
 * types, and uses the client from InterceptorResponse.
 */
package com.pelravik.android.home.login.viewmodel;

import com.pelravik.android.home.utils.InterceptorResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginRetrofitInterface {
    /**
     * Private so the class is only used through its static factory.
     */
    private LoginRetrofitInterface() {
    }

    public static Retrofit retrofitInstance() {

        // Each call builds a new instance. It passes 40 to buildOkHttpClient, where
        // UserLoginViewModel passes 50.
        return new Retrofit.Builder()
                .baseUrl("https://api.operator.example/contract/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(InterceptorResponse.buildOkHttpClient(40)).build();
    }
}
