/*
 * Drives the payment screens. It sends JSON requests over Retrofit for the package list, five
 * payment kinds (regular, change of plan, staff, internet plus and standalone insurance), opt-in
 * and opt-out, and account-number lookups, then turns each reply's inner response code into a
 * snackbar, toast, dialog or new screen. Every request carries the same header set: fixed strings,
 * a fresh UTC timestamp, two random UUIDs, the bearer token and three values read from the default
 * shared preferences. Results reach the views through static MutableLiveData fields, chiefly
 * stkPushed, ciValid and ciDetails, which all instances share and which keep their last value.
 * Fetched packages are written one at a time to the local repository on an RxJava io thread, and
 * views read them back as LiveData.
 */
package com.pelravik.android.home.payment.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.pelravik.android.home.R;
import com.pelravik.android.home.authorization.models.ApigeeCIDetailsRequest;
import com.pelravik.android.home.authorization.models.ApigeeCIDetailsResponse;
import com.pelravik.android.home.authorization.models.ApigeeChangePlanRequest;
import com.pelravik.android.home.authorization.models.ApigeeChangePlanResponse;
import com.pelravik.android.home.authorization.models.ApigeeInternetPlusRequest;
import com.pelravik.android.home.authorization.models.ApigeeInternetPlusResponse;
import com.pelravik.android.home.authorization.models.ApigeeJublieeBuyMpesaRequest;
import com.pelravik.android.home.authorization.models.ApigeeJublieeBuyMpesaResponse;
import com.pelravik.android.home.authorization.models.ApigeeOptINRequest;
import com.pelravik.android.home.authorization.models.ApigeeOptINResponse;
import com.pelravik.android.home.authorization.models.ApigeeOptOUTRequest;
import com.pelravik.android.home.authorization.models.ApigeeOptOUTResponse;
import com.pelravik.android.home.authorization.models.ApigeePackagesResponse;
import com.pelravik.android.home.authorization.models.ApigeeRegularPaymentRequest;
import com.pelravik.android.home.authorization.models.ApigeeRegularPaymentResponse;
import com.pelravik.android.home.authorization.models.ApigeeStaffPaymentRequest;
import com.pelravik.android.home.authorization.models.ApigeeStaffPaymentResponse;
import com.pelravik.android.home.landingpage.model.User;
import com.pelravik.android.home.landingpage.model.UserRepository;
import com.pelravik.android.home.payment.data.PackagesRepository;
import com.pelravik.android.home.payment.models.CIDetails;
import com.pelravik.android.home.payment.models.CIRequest;
import com.pelravik.android.home.payment.models.InternetPlusResponse;
import com.pelravik.android.home.payment.models.JubileeBuyMpesaRequest;
import com.pelravik.android.home.payment.models.JublieeBuyMpesaResponse;
import com.pelravik.android.home.payment.models.OptINRequest;
import com.pelravik.android.home.payment.models.OptOUTRequest;
import com.pelravik.android.home.payment.models.Packages;
import com.pelravik.android.home.payment.models.STKRequest;
import com.pelravik.android.home.payment.views.InternetPlusPaymentActivity;
import com.pelravik.android.home.payment.views.PaymentActivity;
import com.pelravik.android.home.payment.views.PaymentConfirmationActivity;
import com.pelravik.android.home.products.views.SelectAccountActivity;
import com.pelravik.android.home.utils.InterceptorResponse;
import com.pelravik.android.home.utils.NetworkInterface;
import com.pelravik.android.home.utils.SnackbarToaster;
import com.pelravik.android.home.utils.dialogs.DialogToaster;
import com.pelravik.android.home.utils.dialogs.InsuranceStandAloneErrorDialog;
import com.pelravik.android.home.utils.dialogs.InternetPlusPaymentErrorDialog;
import com.pelravik.android.home.utils.dialogs.InvalidSessionDialog;
import com.pelravik.android.home.utils.dialogs.PaymentErrorDialog;
import com.pelravik.android.home.utils.dialogs.StaffPaymentErrorDialog;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps no screen reference between calls. Each network method takes the Activity it reports to
 * and captures it in its callback, so that Activity must still be usable when the reply arrives.
 * Retrofit on Android runs enqueue callbacks on the main thread, which is why the callbacks may
 * call setValue on the LiveData fields directly. The static helpers near the end only build
 * intents and start activities; they touch no instance state.
 */
public class PaymentViewModel extends ViewModel {


    /**
     * This pattern puts a literal Z after the time, so apigeeTimeStamp formats it in UTC. Example:
     * 14:05 in UTC+3 is sent as "…T11:05:00Z".
     */
    private static final String APIGEE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * Inner response codes, compared as strings with equals against the code inside a reply body,
     * not against the HTTP status. Each handler checks its own subset. The regular and change-plan
     * handlers test PROCESSING but not TECHINCAL_DIFFICULTIES. The internet plus and insurance
     * handlers test TECHINCAL_DIFFICULTIES but not PROCESSING. The staff handler tests only
     * INVALID_REQUEST besides "200". In every handler but the staff one, a code outside its subset
     * shows nothing and leaves stkPushed as it was.
     */
    private static final String INSUFFICIENT_FUNDS_ERROR = "601";
    private static final String TRANSFER_LIMIT_ERROR = "602";
    private static final String BUSY_ERROR = "603";
    private static final String WRONG_PIN_ERROR = "604";
    private static final String TRANSACTION_CANCELLED_ERROR = "605";
    private static final String WAITING_FOR_PAYMENT = "606";
    private static final String UPGRADE_SIM = "607";
    private static final String TIMEOUT = "608";
    private static final String SERVER_ERROR = "609";
    private static final String AUTO_RENEW = "610";
    private static final String SERVER_ERROR_504 = "504";
    private static final String INVALID_REQUEST = "401";
    private static final String TECHINCAL_DIFFICULTIES = "403";
    private static final String PROCESSING = "402";
    /**
     * packagesRepository backs every package read and write in this class. userRepository is used
     * only by updateUserDetails.
     */
    private PackagesRepository packagesRepository;
    private UserRepository userRepository;
    /**
     * These two save flags are static, so each insert or update from any instance overwrites the
     * same value. They are written only in subscribe callbacks that run after
     * observeOn(mainThread), so setValue is always called on the main thread.
     */
    private static final MutableLiveData<Boolean> successfulSave = new MutableLiveData<>();
    private static final MutableLiveData<Boolean> successfulUpdate = new MutableLiveData<>();
    /**
     * The public flags are static and shared by all instances for the life of the process. A value
     * set during one screen's call is still held when another screen starts observing, and
     * LiveData hands that last value to each new observer straight away. stkPushed becomes true
     * only on a payment handler's success code. It becomes false on an error code, and on a
     * transport failure in every payment call except internet plus. ciValid is reset to false at
     * the start of each lookup.
     */
    public static final MutableLiveData<CIDetails> ciDetails = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> badAttemptChangePlan = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> stkPushed = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> ciValid = new MutableLiveData<>();

    /**
     * Built once per ViewModel. Each request method calls create on it to get a NetworkInterface
     * proxy. The Gson converter writes the request wrappers and the HashMap body as JSON and
     * parses replies into the response models. The call adapter factory is registered, but every
     * method here uses plain Call with enqueue. The HTTP client comes from InterceptorResponse.
     */
    private Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://api.safaricom.co.ke/contract/sfc/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(InterceptorResponse.buildOkHttpClient(50))
            .build();


    /**
     * Takes both repositories from the caller without a null test. A null repository fails only
     * when a method first uses it: an insert, a read or a user update.
     */
    public PaymentViewModel(PackagesRepository packagesRepository, UserRepository userRepository) {
        this.packagesRepository = packagesRepository;
        this.userRepository = userRepository;
    }

    /** The request timestamp: the time in UTC, which the pattern's literal Z states. */
    private static String apigeeTimeStamp(Date date) {
        // Builds a new formatter on each call because SimpleDateFormat keeps mutable state and is
        // not thread-safe. The fixed locale keeps the digits and calendar the same whatever the
        // device locale is, so the timestamp string has the same shape on every device.
        SimpleDateFormat format = new SimpleDateFormat(APIGEE_TIME_FORMAT, Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * Requests the package list for msisdn. On success it saves the customer type and stores each
     * package locally. The body is a map of the form {"GetPackages": {"msisdn": ..., "App": ...}},
     * which Gson writes as nested JSON objects. activity must be an AppCompatActivity. The cast
     * below runs before the request is enqueued, so a plain Activity throws ClassCastException and
     * nothing is sent.
     */
    public void getPackages(Activity activity, String msisdn, String accessToken) {
        // Logger.getLogger returns the same logger for the same name, so repeated calls reuse one
        // logger rather than creating a new one each time.
        Logger LOG = Logger.getLogger("Get Packages Call");
        NetworkInterface networkInterface = retrofit.create(NetworkInterface.class);
        String channel = "APP";

        HashMap<String, Object> bodyMap = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();

        params.put("msisdn", msisdn);
        params.put("App", activity.getString(R.string.home_android_app_designation));
        bodyMap.put("GetPackages", params);
        Date date = new Date();
        // Every call in this class passes its header arguments in this order: three fixed strings,
        // the channel, the UTC timestamp, the auth type, the uuid_label string joined to a random
        // UUID, a second bare random UUID, the bearer_label string plus a space plus the token,
        // then the stored DeviceID, DeviceToken and MSISDN, the application name, and last the
        // body. The two ids come from separate randomUUID calls, so they differ. A preference that
        // was never stored is sent as an empty string.
        Call<ApigeePackagesResponse> packages = networkInterface.getPackages(
                "KE",
                "Consumer",
                "Safaricom",
                channel,
                apigeeTimeStamp(date),
                "OAuth",
                activity.getString(R.string.uuid_label) + UUID.randomUUID().toString(),
                UUID.randomUUID().toString(),
                activity.getString(R.string.bearer_label) + " " + accessToken,
                PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID", ""),
                PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken", ""),
                PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN", ""),
                "Home-Android",
                bodyMap
        );
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        packages.enqueue(new Callback<ApigeePackagesResponse>() {

            @Override
            public void onResponse(@NonNull Call<ApigeePackagesResponse> call, @NonNull Response<ApigeePackagesResponse> response) {
                // The three tests run left to right: a 2xx status, a body, and an inner code of
                // "200". The earlier tests keep requireNonNull from throwing. Example: HTTP 200
                // with inner code "210" fails this test and goes on to the next branch.
                if (response.isSuccessful() && response.body() != null && Objects.requireNonNull(response.body()).getPackagesResponse().getResponseCode().equals("200")) {
                    ApigeePackagesResponse apigeePackagesResponse = response.body();
                    // The customer type is saved under "userType" with apply, which writes to disk
                    // asynchronously. The in-memory preferences are updated at once, so a later
                    // read in the same process sees the new value.
                    PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putString("userType", apigeePackagesResponse.getPackagesResponse().getCustomerType()).apply();
                    // requireNonNull cannot throw here because the body was tested above. The list
                    // is read without a null test, so a "200" reply is expected to carry one.
                    List<Packages> packagesList = Objects.requireNonNull(apigeePackagesResponse).getPackagesResponse().getPackagesList();
                    // Each package gets its own insert on an io thread, and the inserts finish in
                    // no fixed order. successfulSave is therefore set once per package, and its
                    // final value comes from whichever insert finishes last. An empty list stores
                    // nothing and leaves successfulSave unchanged.
                    for (int i = 0; i < packagesList.size(); i++) {
                        addPackagesToDatabase(packagesList.get(i));
                    }
                } else if (response.body() != null && response.body().getPackagesResponse().getResponseCode().equals("210")){
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InvalidSessionDialog.newInstance("Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Safaricom Home.", "Invalid Session"), "invalid_session");
                } else {
                    // Logs the HTTP status only. A 2xx reply whose inner code is neither "200" nor
                    // "210" also ends here, and in that case the logged status looks successful.
                    LOG.log(Level.WARNING, "Response Code {0}", response.code());
                }
            }

            @Override
            public void onFailure(Call<ApigeePackagesResponse> call, Throwable t) {
                // Transport failures and replies Gson cannot parse are only logged. The user sees
                // no message, and no LiveData or preference changes.
                LOG.log(Level.WARNING, "Network Call Failed {0}", t);
            }
        });
    }

    /**
     * Writes mUser through userRepository on an io thread and reports the result on the main
     * thread. successfulUpdate becomes true when updateUser returns and false when it throws. The
     * method returns before the write has happened.
     */
    private void updateUserDetails(User mUser) {

            Completable.fromAction(
                    new Action() {
                        @Override
                        public void run() throws Exception {
                            userRepository.updateUser(mUser);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Action() {
                        @Override
                        public void run() throws Exception {
                            successfulUpdate.setValue(true);
                        }
                    },
                    throwable -> successfulUpdate.setValue(false)
            );
    }

    /**
     * Inserts one package on an io thread and reports the result on the main thread.
     * successfulSave becomes true when createNewPackage returns and false when it throws. The
     * method returns at once, so getPackages' loop queues all inserts without waiting for any of
     * them.
     */
    private void addPackagesToDatabase(Packages packages) {

            Completable.fromAction(new Action() {
                @Override
                public void run() throws Exception {
                    packagesRepository.createNewPackage(packages);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            successfulSave.setValue(true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            successfulSave.setValue(false);
                        }
                    });

    }

    /**
     * Returns the repository's LiveData as it is and does no network work. Packages stored by
     * getPackages reach observers through the repository, not through this method.
     */
    public LiveData<List<Packages>> getPackagesFromDatabase() {
        return packagesRepository.getPackages();
    }

    /**
     * Sends a regular payment request that wraps stkRequest and routes the reply. A 2xx reply goes
     * to onSuccessfulPaymentResponse, which sets stkPushed and shows the result. HTTP 401 shows
     * the session dialog. Any other status shows nothing and leaves stkPushed unchanged. A
     * transport failure shows the snackbar and sets stkPushed to false.
     */
    public void makeSTKCall(Activity activity, STKRequest stkRequest, String accessToken){
        NetworkInterface networkInterface = retrofit.create(NetworkInterface.class);
        String channel = "APP";
        ApigeeRegularPaymentRequest apigeeRegularPaymentRequest = new ApigeeRegularPaymentRequest();
        apigeeRegularPaymentRequest.setRegularSTKRequest(stkRequest);

        Date date = new Date();
        Call<ApigeeRegularPaymentResponse> call = networkInterface.pushSTK(
                "KE"
                ,"Consumer"
                ,"Safaricom"
                ,channel
                ,apigeeTimeStamp(date)
                ,"OAuth"
                ,activity.getString(R.string.uuid_label)+ UUID.randomUUID().toString()
                ,UUID.randomUUID().toString()
                ,activity.getString(R.string.bearer_label)+" "+accessToken
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID","")
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken","")
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN","")
                ,"Home-Android"
                ,apigeeRegularPaymentRequest
        );
        // The cast runs before enqueue, so a plain Activity throws before the request is sent. The
        // dialogs need the AppCompatActivity's fragment manager.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        call.enqueue(new Callback<ApigeeRegularPaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApigeeRegularPaymentResponse> call,
                                   @NonNull Response<ApigeeRegularPaymentResponse> response) {
                // The body is read before the status test. For a non-2xx reply Retrofit leaves it
                // null, but only 2xx replies reach the handler, and the handler tests for null
                // anyway.
                ApigeeRegularPaymentResponse apigeeRegularPaymentResponse = response.body();
                if (response.isSuccessful()){
                    onSuccessfulPaymentResponse(apigeeRegularPaymentResponse,activity,appCompatActivity);
                } else if (response.code() == 401) {
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InvalidSessionDialog.newInstance("Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Safaricom Home.", "Invalid Session"), "invalid_session");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApigeeRegularPaymentResponse> call, @NonNull Throwable t) {
                // Covers no connection, timeouts and replies Gson cannot parse. stkPushed is set
                // to false after the snackbar so observers see a failed attempt.
                SnackbarToaster.toastMySnackBar(activity.getString(R.string.snackbar_oops_something_went_wrong), activity);
                stkPushed.setValue(false);
            }
        });
    }

    /**
     * Sends a standalone insurance purchase. On a 2xx reply it passes the inner response and the
     * request to onSuccessfulInsuranceStandAloneCall, which needs the request to fill the
     * confirmation screen's extras.
     */
    public void makeInsuranceStandAloneCall(Activity activity, JubileeBuyMpesaRequest insuranceRequest, String accessToken){
        NetworkInterface networkInterface = retrofit.create(NetworkInterface.class);
        String channel = "APP";
        // The wrapper is built before the call so that the same object can go to the reply
        // handler, which copies the number, account, amount and product id from it.
        ApigeeJublieeBuyMpesaRequest apigeeJublieeBuyMpesaRequest = new ApigeeJublieeBuyMpesaRequest(insuranceRequest);

        Date date = new Date();
        Call<ApigeeJublieeBuyMpesaResponse> call = networkInterface.pushSTKInsuranceStandAlone(
                "KE"
                ,"Consumer"
                ,"Safaricom"
                ,channel
                ,apigeeTimeStamp(date)
                ,"OAuth"
                ,activity.getString(R.string.uuid_label)+ UUID.randomUUID().toString()
                ,UUID.randomUUID().toString()
                ,activity.getString(R.string.bearer_label)+" "+accessToken
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID","")
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken","")
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN","")
                ,"Home-Android"
                ,apigeeJublieeBuyMpesaRequest
        );
        // The cast runs before enqueue, as in makeSTKCall, so a plain Activity throws before
        // anything is sent.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        call.enqueue(new Callback<ApigeeJublieeBuyMpesaResponse>() {
            // No null check on call or response annotations here. Transport failure shows the
            // generic snackbar and clears stkPushed, as in makeSTKCall.
            @Override
            public void onResponse(Call<ApigeeJublieeBuyMpesaResponse> call,
                                   Response<ApigeeJublieeBuyMpesaResponse> response) {
                ApigeeJublieeBuyMpesaResponse apigeeJublieeBuyMpesaResponse = response.body();
                if (response.isSuccessful()){
                    // There is no null check on the body before getInsuranceResponse, so a 2xx
                    // reply with an empty body throws inside the callback. Non-2xx replies show
                    // nothing to the user.
                    onSuccessfulInsuranceStandAloneCall(apigeeJublieeBuyMpesaResponse.getInsuranceResponse(),activity,appCompatActivity, apigeeJublieeBuyMpesaRequest);
                }
            }

            @Override
            public void onFailure(Call<ApigeeJublieeBuyMpesaResponse> call, Throwable t) {
                SnackbarToaster.toastMySnackBar(activity.getString(R.string.snackbar_oops_something_went_wrong), activity);
                stkPushed.setValue(false);
            }
        });
    }

    /**
     * Sends a change-of-plan request that wraps stkRequest, with the same status routing as
     * makeSTKCall: 2xx goes to onSuccessfulChangePlanResponse, 401 to the session dialog, and
     * other statuses to nothing. Its failure snackbar passes a literal message, where the other
     * payment calls read the string resource.
     */
    public void makeChangePlanCall(Activity activity, STKRequest stkRequest, String accessToken){
        NetworkInterface networkInterface = retrofit.create(NetworkInterface.class);
        String channel = "APP";
        ApigeeChangePlanRequest apigeeChangePlanRequest = new ApigeeChangePlanRequest();
        apigeeChangePlanRequest.setRegularSTKRequest(stkRequest);

        Date date = new Date();
        Call<ApigeeChangePlanResponse> call = networkInterface.changePlan(
                "KE"
                ,"Consumer"
                ,"Safaricom"
                ,channel
                ,apigeeTimeStamp(date)
                ,"OAuth"
                ,activity.getString(R.string.uuid_label)+ UUID.randomUUID().toString()
                ,UUID.randomUUID().toString()
                ,activity.getString(R.string.bearer_label)+" "+accessToken
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID","")
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken","")
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN","")
                ,"Home-Android"
                ,apigeeChangePlanRequest
        );
        // The cast runs before enqueue, so the AppCompatActivity requirement is checked before the
        // request is sent.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        call.enqueue(new Callback<ApigeeChangePlanResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApigeeChangePlanResponse> call,
                                   @NonNull Response<ApigeeChangePlanResponse> response) {
                ApigeeChangePlanResponse apigeeChangePlanResponse = response.body();
                if (response.isSuccessful()) {
                    onSuccessfulChangePlanResponse(apigeeChangePlanResponse, activity, appCompatActivity);
                } else if (response.code() == 401) {
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InvalidSessionDialog.newInstance("Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Safaricom Home.", "Invalid Session"), "invalid_session");
                }
            }

            @Override
            public void onFailure(Call<ApigeeChangePlanResponse> call, Throwable t) {
                SnackbarToaster.toastMySnackBar("Oops, something went wrong.", activity);
                stkPushed.setValue(false);
            }
        });
    }

    /**
     * Shows a yes/no dialog that offers to open the system settings. From Lollipop on it uses the
     * Material alert theme, and older versions get the default dialog theme. Yes starts the
     * settings screen with startActivityForResult and request code 0, so activity's
     * onActivityResult sees code 0 when the user returns. No only closes the dialog.
     */
    public void internetAlertDialogBuilder(Activity activity) {
        AlertDialog.Builder alertDialog;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(activity,android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(activity);
        }

        alertDialog.setTitle("No Internet Connection")
                .setMessage("No connection to the Internet detected. Would you like to do so now?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0))
                .setNegativeButton(android.R.string.no, (dialog, which) -> doNothing())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Target for the negative button's lambda. AlertDialog dismisses itself when a button is
     * pressed, so nothing more is needed.
     */
    private void doNothing() {
        //do nothing
    }

    /**
     * Sends an opt-in request. The wrapper is built inline because the reply handler needs only
     * the body. On 2xx, onSuccessfulOptInResponse shows the outcome and records it in preferences.
     */
    public void makeOptInCall(Activity activity, OptINRequest request, String accessToken){
        NetworkInterface networkInterface = retrofit.create(NetworkInterface.class);
        String channel = "APP";
        Date date = new Date();
        Call<ApigeeOptINResponse> call =networkInterface.optInNetworkCall(
                 "KE"
                ,"Consumer"
                ,"Safaricom"
                ,channel
                ,apigeeTimeStamp(date)
                ,"OAuth"
                , activity.getString(R.string.uuid_label)+UUID.randomUUID().toString()
                , UUID.randomUUID().toString()
                , activity.getString(R.string.bearer_label)+" "+accessToken
                , PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID","")
                , PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken","")
                , PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN","")
                , "Home-Android"
                ,new ApigeeOptINRequest(request));

        // Non-2xx replies are ignored, so opt-in state is only touched on a 2xx; a transport
        // failure is told as in opt-out.
        call.enqueue(new Callback<ApigeeOptINResponse>() {
            @Override
            public void onResponse(Call<ApigeeOptINResponse> call, Response<ApigeeOptINResponse> response) {
                if (response.isSuccessful()) {
                    onSuccessfulOptInResponse(activity,response.body());
                }
            }

            @Override
            public void onFailure(Call<ApigeeOptINResponse> call, Throwable t) {
                SnackbarToaster.toastMySnackBar("Something went wrong!",activity);
            }
        });
    }

    /**
     * Sends a staff payment request. Unlike the other payment calls, it passes every HTTP reply,
     * 2xx or not, to onSuccessfulStaffPaymentResponse. A non-2xx reply arrives there with a null
     * body and ends in the generic toast, so a 401 shows no session dialog here and stkPushed
     * stays unchanged.
     */
    public void makeStaffPaymentCall(Activity activity, STKRequest request, String accessToken){
        NetworkInterface networkInterface = retrofit.create(NetworkInterface.class);
        String channel = "APP";
        // Kept in a local so the handler can copy the number, account, amount and product id from
        // its inner request into the confirmation screen.
        ApigeeStaffPaymentRequest apigeeStaffPaymentRequest = new ApigeeStaffPaymentRequest(request);
        Date date = new Date();
        Call<ApigeeStaffPaymentResponse> call =networkInterface.pushStaffSTK(
                "KE"
                ,"Consumer"
                ,"Safaricom"
                ,channel
                ,apigeeTimeStamp(date)
                ,"OAuth"
                , activity.getString(R.string.uuid_label)+UUID.randomUUID().toString()
                , UUID.randomUUID().toString()
                , activity.getString(R.string.bearer_label)+" "+accessToken
                , PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID","")
                , PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken","")
                , PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN","")
                , "Home-Android"
                ,apigeeStaffPaymentRequest);

        call.enqueue(new Callback<ApigeeStaffPaymentResponse>() {
            @Override
            public void onResponse(Call<ApigeeStaffPaymentResponse> call, Response<ApigeeStaffPaymentResponse> response) {
                onSuccessfulStaffPaymentResponse(activity, response.body(), apigeeStaffPaymentRequest);
            }

            @Override
            public void onFailure(Call<ApigeeStaffPaymentResponse> call, Throwable t) {
                SnackbarToaster.toastMySnackBar(activity.getString(R.string.snackbar_oops_something_went_wrong), activity);
                // A transport failure sets stkPushed to false. This is the only path in this
                // method that sets it false without a reply.
                stkPushed.setValue(false);
            }
        });
    }

    /**
     * The opt-out counterpart of makeOptInCall. A 2xx reply goes to onSuccessfulOptOutResponse,
     * any other status is dropped without a message, and a transport failure shows the "Something
     * went wrong!" snackbar.
     */
    public void makeOptOutCall(Activity activity, OptOUTRequest request, String accessToken){
        NetworkInterface networkInterface = retrofit.create(NetworkInterface.class);
        String channel = "APP";
        Date date = new Date();
        Call<ApigeeOptOUTResponse> call =networkInterface.optOutNetworkCall(
                "KE"
                ,"Consumer"
                ,"Safaricom"
                ,channel
                ,apigeeTimeStamp(date)
                ,"OAuth"
                ,activity.getString(R.string.uuid_label)+UUID.randomUUID().toString()
                , UUID.randomUUID().toString()
                , activity.getString(R.string.bearer_label)+" "+accessToken
                , PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID","")
                , PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken","")
                , PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN","")
                , "Home-Android"
                ,new ApigeeOptOUTRequest(request));

        call.enqueue(new Callback<ApigeeOptOUTResponse>() {
            @Override
            public void onResponse(Call<ApigeeOptOUTResponse> call,
                                   Response<ApigeeOptOUTResponse> response) {
                if (response.isSuccessful()) {
                    onSuccessfulOptOutResponse(activity,response.body());
                }
            }

            @Override
            public void onFailure(Call<ApigeeOptOUTResponse> call, Throwable t) {
                SnackbarToaster.toastMySnackBar("Something went wrong!",activity);
            }
        });
    }

    /**
     * Counts the request as done only when the body is present and its inner code is "200". It
     * then toasts and writes Opted-Out true and Opted-In false in one editor, so both keys change
     * in the same apply. A null body or any other code shows the failure toast and leaves both
     * keys as they were. The inner response is read without a null test, so a body is expected to
     * carry one.
     */
    private void onSuccessfulOptOutResponse(Activity activity, ApigeeOptOUTResponse optOUTResponse){
        if (optOUTResponse != null && optOUTResponse.getOptOUTResponse().getResponseCode().equals("200")) {
            Toast.makeText(activity, "You have successfully opted-out", Toast.LENGTH_LONG).show();
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean("Opted-Out",true)
                    .putBoolean("Opted-In",false)
                    .apply();
        } else {
            Toast.makeText(activity, "Your request was not successful", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The opt-in counterpart of the opt-out handler, with the two booleans swapped. After either
     * handler succeeds, the two keys it wrote hold opposite values.
     */
    private void onSuccessfulOptInResponse(Activity activity, ApigeeOptINResponse optINResponse){
        if (optINResponse != null && optINResponse.getOptINResponse().getResponseCode().equals("200")) {
            Toast.makeText(activity, "You have successfully opted-in!", Toast.LENGTH_LONG).show();
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean("Opted-Out",false)
                    .putBoolean("Opted-In",true)
                    .apply();
        } else {
            Toast.makeText(activity, "Your request was not successful", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks up the account in request and publishes the result through ciValid and ciDetails. The
     * header values are built into locals first and then passed in the same order the other calls
     * pass them inline.
     */
    public void getCIDetails(Activity activity, CIRequest request, String accessToken ){
        NetworkInterface networkInterface = retrofit.create(NetworkInterface.class);
        String channel = "APP";

        Date date = new Date();
        String timeStamp = apigeeTimeStamp(date);
        String oAuth = "OAuth";
        String uuid = activity.getString(R.string.uuid_label)+ UUID.randomUUID().toString();
        String requestUuid = UUID.randomUUID().toString();
        String bearer = activity.getString(R.string.bearer_label)+" "+ accessToken;
        String deviceId = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID","");
        String deviceToken = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken","");
        String msisdn = PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN","");
        String application = "Home-Android";

        ApigeeCIDetailsRequest detailsRequest = new ApigeeCIDetailsRequest();
        detailsRequest.setCiRequest(request);

        Call<ApigeeCIDetailsResponse> call = networkInterface.getCIDetails("KE","Consumer","Safaricom",
                                                                           channel,timeStamp,oAuth,uuid,
                                                                           requestUuid,bearer,deviceId,
                                                                           deviceToken,msisdn,application,
                                                                           detailsRequest);

        // Reset on the calling thread before the request goes out, so while this lookup is pending
        // observers see false rather than a true left from an earlier lookup. LiveData's setValue
        // throws when it is called off the main thread, so this method must be called on the main
        // thread.
        ciValid.setValue(false);

        // The cast comes after the reset. A plain Activity therefore throws here with ciValid
        // already set to false and no request sent.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        call.enqueue(new Callback<ApigeeCIDetailsResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApigeeCIDetailsResponse> call,
                                   @NonNull Response<ApigeeCIDetailsResponse> response) {
                ApigeeCIDetailsResponse apigeeCIDetailsResponse = response.body();

                // The body and the inner response must be present before a code is read; a 401
                // (no body) shows the session dialog, and a "404" is reported with or without details.
                if (apigeeCIDetailsResponse != null && apigeeCIDetailsResponse.getCiResponse() !=null) {
                    if (response.isSuccessful()) {
                        // Only the inner codes "200" (with details) and "404" are handled. Any other
                        // inner code leaves ciValid false and shows nothing.
                        if (apigeeCIDetailsResponse.getCiResponse().getCiDetails() !=null &&
                                apigeeCIDetailsResponse.getCiResponse().getResponseCode().equals("200")) {
                            // ciValid is set before ciDetails, and setValue notifies observers at
                            // once. An observer of ciValid that reads ciDetails.getValue during
                            // that notification therefore still sees the previous details.
                            ciValid.setValue(true);
                            ciDetails.setValue(apigeeCIDetailsResponse.getCiResponse().getCiDetails());
                        } else if (apigeeCIDetailsResponse.getCiResponse().getResponseCode().equals("404")) {
                            // A "404" leaves ciValid false and shows the invalid account dialog.
                            // ciDetails keeps whatever details an earlier lookup published.
                            ciValid.setValue(false);
                            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("The account entered is invalid.", "Account Invalid"), "Account Invalid");
                        }
                    }
                } else if (response.code() == 401) {
                    // Reached when there is no body or no inner response. Of those replies, only
                    // HTTP 401 gets the session dialog, and every other status shows nothing.
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InvalidSessionDialog.newInstance("Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Safaricom Home.", "Invalid Session"), "invalid_session");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApigeeCIDetailsResponse> call, @NonNull Throwable t) {
                // A transport failure shows the snackbar but leaves ciValid at the false set
                // before the request and does not touch ciDetails.
                SnackbarToaster.toastMySnackBar(activity.getString(R.string.snackbar_oops_something_went_wrong), activity);
             }
        });
    }


    /**
     * Sends an internet plus payment whose request the caller has built, and hides progressBar
     * whichever way the call ends. progressBar is never shown here. A 2xx reply with a body goes
     * to onSuccessfulInternetPlus together with the request, whose fields feed the confirmation
     * screen.
     */
    public void makeInternetPlusCall(Activity activity, ApigeeInternetPlusRequest apigeeInternetPlusRequest, String accessToken, ProgressBar progressBar){
        NetworkInterface networkInterface = retrofit.create(NetworkInterface.class);
        String channel = "APP";


        Date date = new Date();
        Call<ApigeeInternetPlusResponse> call = networkInterface.pushSTKInternetPlus(
                "KE"
                ,"Consumer"
                ,"Safaricom"
                ,channel
                ,apigeeTimeStamp(date)
                ,"OAuth"
                ,activity.getString(R.string.uuid_label)+ UUID.randomUUID().toString()
                ,UUID.randomUUID().toString()
                ,activity.getString(R.string.bearer_label)+" "+accessToken
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID","")
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken","")
                ,PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN","")
                ,"Home-Android"
                ,apigeeInternetPlusRequest
        );
        // The cast runs before enqueue, so a plain Activity throws before the request is sent and
        // before progressBar is touched.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        call.enqueue(new Callback<ApigeeInternetPlusResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApigeeInternetPlusResponse> call,
                                   @NonNull Response<ApigeeInternetPlusResponse> response) {
                // Every reply hides the progress bar, one without a body too; a 401 without a body
                // shows the session dialog.
                progressBar.setVisibility(View.INVISIBLE);
                if (response.body() != null) {
                    // requireNonNull cannot throw, since the body was tested just above. The inner
                    // response may still be null, and the handler tests for that first.
                    InternetPlusResponse internetPlusResponse = Objects.requireNonNull(response.body()).getInternetPlusResponse();
                    if (response.isSuccessful()) {
                        onSuccessfulInternetPlus(internetPlusResponse, activity, appCompatActivity, apigeeInternetPlusRequest);
                    }
                } else if (response.code() == 401) {
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InvalidSessionDialog.newInstance("Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Safaricom Home.", "Invalid Session"), "invalid_session");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApigeeInternetPlusResponse> call, @NonNull Throwable t) {
                // A transport failure hides the bar and shows the snackbar. Unlike the other
                // payment calls, it leaves stkPushed unchanged.
                progressBar.setVisibility(View.INVISIBLE);
                SnackbarToaster.toastMySnackBar(activity.getString(R.string.snackbar_oops_something_went_wrong), activity);
            }
        });
    }

    /**
     * Chooses the payment screen from planType with case-insensitive substring tests, testing
     * "plus" first. "Internet Plus Auto" opens InternetPlusPaymentActivity because it contains
     * "plus". "Auto Renew" contains "auto" but not "plus", so it opens nothing. A null planType
     * also opens nothing. Only the internet plus branch reads accountNumberSpinner; its selected
     * item must be non-null, because toString is called on it.
     */
    public static void onPaymentClicked(String planType, AppCompatActivity activity, Spinner accountNumberSpinner, String msisdn){

        if (planType != null && planType.toLowerCase().contains("plus")) {

            Intent newIntent = new Intent(activity,
                    InternetPlusPaymentActivity.class);
            newIntent.putExtra("msisdn",msisdn);
            newIntent.putExtra("product_name",planType);
            newIntent.putExtra("ci",accountNumberSpinner.getSelectedItem().toString());
            activity.startActivity(newIntent);

        } else if (planType != null && !planType.toLowerCase().contains("auto")) {
            Intent newIntent = new Intent(activity, PaymentActivity.class);
            newIntent.putExtra("msisdn",msisdn);
            activity.startActivity(newIntent);
        }
    }

    /**
     * Differs from the four-argument version in two ways. The internet plus branch also passes
     * amount, and every other planType, including null and those containing "auto", opens
     * PaymentActivity. Example: "Auto Renew" opens PaymentActivity here but nothing in the other
     * overload.
     */
    public static void onPaymentClicked(String planType, AppCompatActivity activity, Spinner accountNumberSpinner, String msisdn, String amount){

        if (planType != null && planType.toLowerCase().contains("plus")) {
            Intent newIntent = new Intent(activity,
                    InternetPlusPaymentActivity.class);
            newIntent.putExtra("msisdn",msisdn);
            newIntent.putExtra("product_name",planType);
            newIntent.putExtra("ci",accountNumberSpinner.getSelectedItem().toString());
            newIntent.putExtra("amount", amount);
            activity.startActivity(newIntent);

        } else {
            Intent newIntent = new Intent(activity, PaymentActivity.class);
            newIntent.putExtra("msisdn",msisdn);
            activity.startActivity(newIntent);
        }
    }

    /**
     * Opens SelectAccountActivity for a plan change. planType must be non-null, since equals is
     * called on it. The value "--" skips the three plan extras, so the next screen gets only ci
     * and msisdn. Any other value also sends current_plan, choose_plan as the string "false", and
     * prorationAmount. The spinner must have a selection, because toString is called on it.
     */
    public static void onChangePlanClicked(AppCompatActivity activity, String planType,
                                           String currentPlan, Spinner accountNumberSpinner,
                                           String msisdn, String prorationAmount) {

            Intent newIntent = new Intent(activity, SelectAccountActivity.class);
            if (!planType.equals("--")) {
                newIntent.putExtra("current_plan", currentPlan);
                newIntent.putExtra("choose_plan", "false");
                newIntent.putExtra("proration_amount", prorationAmount);
            }
            newIntent.putExtra("ci", accountNumberSpinner.getSelectedItem().toString());
            newIntent.putExtra("msisdn", msisdn);
            activity.startActivity(newIntent);
    }

    /**
     * Opens the same screen as onChangePlanClicked, always in choose mode. current_plan is "N/A",
     * and choose_plan is the string "true" rather than a boolean extra, so the receiving screen
     * must read it as a string. The spinner must have a selection.
     */
    public static void onChoosePlanClicked(AppCompatActivity activity, Spinner accountNumberSpinner, String msisdn) {

        Intent newIntent = new Intent(activity, SelectAccountActivity.class);
        newIntent.putExtra("current_plan", "N/A");
        newIntent.putExtra("choose_plan", "true");
        newIntent.putExtra("ci", accountNumberSpinner.getSelectedItem().toString());
        newIntent.putExtra("msisdn", msisdn);
        activity.startActivity(newIntent);
    }


    /**
     * Maps the inner code of a regular payment reply to what the user sees. The success code sets
     * stkPushed true and shows a snackbar. Each listed error code sets stkPushed false and shows a
     * PaymentErrorDialog with its own message, title and tag. Example: inner code "604" matches
     * WRONG_PIN_ERROR and shows the wrong PIN dialog under tag "Wrong_PIN".
     */
    private void onSuccessfulPaymentResponse(ApigeeRegularPaymentResponse response, Activity activity, AppCompatActivity appCompatActivity) {
        // Only IllegalStateException is caught and logged.
        try {
            // Every branch checks getStkResponse for null, so a reply without it matches none and
            // shows nothing.
            if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals("200")) {
                stkPushed.setValue(true);
                SnackbarToaster.toastMySnackBar(activity, "Your transaction was successful.");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(INSUFFICIENT_FUNDS_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance(appCompatActivity.getString(R.string.payment_insufficient_funds), "Insufficient Funds"), "Insufficient_Funds");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(TRANSFER_LIMIT_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Transaction declined. Daily transfer limit reached.", "Transfer Limit Reached"), "Transfer_Limit_Reached");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(BUSY_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("MPESA is experiencing delays, please try again later", "MPESA Busy"), "MPESA_Busyf");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(WRONG_PIN_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("You have entered an incorrect MPESA PIN", "Wrong PIN"), "Wrong_PIN");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(TRANSACTION_CANCELLED_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("User has cancelled the transaction", "Transaction Canceled"), "Transaction_Cancelled");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(WAITING_FOR_PAYMENT)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Another transaction is already being processed for this number.", "Transaction Waiting"), "Transaction_Waiting");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(UPGRADE_SIM)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("You need to upgrade your SIM card to access this service.Please update your SIM by dialing *234*1*6# or visit any Safaricom shop.", "Upgrade SIM"), "Upgrade_SIM");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(TIMEOUT)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("The transaction has timed out. Please try again.", "Operation Timeout"), "Operation_Timeout");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(SERVER_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry something went wrong on our side, please try again later.", "Server Error"), "Server_Error");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(AUTO_RENEW)) {

                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Can't pay for the current account because it has an auto-renew subscription in place.", "Auto Renew Subscription"), "Auto_Renew_Subscription");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(SERVER_ERROR_504)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry something went wrong on our side. Please try again later.", "Server Error"), "Server Error");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(INVALID_REQUEST)) {
                stkPushed.setValue(false);
                // INVALID_REQUEST and PROCESSING each show an "Invalid Request" dialog under the
                // tag "Auto_Renew_Subscription", the same tag the AUTO_RENEW case uses, each with
                // its own message.
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry, you cannot change a plan twice within 24 hours.", "Invalid Request"), "Auto_Renew_Subscription");
            } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(PROCESSING)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("You are currently subscribed to the 6 (+ 1 month free) Service plan. 6 months payment period is not allowed for this subscription.", "Invalid Request"), "Auto_Renew_Subscription");
            }
        } catch (IllegalStateException e) {
            // The stack trace is logged at info level and the user sees nothing. stkPushed keeps
            // any value set before the throw.
            Log.i("IllegalStateException", Arrays.toString(e.getStackTrace()));
        }
    }


        /**
         * Uses the same code table and messages as onSuccessfulPaymentResponse, except for the
         * PROCESSING message, which speaks of a change of plan. response must be non-null, because
         * getStkResponse is called on it in the first test. No exception is caught here.
         */
        private void onSuccessfulChangePlanResponse(ApigeeChangePlanResponse response, Activity activity, AppCompatActivity appCompatActivity ) {
                if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals("200")) {
                    stkPushed.setValue(true);
                    SnackbarToaster.toastMySnackBar(activity, "Your transaction was successful.");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(INSUFFICIENT_FUNDS_ERROR)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance(appCompatActivity.getString(R.string.payment_insufficient_funds), "Insufficient Funds"), "Insufficient_Funds");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(TRANSFER_LIMIT_ERROR)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Transaction declined. Daily transfer limit reached.", "Transfer Limit Reached"), "Transfer_Limit_Reached");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(BUSY_ERROR)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("MPESA is experiencing delays, please try again later", "MPESA Busy"), "MPESA_Busyf");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(WRONG_PIN_ERROR)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("You have entered an incorrect MPESA PIN", "Wrong PIN"), "Wrong_PIN");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(TRANSACTION_CANCELLED_ERROR)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("User has cancelled the transaction", "Transaction Canceled"), "Transaction_Cancelled");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(WAITING_FOR_PAYMENT)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Another transaction is already being processed for this number.", "Transaction Waiting"), "Transaction_Waiting");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(UPGRADE_SIM)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("You need to upgrade your SIM card to access this service.Please update your SIM by dialing *234*1*6# or visit any Safaricom shop.", "Upgrade SIM"), "Upgrade_SIM");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(TIMEOUT)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("The transaction has timed out. Please try again.", "Operation Timeout"), "Operation_Timeout");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(SERVER_ERROR)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry something went wrong on our side, please try again later.", "Server Error"), "Server_Error");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(AUTO_RENEW)) {

                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Can't pay for the current account because it has an auto-renew subscription in place.", "Auto Renew Subscription"), "Auto_Renew_Subscription");
                }  else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(SERVER_ERROR_504)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry something went wrong on our side. Please try again later.", "Server Error"), "Server Error");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(INVALID_REQUEST)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry, you cannot change a plan twice within 24 hours.", "Invalid Request"), "Auto_Renew_Subscription");
                } else if (response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(PROCESSING)) {
                    stkPushed.setValue(false);
                    DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Change of plan not allowed for your current 6+1 service plan.", "Invalid Request"), "Auto_Renew_Subscription");
                }
        }


    /**
     * Maps the inner code of an internet plus reply. On "200" it sets stkPushed, opens
     * PaymentConfirmationActivity with msisdn, ci, amount and product_id copied from the request
     * and paid set to true, then shows the snackbar. Error codes set stkPushed false and show an
     * InternetPlusPaymentErrorDialog, except SERVER_ERROR_504, which shows a PaymentErrorDialog.
     * request and its inner request are read only on the success path, so they must be non-null
     * there.
     */
    private void onSuccessfulInternetPlus(InternetPlusResponse response, Activity activity, AppCompatActivity appCompatActivity, ApigeeInternetPlusRequest request) {
            if (response != null && response.getResponseCode().equals("200")) {
                stkPushed.setValue(true);

                Intent intent = new Intent(activity, PaymentConfirmationActivity.class);
                intent.putExtra("msisdn", request.getInternetPlusRequest().getMsisdn());
                intent.putExtra("ci", request.getInternetPlusRequest().getCi());
                intent.putExtra("amount", request.getInternetPlusRequest().getAmount());
                intent.putExtra("product_id", request.getInternetPlusRequest().getProductId());
                intent.putExtra("paid", true);
                activity.startActivity(intent);
                SnackbarToaster.toastMySnackBar(activity, "Your transaction was successful.");
            } else if (response != null && response.getResponseCode().equals(INSUFFICIENT_FUNDS_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance(appCompatActivity.getString(R.string.payment_insufficient_funds), "Insufficient Funds"), "Insufficient_Funds");
            } else if (response != null && response.getResponseCode().equals(TRANSFER_LIMIT_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Transaction declined. Daily transfer limit reached.", "Transfer Limit Reached"), "Transfer_Limit_Reached");
            } else if (response != null && response.getResponseCode().equals(BUSY_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("MPESA is experiencing delays, please try again later", "MPESA Busy"), "MPESA_Busyf");
            } else if (response != null && response.getResponseCode().equals(WRONG_PIN_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("You have entered an incorrect MPESA PIN", "Wrong PIN"), "Wrong_PIN");
            } else if (response != null && response.getResponseCode().equals(TRANSACTION_CANCELLED_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("User has cancelled the transaction", "Transaction Canceled"), "Transaction_Cancelled");
            } else if (response != null && response.getResponseCode().equals(WAITING_FOR_PAYMENT)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Another transaction is already being processed for this number.", "Transaction Waiting"), "Transaction_Waiting");
            } else if (response != null && response.getResponseCode().equals(UPGRADE_SIM)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("You need to upgrade your SIM card to access this service.Please update your SIM by dialing *234*1*6# or visit any Safaricom shop.", "Upgrade SIM"), "Upgrade_SIM");
            } else if (response != null && response.getResponseCode().equals(TIMEOUT)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("The transaction has timed out. Please try again.", "Operation Timeout"), "Operation_Timeout");
            } else if (response != null && response.getResponseCode().equals(SERVER_ERROR)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Sorry something went wrong on our side, please try again later.", "Server Error"), "Server_Error");
            } else if (response != null && response.getResponseCode().equals(AUTO_RENEW)) {

                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Can't pay for the current account because it has an auto-renew subscription in place.", "Auto Renew Subscription"), "Auto_Renew_Subscription");
            }  else if (response != null && response.getResponseCode().equals(SERVER_ERROR_504)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry something went wrong on our side. Please try again later.", "Server Error"), "Server Error");
            } else if (response != null && response.getResponseCode().equals(INVALID_REQUEST)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Sorry, you cannot change a plan twice within 24 hours.", "Invalid Request"), "Invalid_Request");
            } else if (response != null && response.getResponseCode().equals(TECHINCAL_DIFFICULTIES)) {
                stkPushed.setValue(false);
                DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InternetPlusPaymentErrorDialog.newInstance("Sorry our service is experiencing some technical issues. Please try again later.", "Service Error"), "Backend_Service_Error");
            }
    }

    /**
     * Has the same shape as onSuccessfulInternetPlus. It reads the confirmation extras from the
     * insurance request and shows InsuranceStandAloneErrorDialog for errors, again with a
     * PaymentErrorDialog for SERVER_ERROR_504. Example: inner code "403" matches
     * TECHINCAL_DIFFICULTIES and shows the service error dialog under tag "Backend_Service_Error".
     */
    private void onSuccessfulInsuranceStandAloneCall(JublieeBuyMpesaResponse response, Activity activity, AppCompatActivity appCompatActivity, ApigeeJublieeBuyMpesaRequest request) {
        if (response != null && response.getResponseCode().equals("200")) {
            stkPushed.setValue(true);

            Intent intent = new Intent(activity, PaymentConfirmationActivity.class);
            intent.putExtra("msisdn", request.getJubileeBuyMpesaRequest().getMsisdn());
            intent.putExtra("ci", request.getJubileeBuyMpesaRequest().getCi());
            intent.putExtra("amount", request.getJubileeBuyMpesaRequest().getAmount());
            intent.putExtra("product_id", request.getJubileeBuyMpesaRequest().getProductId());
            intent.putExtra("paid", true);
            activity.startActivity(intent);
            SnackbarToaster.toastMySnackBar(activity, "Your transaction was successful.");
        } else if (response != null && response.getResponseCode().equals(INSUFFICIENT_FUNDS_ERROR)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance(appCompatActivity.getString(R.string.payment_insufficient_funds), "Insufficient Funds"), "Insufficient_Funds");
        } else if (response != null && response.getResponseCode().equals(TRANSFER_LIMIT_ERROR)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Transaction declined. Daily transfer limit reached.", "Transfer Limit Reached"), "Transfer_Limit_Reached");
        } else if (response != null && response.getResponseCode().equals(BUSY_ERROR)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("MPESA is experiencing delays, please try again later", "MPESA Busy"), "MPESA_Busyf");
        } else if (response != null && response.getResponseCode().equals(WRONG_PIN_ERROR)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("You have entered an incorrect MPESA PIN", "Wrong PIN"), "Wrong_PIN");
        } else if (response != null && response.getResponseCode().equals(TRANSACTION_CANCELLED_ERROR)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("User has cancelled the transaction", "Transaction Canceled"), "Transaction_Cancelled");
        } else if (response != null && response.getResponseCode().equals(WAITING_FOR_PAYMENT)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Another transaction is already being processed for this number.", "Transaction Waiting"), "Transaction_Waiting");
        } else if (response != null && response.getResponseCode().equals(UPGRADE_SIM)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("You need to upgrade your SIM card to access this service.Please update your SIM by dialing *234*1*6# or visit any Safaricom shop.", "Upgrade SIM"), "Upgrade_SIM");
        } else if (response != null && response.getResponseCode().equals(TIMEOUT)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("The transaction has timed out. Please try again.", "Operation Timeout"), "Operation_Timeout");
        } else if (response != null && response.getResponseCode().equals(SERVER_ERROR)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Sorry something went wrong on our side, please try again later.", "Server Error"), "Server_Error");
        } else if (response != null && response.getResponseCode().equals(AUTO_RENEW)) {

            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Can't pay for the current account because it has an auto-renew subscription in place.", "Auto Renew Subscription"), "Auto_Renew_Subscription");
        } else if (response != null && response.getResponseCode().equals(SERVER_ERROR_504)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), PaymentErrorDialog.newInstance("Sorry something went wrong on our side. Please try again later.", "Server Error"), "Server Error");
        } else if (response != null && response.getResponseCode().equals(INVALID_REQUEST)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Sorry, you cannot change a plan twice within 24 hours.", "Invalid Request"), "Invalid_Request");
        } else if (response != null && response.getResponseCode().equals(TECHINCAL_DIFFICULTIES)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), InsuranceStandAloneErrorDialog.newInstance("Sorry our service is experiencing some technical issues. Please try again later.", "Service Error"), "Backend_Service_Error");
        }
    }



    /**
     * On "200" it sets stkPushed, opens PaymentConfirmationActivity with values copied from
     * request's inner request and paid set to true, then shows the snackbar. INVALID_REQUEST sets
     * stkPushed false and shows a StaffPaymentErrorDialog. activity must be an AppCompatActivity,
     * and the cast runs before any test, so a plain Activity throws even on success.
     */
    private void onSuccessfulStaffPaymentResponse(Activity activity,
                                           ApigeeStaffPaymentResponse response,
                                           ApigeeStaffPaymentRequest request) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        // A response without its inner response, like every code but "200" and INVALID_REQUEST,
        // shows a toast and leaves stkPushed unchanged.
        if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals("200")){
            stkPushed.setValue(true);

            Intent intent = new Intent(activity, PaymentConfirmationActivity.class);
            intent.putExtra("msisdn",request.getStkRequest().getMsisdn());
            intent.putExtra("ci",request.getStkRequest().getCi());
            intent.putExtra("amount",request.getStkRequest().getAmount());
            intent.putExtra("product_id",request.getStkRequest().getProductId());
            intent.putExtra("paid",true);
            activity.startActivity(intent);
            SnackbarToaster.toastMySnackBar(activity, "Your transaction was successful.");
        } else if (response != null && response.getStkResponse() != null && response.getStkResponse().getResponseCode().equals(INVALID_REQUEST)) {
            stkPushed.setValue(false);
            DialogToaster.toastMyDialog(appCompatActivity.getSupportFragmentManager(), StaffPaymentErrorDialog.newInstance("Sorry, you cannot change a plan twice within 24 hours.", "Invalid Request"), "Invalid_Request");
        } else {
            Toast.makeText(activity,"Sorry something went wrong.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both type lookups pass a fixed type string, "INSURANCE" here, to the repository, which does
     * the matching. No network call is made.
     */
    public LiveData<List<Packages>> getInsurancePackages() {
        return packagesRepository.getPackagesByType("INSURANCE");
    }

    /**
     * The same lookup as getInsurancePackages with the type string "STAFF".
     */
    public LiveData<List<Packages>> getStaffPackages() {
        return packagesRepository.getPackagesByType("STAFF");
    }

}
