package com.pelravik.android.home.utils;

import com.pelravik.android.home.authorization.models.AccessTokenResponse;
import com.pelravik.android.home.authorization.models.ApigeeBarGraphResponse;
import com.pelravik.android.home.authorization.models.ApigeeCIDetailsRequest;
import com.pelravik.android.home.authorization.models.ApigeeCIDetailsResponse;
import com.pelravik.android.home.authorization.models.ApigeeChangePlanRequest;
import com.pelravik.android.home.authorization.models.ApigeeChangePlanResponse;
import com.pelravik.android.home.authorization.models.ApigeeCustomerDetailsResponse;
import com.pelravik.android.home.authorization.models.ApigeeInternetPlusRequest;
import com.pelravik.android.home.authorization.models.ApigeeInternetPlusResponse;
import com.pelravik.android.home.authorization.models.ApigeeJublieeBuyMpesaRequest;
import com.pelravik.android.home.authorization.models.ApigeeJublieeBuyMpesaResponse;
import com.pelravik.android.home.authorization.models.ApigeeLineGraphResponse;
import com.pelravik.android.home.authorization.models.ApigeeMsisdnRequest;
import com.pelravik.android.home.authorization.models.ApigeeOTPResponse;
import com.pelravik.android.home.authorization.models.ApigeeOptINRequest;
import com.pelravik.android.home.authorization.models.ApigeeOptINResponse;
import com.pelravik.android.home.authorization.models.ApigeeOptOUTRequest;
import com.pelravik.android.home.authorization.models.ApigeeOptOUTResponse;
import com.pelravik.android.home.authorization.models.ApigeePackagesResponse;
import com.pelravik.android.home.authorization.models.ApigeeRegularPaymentRequest;
import com.pelravik.android.home.authorization.models.ApigeeRegularPaymentResponse;
import com.pelravik.android.home.authorization.models.ApigeeStaffPaymentRequest;
import com.pelravik.android.home.authorization.models.ApigeeStaffPaymentResponse;
import com.pelravik.android.home.linkutilization.model.BarGraphRequest;
import com.pelravik.android.home.linkutilization.model.LineGraphRequest;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * contains all the network calls made by the application
 * Each method returns a {@link Call} of its response model
 *
 */
public interface NetworkInterface {

    /**
     * method to call the OAuth API to request an access token using client credentials
     *
     * @param contentType value of the Content-Type header
     * @param authorization value of the Authorization header
     * @return the call for the access token response
     *
     */
    @GET("/oauth/v1/generate?grant_type=client_credentials")
    Call<AccessTokenResponse> requestAccessToken(@Header("Content-Type") final String contentType, @Header("Authorization") String authorization);

    /**
     *  method to call the get link utilization bar graph api
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN",
            "Accept-Encoding: application/json"})
    @POST("routerservice/router/getBarGraphData")
    Call<ApigeeBarGraphResponse> getBarGraphData(@Header("X-Source-CountryCode") String sourceCountryCode,
                                                 @Header("X-Source-Division") String sourceDivision,
                                                 @Header("X-Source-Operator") String sourceOperator,
                                                 @Header("X-Source-System") String sourceSystem,
                                                 @Header("X-Source-Timestamp") String timeStamp,
                                                 @Header("X-Source-Identity-Token-0") String sourceIdentityToken,
                                                 @Header("X-MessageID") String messageId,
                                                 @Header("X-Correlation-ConversationID") String correlatedConversationId,
                                                 @Header("Authorization") String authorization,
                                                 @Header("X-DeviceId") String deviceID,
                                                 @Header("X-DeviceToken") String deviceToken,
                                                 @Header("X-MSISDN") String msisdn,
                                                 @Header("X-App") String app,
                                                 @Body BarGraphRequest barGraphPayload);

    /**
     * method to call the get link utilization line graph api
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN",
            "Accept-Encoding: application/json"})
    @POST("routerservice/router/getLineGraphData")
    Call<ApigeeLineGraphResponse> getLineGraphData(@Header("X-Source-CountryCode") String sourceCountryCode,
                                                   @Header("X-Source-Division") String sourceDivision,
                                                   @Header("X-Source-Operator") String sourceOperator,
                                                   @Header("X-Source-System") String sourceSystem,
                                                   @Header("X-Source-Timestamp") String timeStamp,
                                                   @Header("X-Source-Identity-Token-0") String sourceIdentityToken,
                                                   @Header("X-MessageID") String messageId,
                                                   @Header("X-Correlation-ConversationID") String correlatedConversationId,
                                                   @Header("Authorization") String authorization,
                                                   @Header("X-DeviceId") String deviceID,
                                                   @Header("X-DeviceToken") String deviceToken,
                                                   @Header("X-MSISDN") String msisdn,
                                                   @Header("X-App") String app,
                                                   @Body LineGraphRequest lineGraphPayload);

    /**
     * method to call the get package api to return packages for change plan and payment subscription packages
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN",
            "Accept-Encoding: application/json"})
    @POST("getPackages")
    Call<ApigeePackagesResponse> getPackages(@Header("X-Source-CountryCode") String sourceCountryCode,
                                             @Header("X-Source-Division") String sourceDivision,
                                             @Header("X-Source-Operator") String sourceOperator,
                                             @Header("X-Source-System") String sourceSystem,
                                             @Header("X-Source-Timestamp") String timeStamp,
                                             @Header("X-Source-Identity-Token-0") String sourceIdentityToken,
                                             @Header("X-MessageID") String messageId,
                                             @Header("X-Correlation-ConversationID") String correlatedConversationId,
                                             @Header("Authorization") String authorization,
                                             @Header("X-DeviceId") String deviceID,
                                             @Header("X-DeviceToken") String deviceToken,
                                             @Header("X-MSISDN") String msisdn,
                                             @Header("X-App") String app,
                                             @Body HashMap getPackagesPayload);

    /**
     * method to call the get customer details api to return customer details of particular customers registered
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN",
            "Accept: application/json"})
    @POST("getCustomerDetails")
    Call<ApigeeCustomerDetailsResponse> getCustomerDetails(@Header("X-Source-CountryCode") String sourceCountryCode,
                                                           @Header("X-Source-Division") String sourceDivision,
                                                           @Header("X-Source-Operator") String sourceOperator,
                                                           @Header("X-Source-System") String sourceSystem,
                                                           @Header("X-Source-Timestamp") String timeStamp,
                                                           @Header("X-Source-Identity-Token-0") String sourceIdentityToken,
                                                           @Header("X-MessageID") String messageId,
                                                           @Header("X-Correlation-ConversationID") String correlatedConversationId,
                                                           @Header("Authorization") String authorization,
                                                           @Header("X-DeviceId") String deviceID,
                                                           @Header("X-DeviceToken") String deviceToken,
                                                           @Header("X-MSISDN") String msisdn,
                                                           @Header("X-App") String app,
                                                           @Body HashMap getCustomerDetailsPayload);

    /**
     * method to call the auth otp api
     *
     */
    @POST("auth/otp/generate")
    public Call<ApigeeOTPResponse> getLegitOTP(@Header("Content-Type") final String contentType,
                                                         @Header("Accept-Encoding") final String acceptEncoding,
                                                         @Header("Accept-Language") final String acceptLanguage,
                                                         @Header("X-Source-CountryCode") String countryCode,
                                                         @Header("X-Source-Division") String division,
                                                         @Header("X-Source-Operator") String operator,
                                                         @Header("X-Source-System") String system,
                                                         @Header("X-Source-Timestamp") String timeStamp,
                                                         @Header("X-Source-Identity-Token-0") String identityToken,
                                                         @Header("X-MessageID") String messageID,
                                                         @Header("X-Correlation-ConversationID") String conversationID,
                                                         @Header("Authorization") String Authorization,
                                                         @Header("X-DeviceId") String deviceID,
                                                         @Header("X-DeviceToken") String deviceToken,
                                                         @Header("X-MSISDN") String MSISDN,
                                                         @Header("X-App") String apigeeEnv,
                                                         @Body ApigeeMsisdnRequest apigeeMsisdnRequest);

    /**
     * method to call the ci details api to check the debit order details if customer has already opted in
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN"})
    @POST("getCI")
    Call<ApigeeCIDetailsResponse> getCIDetails(@Header("X-Source-CountryCode") String countryCode,
                                               @Header("X-Source-Division") String division,
                                               @Header("X-Source-Operator") String operator,
                                               @Header("X-Source-System") String system,
                                               @Header("X-Source-Timestamp") String timeStamp,
                                               @Header("X-Source-Identity-Token-0") String identityToken,
                                               @Header("X-MessageID") String messageID,
                                               @Header("X-Correlation-ConversationID") String conversationID,
                                               @Header("Authorization") String Authorization,
                                               @Header("X-DeviceId") String deviceID,
                                               @Header("X-DeviceToken") String deviceToken,
                                               @Header("X-MSISDN") String MSISDN,
                                               @Header("X-App") String apigeeEnv,
                                               @Body ApigeeCIDetailsRequest apigeeCIDetailsRequest);


    /**
     * method to call the ftth stk push api for regular payment
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN",
            "Accept-Encoding: application/json"})
    @POST("paymentFtth/regular")
    Call<ApigeeRegularPaymentResponse> pushSTK(@Header("X-Source-CountryCode") String countryCode,
                                               @Header("X-Source-Division") String division,
                                               @Header("X-Source-Operator") String operator,
                                               @Header("X-Source-System") String system,
                                               @Header("X-Source-Timestamp") String timeStamp,
                                               @Header("X-Source-Identity-Token-0") String identityToken,
                                               @Header("X-MessageID") String messageID,
                                               @Header("X-Correlation-ConversationID") String conversationID,
                                               @Header("Authorization") String Authorization,
                                               @Header("X-DeviceId") String deviceID,
                                               @Header("X-DeviceToken") String deviceToken,
                                               @Header("X-MSISDN") String MSISDN,
                                               @Header("X-App") String apigeeEnv,
                                               @Body ApigeeRegularPaymentRequest regularPaymentRequest);

    /**
     * method to call the ftth stk push api for regular payment for internet plus section
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN",
            "Accept-Encoding: application/json"})
    @POST("paymentFtth/internetPlus")
    Call<ApigeeInternetPlusResponse> pushSTKInternetPlus(@Header("X-Source-CountryCode") String countryCode,
                                               @Header("X-Source-Division") String division,
                                               @Header("X-Source-Operator") String operator,
                                               @Header("X-Source-System") String system,
                                               @Header("X-Source-Timestamp") String timeStamp,
                                               @Header("X-Source-Identity-Token-0") String identityToken,
                                               @Header("X-MessageID") String messageID,
                                               @Header("X-Correlation-ConversationID") String conversationID,
                                               @Header("Authorization") String Authorization,
                                               @Header("X-DeviceId") String deviceID,
                                               @Header("X-DeviceToken") String deviceToken,
                                               @Header("X-MSISDN") String MSISDN,
                                               @Header("X-App") String apigeeEnv,
                                               @Body ApigeeInternetPlusRequest apigeeInternetPlusRequest);

    /**
     * method to call the ftth stk push api for staff payment
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN",
            "Accept-Encoding: application/json"})
    @POST("paymentFtth/staff")
    Call<ApigeeStaffPaymentResponse> pushStaffSTK(@Header("X-Source-CountryCode") String countryCode,
                                                  @Header("X-Source-Division") String division,
                                                  @Header("X-Source-Operator") String operator,
                                                  @Header("X-Source-System") String system,
                                                  @Header("X-Source-Timestamp") String timeStamp,
                                                  @Header("X-Source-Identity-Token-0") String identityToken,
                                                  @Header("X-MessageID") String messageID,
                                                  @Header("X-Correlation-ConversationID") String conversationID,
                                                  @Header("Authorization") String Authorization,
                                                  @Header("X-DeviceId") String deviceID,
                                                  @Header("X-DeviceToken") String deviceToken,
                                                  @Header("X-MSISDN") String MSISDN,
                                                  @Header("X-App") String apigeeEnv,
                                                  @Body ApigeeStaffPaymentRequest staffPaymentRequest);

    /**
     * method to call the opt in api to subscribe customer for the debit order
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN",
            "Accept-Encoding: application/json"})
    @POST("payments/opt/in")
    Call<ApigeeOptINResponse> optInNetworkCall(@Header("X-Source-CountryCode") String countryCode,
                                               @Header("X-Source-Division") String division,
                                               @Header("X-Source-Operator") String operator,
                                               @Header("X-Source-System") String system,
                                               @Header("X-Source-Timestamp") String timeStamp,
                                               @Header("X-Source-Identity-Token-0") String identityToken,
                                               @Header("X-MessageID") String messageID,
                                               @Header("X-Correlation-ConversationID") String conversationID,
                                               @Header("Authorization") String Authorization,
                                               @Header("X-DeviceId") String deviceID,
                                               @Header("X-DeviceToken") String deviceToken,
                                               @Header("X-MSISDN") String MSISDN,
                                               @Header("X-App") String apigeeEnv,
                                               @Body ApigeeOptINRequest apigeeOptINRequest);

    /**
     * method to call the opt out api to be used to unsubscribe customer from the debit order
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN",
            "Accept-Encoding: application/json"})
    @POST("payments/opt/out")
    Call<ApigeeOptOUTResponse> optOutNetworkCall(@Header("X-Source-CountryCode") String countryCode,
                                               @Header("X-Source-Division") String division,
                                               @Header("X-Source-Operator") String operator,
                                               @Header("X-Source-System") String system,
                                               @Header("X-Source-Timestamp") String timeStamp,
                                               @Header("X-Source-Identity-Token-0") String identityToken,
                                               @Header("X-MessageID") String messageID,
                                               @Header("X-Correlation-ConversationID") String conversationID,
                                               @Header("Authorization") String Authorization,
                                               @Header("X-DeviceId") String deviceID,
                                               @Header("X-DeviceToken") String deviceToken,
                                               @Header("X-MSISDN") String MSISDN,
                                               @Header("X-App") String apigeeEnv,
                                               @Body ApigeeOptOUTRequest apigeeOptOUTRequest);

    /**
     * method to call the insurance buy mpesa api for the standalone insurance payment
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN",
            "Accept-Encoding: application/json"})
    @POST("onlinesubscriptions/jubilee/buyMpesa")
    Call<ApigeeJublieeBuyMpesaResponse> pushSTKInsuranceStandAlone(@Header("X-Source-CountryCode") String countryCode,
                                                     @Header("X-Source-Division") String division,
                                                     @Header("X-Source-Operator") String operator,
                                                     @Header("X-Source-System") String system,
                                                     @Header("X-Source-Timestamp") String timeStamp,
                                                     @Header("X-Source-Identity-Token-0") String identityToken,
                                                     @Header("X-MessageID") String messageID,
                                                     @Header("X-Correlation-ConversationID") String conversationID,
                                                     @Header("Authorization") String Authorization,
                                                     @Header("X-DeviceId") String deviceID,
                                                     @Header("X-DeviceToken") String deviceToken,
                                                     @Header("X-MSISDN") String MSISDN,
                                                     @Header("X-App") String apigeeEnv,
                                                     @Body ApigeeJublieeBuyMpesaRequest buyMpesaRequest);

    /**
     * method to call the change plan api
     *
     */
    @Headers({"Content-Type: application/json",
            "Accept-Language: EN",
            "Accept-Encoding: application/json"})
    @POST("changePlanFtth/regular")
    Call<ApigeeChangePlanResponse> changePlan(@Header("X-Source-CountryCode") String countryCode,
                                              @Header("X-Source-Division") String division,
                                              @Header("X-Source-Operator") String operator,
                                              @Header("X-Source-System") String system,
                                              @Header("X-Source-Timestamp") String timeStamp,
                                              @Header("X-Source-Identity-Token-0") String identityToken,
                                              @Header("X-MessageID") String messageID,
                                              @Header("X-Correlation-ConversationID") String conversationID,
                                              @Header("Authorization") String Authorization,
                                              @Header("X-DeviceId") String deviceID,
                                              @Header("X-DeviceToken") String deviceToken,
                                              @Header("X-MSISDN") String MSISDN,
                                              @Header("X-App") String apigeeEnv,
                                              @Body ApigeeChangePlanRequest changePlanRequest);
}
