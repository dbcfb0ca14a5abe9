/*
 * Sends the app's payment, plan-change, insurance and account-lookup requests through Retrofit and
 * turns each reply into LiveData updates, dialogs, snackbars or a move to another screen. Every
 * request method builds the same header values: a timestamp, two fresh UUIDs, a bearer string and
 * device fields read from default shared preferences. It then enqueues the call, and on a 2xx
 * reply hands the body to a private handler that matches a string response code. Shared state
 * lives in the LiveData fields, mainly stkPushed for payment outcomes and ciValid with ciDetails
 * for the account lookup. Callers must pass an Activity that is also an AppCompatActivity.
 */
package com.pelravik.android.home.payment.data

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ProgressBar
import android.widget.Spinner

import com.pelravik.android.home.R
import com.pelravik.android.home.authorization.models.ApigeeCIDetailsRequest
import com.pelravik.android.home.authorization.models.ApigeeCIDetailsResponse
import com.pelravik.android.home.authorization.models.ApigeeChangePlanRequest
import com.pelravik.android.home.authorization.models.ApigeeChangePlanResponse
import com.pelravik.android.home.authorization.models.ApigeeInternetPlusRequest
import com.pelravik.android.home.authorization.models.ApigeeInternetPlusResponse
import com.pelravik.android.home.authorization.models.ApigeeJublieeBuyMpesaRequest
import com.pelravik.android.home.authorization.models.ApigeeJublieeBuyMpesaResponse
import com.pelravik.android.home.authorization.models.ApigeeRegularPaymentRequest
import com.pelravik.android.home.authorization.models.ApigeeRegularPaymentResponse
import com.pelravik.android.home.payment.models.CIDetails
import com.pelravik.android.home.payment.models.CIRequest
import com.pelravik.android.home.payment.models.InternetPlusResponse
import com.pelravik.android.home.payment.models.JubileeBuyMpesaRequest
import com.pelravik.android.home.payment.models.JublieeBuyMpesaResponse
import com.pelravik.android.home.payment.models.OptOUTRequest
import com.pelravik.android.home.payment.models.STKRequest
import com.pelravik.android.home.payment.views.InternetPlusPaymentActivity
import com.pelravik.android.home.payment.views.PaymentActivity
import com.pelravik.android.home.payment.views.PaymentConfirmationActivity
import com.pelravik.android.home.payment.views.StaffPaymentActivity
import com.pelravik.android.home.utils.InterceptorResponse
import com.pelravik.android.home.utils.NetworkInterface
import com.pelravik.android.home.utils.SnackbarToaster
import com.pelravik.android.home.utils.dialogs.DialogToaster
import com.pelravik.android.home.utils.dialogs.InsuranceStandAloneErrorDialog
import com.pelravik.android.home.utils.dialogs.InternetPlusPaymentErrorDialog
import com.pelravik.android.home.utils.dialogs.InvalidSessionDialog
import com.pelravik.android.home.utils.dialogs.PaymentErrorDialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.UUID

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no Android references between calls: the activity, spinner or progress bar comes in as a
 * parameter of each method, and only the LiveData fields and the Retrofit instance outlive a call.
 */
class PaymentRepository  {

    /**
     * Written only by getCIDetails, and only when the lookup's body code is "200". It is set right
     * after ciValid becomes true, so an observer of ciValid may run before the new details arrive
     * here.
     */
    val ciDetails = MutableLiveData<CIDetails>()
    private val successfulSave = MutableLiveData<Boolean>()
    val badAttemptChangePlan = MutableLiveData<Boolean>()
    /**
     * Outcome of the last payment-type call. It is set to true on body code "200" by every handler
     * and to false on each recognised error code. makeSTKCall, makeChangePlanCall and
     * makeInsuranceStandAloneCall also set it to false on transport failure. Unrecognised codes
     * leave the previous value in place.
     * Assigning value requires the main thread, and Retrofit on Android delivers enqueue callbacks
     * there.
     */
    val stkPushed = MutableLiveData<Boolean>()
    /**
     * getCIDetails resets this to false before each lookup is sent, so observers see false until a
     * "200" reply arrives.
     */
    val ciValid = MutableLiveData<Boolean>()
    private var packagesRepository: PackagesRepository? = null

    /**
     * T and Z are quoted, so they appear as literal letters: a time of 14:05:09 prints as
     * ...T14:05:09Z. Each formatter is set to UTC, so the digits match the Z whatever the
     * device's zone.
     */
    private val APIGEE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    /**
     * A single Retrofit instance is shared by all request methods. Gson maps the request and
     * response bodies, and the OkHttp client comes from InterceptorResponse. The RxJava2 adapter
     * is registered, but every endpoint used here returns a plain Call, so all traffic goes
     * through enqueue.
     */
    private val retrofit = Retrofit.Builder()
            .baseUrl("https://api.safaricom.co.ke/contract/sfc/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(InterceptorResponse.buildOkHttpClient(50))
            .build()


    /**
     * Sends a regular payment push for stkRequest and reports the outcome through stkPushed and
     * on-screen messages. A 2xx reply goes to onSuccessfulPaymentResponse, an HTTP 401 shows the
     * invalid-session dialog, and other HTTP errors produce no UI. The method returns as soon as
     * the call is queued.
     */
    fun makeSTKCall(activity: Activity, stkRequest: STKRequest, accessToken: String) {


        // A new service proxy is created from the shared Retrofit instance on every call. The
        // other request methods do the same.
        val mNetworkInterface = retrofit.create(NetworkInterface::class.java)

        //apigee values
        val regularSTKRequest = ApigeeRegularPaymentRequest()
        // The endpoint expects the caller's STKRequest inside a wrapper body, not sent bare.
        regularSTKRequest.setRegularSTKRequest(stkRequest)

        val date = Date()

        // SimpleDateFormat is not thread-safe, so each call builds its own formatter instead of
        // sharing one in a field.
        val dateFormat = SimpleDateFormat(APIGEE_TIME_FORMAT, Locale.UK)
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        val timeStamp = dateFormat.format(date)
        // requestId and requestUUID are two separate random values, new on each call, so no two
        // requests share either identifier.
        val requestId: String = UUID.randomUUID().toString()
        val requestUUID: String = UUID.randomUUID().toString()
        // The client id is the uuid_label string resource with requestId appended directly, with
        // no separator.
        val clientUUID = activity.getString(R.string.uuid_label) + requestId
        // bearer_label resource, one space, then the token passed in by the caller.
        val auth = activity.getString(R.string.bearer_label) + " " + accessToken
        // Each key is read from the default shared preferences, and an absent key becomes an empty
        // string, so the request is still sent with blank device headers.
        val deviceID = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID", "")
        val deviceToken = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken", "")
        val msisdn = PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN", "")
        // Fixed client identifier sent with every request from this class.
        val version = "Home-Android"

        // The arguments are positional, so their order must match the parameter order of pushSTK
        // in NetworkInterface: country, segment, source, channel, timestamp, auth type, client id,
        // request id, authorization, device id, device token, msisdn, version, then body.
        val paymentCall: Call<ApigeeRegularPaymentResponse> = mNetworkInterface.pushSTK("KE", "Consumer", "Safaricom", "APP", timeStamp, "OAuth", clientUUID, requestUUID, auth, deviceID, deviceToken, msisdn, version, regularSTKRequest)
        // The cast runs before enqueue, so an Activity that is not an AppCompatActivity throws
        // ClassCastException here and no request is sent. The callbacks need its support fragment
        // manager to show dialogs.
        val supportActivity = activity as AppCompatActivity
        paymentCall.enqueue(object : Callback<ApigeeRegularPaymentResponse> {
            override fun onResponse(call: Call<ApigeeRegularPaymentResponse>, response: Response<ApigeeRegularPaymentResponse>) {
                // For non-2xx replies Retrofit leaves body() null, which is why the handler takes
                // a nullable response.
                val paymentResponse = response.body()
                // isSuccessful only means an HTTP status of 200 to 299. Whether the payment worked
                // is decided later from the code inside the body.
                if (response.isSuccessful){
                    onSuccessfulPaymentResponse(paymentResponse,activity , supportActivity)
                }else if (response.code() == 401){
                    DialogToaster.toastMyDialog(supportActivity.supportFragmentManager,InvalidSessionDialog.newInstance("Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Safaricom Home."
                            , "Invalid Session"),"invalid_session")
                }
            }

            // Reached when no HTTP reply was obtained, such as a network error, a timeout or a
            // body that Gson could not parse. The generic snackbar is shown and the push is marked
            // as failed.
            override fun onFailure(call: Call<ApigeeRegularPaymentResponse>, t: Throwable) {
                SnackbarToaster.toastMySnackBar(activity.getString(R.string.snackbar_oops_something_went_wrong),activity)
                stkPushed.value = false
            }
        })
    }

    /**
     * Sends a plan change as a payment push using the same headers as makeSTKCall, but to the
     * changePlan endpoint with its own wrapper body. The outcome is reported through the shared
     * stkPushed field and onSuccessfulChangePlanResponse.
     */
    fun makeChangePlanCall(activity: Activity, stkRequest: STKRequest, accessToken: String) {
        val mNetworkInterface = retrofit.create(NetworkInterface::class.java)

        //apigee values
        val changePlanRequest = ApigeeChangePlanRequest()
        // The change-plan endpoint takes the same STKRequest, but wrapped in its own request type.
        changePlanRequest.setRegularSTKRequest(stkRequest)

        val date = Date()

        val dateFormat = SimpleDateFormat(APIGEE_TIME_FORMAT, Locale.UK)
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        val timeStamp = dateFormat.format(date)
        val requestId: String = UUID.randomUUID().toString()
        val requestUUID: String = UUID.randomUUID().toString()
        val clientUUID = activity.getString(R.string.uuid_label) + requestId
        val auth =activity.getString(R.string.bearer_label) + " " + accessToken
        val deviceID = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID", "")
        val deviceToken = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken", "")
        val msisdn = PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN", "")
        val version = "Home-Android"

        // Same positional header order as the other endpoints, so a change to
        // NetworkInterface.changePlan must keep this list in step.
        val paymentCall: Call<ApigeeChangePlanResponse> = mNetworkInterface.changePlan("KE", "Consumer", "Safaricom", "APP", timeStamp, "OAuth", clientUUID, requestUUID, auth, deviceID, deviceToken, msisdn, version, changePlanRequest)
        val supportActivity = activity as AppCompatActivity
        paymentCall.enqueue(object : Callback<ApigeeChangePlanResponse> {
            override fun onResponse(call: Call<ApigeeChangePlanResponse>, response: Response<ApigeeChangePlanResponse>) {
                val changePlanResponse = response.body()
                if (response.isSuccessful){
                    // Unlike makeSTKCall, the body is asserted non-null before the handler is
                    // called, because onSuccessfulChangePlanResponse takes a non-null parameter.
                    onSuccessfulChangePlanResponse(changePlanResponse!!,activity , supportActivity)
                }else if (response.code() == 401){
                    DialogToaster.toastMyDialog(supportActivity.supportFragmentManager,InvalidSessionDialog.newInstance("Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Safaricom Home."
                            , "Invalid Session"),"invalid_session")
                }
            }

            // The message here is a literal string rather than the
            // snackbar_oops_something_went_wrong resource used elsewhere, so changing the resource
            // does not change this text.
            override fun onFailure(call: Call<ApigeeChangePlanResponse>, t: Throwable) {
                SnackbarToaster.toastMySnackBar("Oops, something went wrong.",activity)
                stkPushed.value = false
            }
        })
    }

    /**
     * Sends a stand-alone insurance purchase push. A 2xx reply goes to
     * onSuccessfulInsuranceStandAloneCall together with the original request, so the confirmation
     * screen can show the amount and ids that were sent. Non-2xx replies produce no UI and do not
     * touch stkPushed; a transport failure shows the generic snackbar and marks the push failed.
     */
    fun makeInsuranceStandAloneCall(activity: Activity, insuranceRequest: JubileeBuyMpesaRequest, accessToken: String) {
        val mNetworkInterface = retrofit.create(NetworkInterface::class.java)

        //apigee values
        val jubileeBuyMpesaRequest = ApigeeJublieeBuyMpesaRequest(insuranceRequest)

        val date = Date()

        val dateFormat = SimpleDateFormat(APIGEE_TIME_FORMAT, Locale.UK)
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        val timeStamp = dateFormat.format(date)
        val requestId: String = UUID.randomUUID().toString()
        val requestUUID: String = UUID.randomUUID().toString()
        val clientUUID = activity.getString(R.string.uuid_label) + requestId
        val auth = activity.getString(R.string.bearer_label) + " " + accessToken
        val deviceID = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID", "")
        val deviceToken = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken", "")
        val msisdn = PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN", "")
        val version = "Home-Android"

        val paymentCall: Call<ApigeeJublieeBuyMpesaResponse> = mNetworkInterface.pushSTKInsuranceStandAlone("KE", "Consumer", "Safaricom", "APP", timeStamp, "OAuth", clientUUID, requestUUID, auth, deviceID, deviceToken, msisdn, version, jubileeBuyMpesaRequest)
        val supportActivity = activity as AppCompatActivity
        paymentCall.enqueue(object : Callback<ApigeeJublieeBuyMpesaResponse> {
            override fun onResponse(call: Call<ApigeeJublieeBuyMpesaResponse>, response: Response<ApigeeJublieeBuyMpesaResponse>) {
                val insuranceResponse = response.body()
                if (response.isSuccessful){
                    // Only the inner insuranceResponse reaches the handler, and the body is
                    // asserted non-null first.
                    onSuccessfulInsuranceStandAloneCall(insuranceResponse!!.insuranceResponse ,activity , supportActivity,jubileeBuyMpesaRequest)
                }
            }

            override fun onFailure(call: Call<ApigeeJublieeBuyMpesaResponse>, t: Throwable) {
                SnackbarToaster.toastMySnackBar(activity.getString(R.string.snackbar_oops_something_went_wrong),activity)
                stkPushed.value = false
            }
        })
    }

    /**
     * Looks up the account details for ciRequest and publishes the result through ciValid and
     * ciDetails. A 404 body code shows an invalid-account dialog. No payment is made, and
     * stkPushed is never touched.
     */
    fun getCIDetails(activity: Activity, ciRequest: CIRequest, accessToken: String) {
        val mNetworkInterface = retrofit.create(NetworkInterface::class.java)

        val date = Date()

        val dateFormat = SimpleDateFormat(APIGEE_TIME_FORMAT, Locale.UK)
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        val timeStamp = dateFormat.format(date)
        val requestId: String = UUID.randomUUID().toString()
        val requestUUID: String = UUID.randomUUID().toString()
        val clientUUID = activity.getString(R.string.uuid_label) + requestId
        val auth = activity.getString(R.string.bearer_label) + " " + accessToken
        val deviceID = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID", "")
        val deviceToken = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken", "")
        val msisdn = PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN", "")
        val version = "Home-Android"

        val request = ApigeeCIDetailsRequest()
        // The lookup body is the caller's CIRequest placed inside a wrapper through its setter.
        request.setCiRequest(ciRequest)

        val ciCall: Call<ApigeeCIDetailsResponse> = mNetworkInterface.getCIDetails("KE", "Consumer", "Safaricom", "APP", timeStamp, "OAuth", clientUUID, requestUUID, auth, deviceID, deviceToken, msisdn, version, request)
        // Reset before the call is queued, so a new lookup never keeps the previous result. If the
        // reply is an error or never arrives, ciValid stays false.
        ciValid.value = false
        val supportActivity = activity as AppCompatActivity
        ciCall.enqueue(object : Callback<ApigeeCIDetailsResponse> {
            override fun onResponse(call: Call<ApigeeCIDetailsResponse>, response: Response<ApigeeCIDetailsResponse>) {
                val ciResponse = response.body()
                // The body and its ciResponse must be non-null before any code is read. Retrofit
                // gives a null body for non-2xx replies, so an HTTP 401 fails this check and falls
                // through to the invalid-session branch below.
                if (ciResponse!=null && ciResponse.ciResponse!=null) {

                    if (response.isSuccessful){
                        run {

                            // The string code inside the body decides the outcome, not the HTTP
                            // status. For example, a 2xx reply with code "404" means the account
                            // was rejected. A code other than "200" or "404", or a "200" without
                            // details, leaves ciValid at the false set before sending, and
                            // ciDetails unchanged.
                            when {
                                // ciValid is set before ciDetails, so observers of ciValid run
                                // before the new details are stored.
                                ciResponse.ciResponse.ciDetails != null && ciResponse.ciResponse.responseCode == "200" -> {
                                    ciValid.value = true
                                    ciDetails.value = ciResponse.ciResponse.ciDetails
                                }
                                // The dialog is passed "Account Invalid" as its third argument,
                                // the same as its title.
                                ciResponse.ciResponse.responseCode == "404" -> {
                                    ciValid.value = false
                                    DialogToaster.toastMyDialog(supportActivity.supportFragmentManager,PaymentErrorDialog.newInstance("The account entered is invalid."
                                            , "Account Invalid"),"Account Invalid")
                                }
                            }
                        }
                    }
                }else if (response.code() == 401){
                    //Session invalidated
                    DialogToaster.toastMyDialog(supportActivity.supportFragmentManager, InvalidSessionDialog.newInstance("Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Safaricom Home."
                            , "Invalid Session"),"invalid_session")

                }
            }

            // ciValid stays false from the reset before sending. The snackbar is the only signal.
            override fun onFailure(call: Call<ApigeeCIDetailsResponse>, t: Throwable) {
                SnackbarToaster.toastMySnackBar(activity.getString(R.string.snackbar_oops_something_went_wrong),activity)
            }
        })
    }

    /**
     * Sends an Internet Plus payment push using a request the caller has already wrapped. It hides
     * progressBar when any reply arrives or the call fails. A 2xx reply goes to
     * onSuccessfulInternetPlus with the original request, and an HTTP 401 shows the
     * invalid-session dialog.
     */
    fun makeInternetPlusCall(activity: Activity, internetPlusRequest: ApigeeInternetPlusRequest, accessToken: String, progressBar: ProgressBar) {
        val mNetworkInterface = retrofit.create(NetworkInterface::class.java)

        val date = Date()

        val dateFormat = SimpleDateFormat(APIGEE_TIME_FORMAT, Locale.UK)
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        val timeStamp = dateFormat.format(date)
        val requestId: String = UUID.randomUUID().toString()
        val requestUUID: String = UUID.randomUUID().toString()
        val clientUUID = activity.getString(R.string.uuid_label) + requestId
        val auth = activity.getString(R.string.bearer_label) + " " + accessToken
        val deviceID = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID", "")
        val deviceToken = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken", "")
        val msisdn = PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN", "")
        val version = "Home-Android"

        // Same positional header order as the other endpoints. The body is sent exactly as the
        // caller built it.
        val paymentCall: Call<ApigeeInternetPlusResponse> = mNetworkInterface.pushSTKInternetPlus("KE", "Consumer", "Safaricom", "APP", timeStamp, "OAuth", clientUUID, requestUUID, auth, deviceID, deviceToken, msisdn, version, internetPlusRequest)
        val supportActivity = activity as AppCompatActivity
        paymentCall.enqueue(object : Callback<ApigeeInternetPlusResponse> {
            override fun onResponse(call: Call<ApigeeInternetPlusResponse>, response: Response<ApigeeInternetPlusResponse>) {
                // The progress bar is hidden for every reply, as in onFailure, including one with
                // no body such as an HTTP 401 or other error status.
                progressBar.visibility = View.INVISIBLE
                if (response.body() != null) {
                    // The response wrapper's inner field holds the
                    // InternetPlusResponse whose responseCode decides the outcome.
                    val internetPlusResponse = Objects.requireNonNull<ApigeeInternetPlusResponse>(response.body()).internetPlusResponse

                    if (response.isSuccessful){
                        onSuccessfulInternetPlus(internetPlusResponse,activity , supportActivity,internetPlusRequest)
                    }
                }else if (response.code() == 401){
                    //Session invalidated
                    DialogToaster.toastMyDialog(supportActivity.supportFragmentManager, InvalidSessionDialog.newInstance("Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Safaricom Home."
                            , "Invalid Session"),"invalid_session")

                }
            }

            // The progress bar is hidden before the snackbar, so the spinner does not stay up
            // after a network error.
            override fun onFailure(call: Call<ApigeeInternetPlusResponse>, t: Throwable) {
                progressBar.visibility = View.INVISIBLE
                SnackbarToaster.toastMySnackBar(activity.getString(R.string.snackbar_oops_something_went_wrong), activity)
            }
        })
    }

    /**
     * Opens the payment screen that matches userProduct. The checks are case-insensitive substring
     * tests made in order, so the first match wins. For example, "Auto Plus" lowercases to "auto
     * plus", matches "plus" first, and opens InternetPlusPaymentActivity. A name with none of the
     * substrings, such as "Basic" or an empty string, falls through to PaymentActivity.
     */
    fun onPaymentClicked(userProduct: String, activity: AppCompatActivity, ciSpinner: Spinner, msisdn: String) {


        when {
            // toLowerCase with no argument uses the device's default locale.
            userProduct.toLowerCase().contains("plus") -> {
                //internet plus payment
                val paymentIntent = Intent(activity, InternetPlusPaymentActivity::class.java)
                paymentIntent.putExtra("msisdn", msisdn)
                paymentIntent.putExtra("product_name", userProduct)
                // The account passed on is the spinner's current selection turned to text, so the
                // spinner must have a selection when this is clicked.
                paymentIntent.putExtra("ci", ciSpinner.selectedItem.toString())
                activity.startActivity(paymentIntent)
            }
            userProduct.toLowerCase().contains("auto") -> when {
                // The "Activity" preference defaults to true when missing, and a true value runs
                // the empty branch. Only a stored false reaches the auto-renew code below.
                PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("Activity", true) -> {

                }
                else -> {
                    //autorenew
                    val homeDesignation = activity.resources.getString(R.string.home_android_app_designation)
                    // The selected account, together with the app designation resource, is used to
                    // build an OptOUTRequest.
                    val cISelected = ciSpinner.selectedItem.toString()
                    var request: OptOUTRequest = OptOUTRequest(homeDesignation, cISelected)
                }
            }
            userProduct.toLowerCase().contains("oneoff") -> when {
                // The same "Activity" preference gate as the auto branch. Only a stored false
                // opens the one-off screen.
                PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("Activity", true) -> {

                }
                else -> {
                    //oneoff
                    val oneOffIntent = Intent(activity, StaffPaymentActivity::class.java)
                    // The one-off screen gets only the msisdn, with no product name or selected
                    // account.
                    oneOffIntent.putExtra("msisdn", msisdn)
                    activity.startActivity(oneOffIntent)
                }
            }
            else -> {
                //paybill
                val paybillIntent = Intent(activity, PaymentActivity::class.java)
                // The default route for any product name that matched none of the substrings
                // above.
                paybillIntent.putExtra("msisdn", msisdn)
                activity.startActivity(paybillIntent)
            }
        }
    }

    /**
     * Turns the body code of a regular payment into UI. "200" sets stkPushed to true and shows a
     * success snackbar. Each listed error code sets it to false and shows a PaymentErrorDialog
     * with its own message, title and tag. These codes come from the body and are separate from
     * the HTTP status, so "401" here is not the session check in makeSTKCall. A null response, a
     * null stkResponse or an unlisted code matches nothing, so nothing is shown and stkPushed
     * keeps its old value.
     */
    private fun onSuccessfulPaymentResponse(paymentResponse: ApigeeRegularPaymentResponse?, activity: Activity, supportActivity: AppCompatActivity) {

        // The safe calls make the code null when the response or stkResponse is missing, and null
        // matches none of the strings below.
        if (paymentResponse?.stkResponse?.responseCode == "200") {
            //successful
            stkPushed.value = true
            SnackbarToaster.toastMySnackBar(activity,"Your transaction was successful.")

        }else if (paymentResponse?.stkResponse?.responseCode == "601") {
            // stkPushed is set before the dialog is shown, so observers learn of the failure
            // whether or not the dialog can be shown.
            stkPushed.value = false
            // The third argument is the tag string given to DialogToaster with the dialog.
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance(supportActivity.getString(R.string.payment_insufficient_funds)
                            , "Insufficient Funds"),"Insufficient_Funds")
        }else if (paymentResponse?.stkResponse?.responseCode == "602") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("Transaction declined. Daily transfer limit reached."
                    , "Transfer Limit Reached"), "Transfer_Limit_Reached")
        }else if (paymentResponse?.stkResponse?.responseCode == "603") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("MPESA is experiencing delays, please try again later"
                    , "MPESA Busy"), "MPESA_Busyf")
        }else if (paymentResponse?.stkResponse?.responseCode == "604") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("You have entered an incorrect MPESA PIN"
                    , "Wrong PIN"), "Wrong_PIN")
        }else if (paymentResponse?.stkResponse?.responseCode == "605") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("User has cancelled the transaction"
                    , "Transaction Canceled"), "Transaction_Cancelled")
        }else if (paymentResponse?.stkResponse?.responseCode == "606") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("Another transaction is already being processed for this number."
                    , "Transaction Waiting"), "Transaction_Waiting")
        }else if (paymentResponse?.stkResponse?.responseCode == "607") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("You need to upgrade your SIM card to access this service.Please update your SIM by dialing *234*1*6# or visit any Safaricom shop."
                    , "Upgrade SIM"), "Upgrade_SIM")
        }else if (paymentResponse?.stkResponse?.responseCode == "608") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("The transaction has timed out. Please try again."
                    , "Operation Timeout"), "Operation_Timeout")
        }else if (paymentResponse?.stkResponse?.responseCode == "609") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("Sorry something went wrong on our side, please try again later."
                    , "Server Error"), "Server_Error")
        }else if (paymentResponse?.stkResponse?.responseCode == "610") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("Can't pay for the current account because it has an auto-renew subscription in place."
                    , "Auto Renew Subscription"), "Auto_Renew_Subscription")
        }else if (paymentResponse?.stkResponse?.responseCode == "504") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("Sorry something went wrong on our side. Please try again later."
                    , "Server Error"), "Server Error")
        } else if (paymentResponse?.stkResponse?.responseCode == "401") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("Sorry, you cannot change a plan twice within 24 hours."
                    , "Invalid Request"), "Auto_Renew_Subscription")
        }else if (paymentResponse?.stkResponse?.responseCode  == "402") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(),
                    PaymentErrorDialog.newInstance("You are currently subscribed to the 6 (+ 1 month free) Service plan. 6 months payment period is not allowed for this subscription."
                    , "Invalid Request"), "Auto_Renew_Subscription")
        }

    }

    /**
     * Same code-to-dialog table as onSuccessfulPaymentResponse, writing the same stkPushed field.
     * Only the "402" message is worded for a plan change. The parameter is non-null, but
     * stkResponse inside it may still be null, and then no branch matches.
     */
    private fun onSuccessfulChangePlanResponse(changePlanResponse: ApigeeChangePlanResponse, activity: Activity, supportActivity: AppCompatActivity) {

        // A null stkResponse gives a null code, so none of the branches runs and stkPushed is left
        // unchanged.
        if (changePlanResponse.stkResponse?.responseCode== "200") {
            //successful
            stkPushed.value = true
            SnackbarToaster.toastMySnackBar(activity,"Your transaction was successful.")

        }else if (changePlanResponse.stkResponse?.responseCode== "601") {
            // Each failure code sets stkPushed to false before its dialog, the same as in the
            // regular payment handler.
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance(supportActivity.getString(R.string.payment_insufficient_funds)
                    , "Insufficient Funds"), "Insufficient_Funds")
        }else if (changePlanResponse.stkResponse?.responseCode== "602") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Transaction declined. Daily transfer limit reached."
                    , "Transfer Limit Reached"), "Transfer_Limit_Reached")
        }else if (changePlanResponse.stkResponse?.responseCode== "603") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("MPESA is experiencing delays, please try again later"
                    , "MPESA Busy"), "MPESA_Busyf")
        }else if (changePlanResponse.stkResponse?.responseCode== "604") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("You have entered an incorrect MPESA PIN"
                    , "Wrong PIN"), "Wrong_PIN")
        }else if (changePlanResponse.stkResponse?.responseCode== "605") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("User has cancelled the transaction"
                    , "Transaction Canceled"), "Transaction_Cancelled")
        }else if (changePlanResponse.stkResponse?.responseCode== "606") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Another transaction is already being processed for this number."
                    , "Transaction Waiting"), "Transaction_Waiting")
        }else if (changePlanResponse.stkResponse?.responseCode== "607") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("You need to upgrade your SIM card to access this service.Please update your SIM by dialing *234*1*6# or visit any Safaricom shop."
                    , "Upgrade SIM"), "Upgrade_SIM")
        }else if (changePlanResponse.stkResponse?.responseCode== "608") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("The transaction has timed out. Please try again."
                    , "Operation Timeout"), "Operation_Timeout")
        }else if (changePlanResponse.stkResponse?.responseCode== "609") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry something went wrong on our side, please try again later."
                    , "Server Error"), "Server_Error")
        }else if (changePlanResponse.stkResponse?.responseCode== "610") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Can't pay for the current account because it has an auto-renew subscription in place."
                    , "Auto Renew Subscription"), "Auto_Renew_Subscription")
        }else if (changePlanResponse.stkResponse?.responseCode== "504") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry something went wrong on our side. Please try again later."
                    , "Server Error"), "Server Error")
        } else if (changePlanResponse.stkResponse?.responseCode== "401") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry, you cannot change a plan twice within 24 hours."
                    , "Invalid Request"), "Auto_Renew_Subscription")
        }else if (changePlanResponse.stkResponse?.responseCode  == "402") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Change of plan not allowed for your current 6+1 service plan."
                    , "Invalid Request"), "Auto_Renew_Subscription")
        }

    }

    /**
     * Handles an Internet Plus reply whose responseCode sits directly on the response object, not
     * inside an stkResponse wrapper. "200" also opens PaymentConfirmationActivity. Errors use
     * InternetPlusPaymentErrorDialog, except "504", which uses PaymentErrorDialog. Compared with
     * the regular payment table, "403" is handled and "402" is not. A null response or an unlisted
     * code does nothing.
     */
    private fun onSuccessfulInternetPlus(internetPlusResponse: InternetPlusResponse?, activity: Activity, supportActivity: AppCompatActivity, internetPlusRequest: ApigeeInternetPlusRequest) {

        if (internetPlusResponse?.responseCode== "200") {
            //successful
            stkPushed.value = true

            // The confirmation screen's details come from the request that was sent, not from the
            // reply. "paid" is always true on this path.
            val confirmationIntent = Intent(activity, PaymentConfirmationActivity::class.java)
            confirmationIntent.putExtra("msisdn", internetPlusRequest.internetPlusRequest.msisdn)
            confirmationIntent.putExtra("ci", internetPlusRequest.internetPlusRequest.ci)
            confirmationIntent.putExtra("amount", internetPlusRequest.internetPlusRequest.amount)
            confirmationIntent.putExtra("product_id", internetPlusRequest.internetPlusRequest.productId)
            confirmationIntent.putExtra("paid", true)
            activity.startActivity(confirmationIntent)
            // The snackbar is shown on the calling activity right after the confirmation screen is
            // started.
            SnackbarToaster.toastMySnackBar(activity,"Your transaction was successful.")

        }else if (internetPlusResponse?.responseCode== "601") {
            // Failure codes set stkPushed to false before the error dialog, matching the other
            // handlers.
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance(supportActivity.getString(R.string.payment_insufficient_funds)
                    , "Insufficient Funds"), "Insufficient_Funds")
        }else if (internetPlusResponse?.responseCode == "602") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Transaction declined. Daily transfer limit reached."
                    , "Transfer Limit Reached"), "Transfer_Limit_Reached")
        }else if (internetPlusResponse?.responseCode == "603") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("MPESA is experiencing delays, please try again later"
                    , "MPESA Busy"), "MPESA_Busyf")
        }else if (internetPlusResponse?.responseCode == "604") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("You have entered an incorrect MPESA PIN"
                    , "Wrong PIN"), "Wrong_PIN")
        }else if (internetPlusResponse?.responseCode == "605") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("User has cancelled the transaction"
                    , "Transaction Canceled"), "Transaction_Cancelled")
        }else if (internetPlusResponse?.responseCode== "606") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Another transaction is already being processed for this number."
                    , "Transaction Waiting"), "Transaction_Waiting")
        }else if (internetPlusResponse?.responseCode== "607") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("You need to upgrade your SIM card to access this service.Please update your SIM by dialing *234*1*6# or visit any Safaricom shop."
                    , "Upgrade SIM"), "Upgrade_SIM")
        }else if (internetPlusResponse?.responseCode== "608") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("The transaction has timed out. Please try again."
                    , "Operation Timeout"), "Operation_Timeout")
        }else if (internetPlusResponse?.responseCode== "609") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Sorry something went wrong on our side, please try again later."
                    , "Server Error"), "Server_Error")
        }else if (internetPlusResponse?.responseCode== "610") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Can't pay for the current account because it has an auto-renew subscription in place."
                    , "Auto Renew Subscription"), "Auto_Renew_Subscription")
        }else if (internetPlusResponse?.responseCode== "504") {
            stkPushed.value = false
            // "504" alone uses the general PaymentErrorDialog instead of the Internet Plus dialog
            // type, so any behaviour specific to that dialog does not apply to this code.
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry something went wrong on our side. Please try again later."
                    , "Server Error"), "Server Error")
        } else if (internetPlusResponse?.responseCode== "401") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Sorry, you cannot change a plan twice within 24 hours."
                    , "Invalid Request"), "Invalid_Request")
        }else if (internetPlusResponse?.responseCode == "403") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Sorry our service is experiencing some technical issues. Please try again later."
                    , "Service Error"), "Backend_Service_Error")
        }

    }

    /**
     * Mirrors onSuccessfulInternetPlus for insurance purchases. "200" marks the push as done and
     * opens PaymentConfirmationActivity with the amount and ids from the request that was sent.
     * Errors show InsuranceStandAloneErrorDialog, except "504", which uses PaymentErrorDialog. A
     * null response or an unlisted code changes nothing.
     */
    private fun onSuccessfulInsuranceStandAloneCall(insuranceStandAloneResponse: JublieeBuyMpesaResponse?, activity: Activity, supportActivity: AppCompatActivity, apigeeJublieeBuyMpesaRequest: ApigeeJublieeBuyMpesaRequest) {

        if (insuranceStandAloneResponse?.responseCode== "200") {
            //successful
            stkPushed.value = true
            // The confirmation extras use the same keys as the Internet Plus path, "msisdn", "ci",
            // "amount", "product_id" and "paid", so PaymentConfirmationActivity reads both flows
            // the same way.
            val confirmationIntent = Intent(activity, PaymentConfirmationActivity::class.java)
            confirmationIntent.putExtra("msisdn", apigeeJublieeBuyMpesaRequest.jubileeBuyMpesaRequest.msisdn)
            confirmationIntent.putExtra("ci", apigeeJublieeBuyMpesaRequest.jubileeBuyMpesaRequest.ci)
            confirmationIntent.putExtra("amount", apigeeJublieeBuyMpesaRequest.jubileeBuyMpesaRequest.amount)
            confirmationIntent.putExtra("product_id", apigeeJublieeBuyMpesaRequest.jubileeBuyMpesaRequest.productId)
            confirmationIntent.putExtra("paid", true)
            activity.startActivity(confirmationIntent)
            SnackbarToaster.toastMySnackBar(activity,"Your transaction was successful.")
        }else if (insuranceStandAloneResponse?.responseCode== "601") {
            // Each failure code sets stkPushed to false before showing its dialog.
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance(supportActivity.getString(R.string.payment_insufficient_funds)
                    , "Insufficient Funds"), "Insufficient_Funds")
        }else if (insuranceStandAloneResponse?.responseCode== "602") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Transaction declined. Daily transfer limit reached."
                    , "Transfer Limit Reached"), "Transfer_Limit_Reached")
        }else if (insuranceStandAloneResponse?.responseCode== "603") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("MPESA is experiencing delays, please try again later"
                    , "MPESA Busy"), "MPESA_Busyf")
        }else if (insuranceStandAloneResponse?.responseCode == "604") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("You have entered an incorrect MPESA PIN"
                    , "Wrong PIN"), "Wrong_PIN")
        }else if (insuranceStandAloneResponse?.responseCode == "605") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("User has cancelled the transaction"
                    , "Transaction Canceled"), "Transaction_Cancelled")
        }else if (insuranceStandAloneResponse?.responseCode== "606") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Another transaction is already being processed for this number."
                    , "Transaction Waiting"), "Transaction_Waiting")
        }else if (insuranceStandAloneResponse?.responseCode== "607") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("You need to upgrade your SIM card to access this service.Please update your SIM by dialing *234*1*6# or visit any Safaricom shop."
                    , "Upgrade SIM"), "Upgrade_SIM")
        }else if (insuranceStandAloneResponse?.responseCode== "608") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("The transaction has timed out. Please try again."
                    , "Operation Timeout"), "Operation_Timeout")
        }else if (insuranceStandAloneResponse?.responseCode== "609") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Sorry something went wrong on our side, please try again later."
                    , "Server Error"), "Server_Error")
        }else if (insuranceStandAloneResponse?.responseCode== "610") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Can't pay for the current account because it has an auto-renew subscription in place."
                    , "Auto Renew Subscription"), "Auto_Renew_Subscription")
        }else if (insuranceStandAloneResponse?.responseCode == "504") {
            stkPushed.value = false
            // As in the Internet Plus handler, "504" uses the general payment dialog type, unlike
            // the other codes here.
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry something went wrong on our side. Please try again later."
                    , "Server Error"), "Server Error")
        } else if (insuranceStandAloneResponse?.responseCode   == "401") {
            stkPushed.value  = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Sorry, you cannot change a plan twice within 24 hours."
                    , "Invalid Request"), "Invalid_Request")
        }else if (insuranceStandAloneResponse?.responseCode == "403") {
            stkPushed.value = false
            DialogToaster.toastMyDialog(supportActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Sorry our service is experiencing some technical issues. Please try again later."
                    , "Service Error"), "Backend_Service_Error")
        }

    }
}
