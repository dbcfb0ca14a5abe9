/*
 * Fetches a customer's details from a remote contract API by phone number (msisdn), publishes them
 * through static LiveData fields and saves them as a local User. Both makeCustomerInfoAPICall
 * overloads build the same request in retrofitCall, which first resets ciValid to false, and then
 * enqueue it. The response handlers set user and ciValid, or show a snackbar or the
 * invalid-session dialog. The login overload also re-enables a button and hides a progress bar on
 * every path that yields no user. Saving runs on an RxJava io thread, while LiveData is only
 * updated on the main thread, as setValue requires.
 */
package com.pelravik.android.home.landingpage.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pelravik.android.home.R;
import com.pelravik.android.home.authorization.models.ApigeeCustomerDetailsResponse;
import com.pelravik.android.home.landingpage.model.CustomerInfo;
import com.pelravik.android.home.landingpage.model.User;
import com.pelravik.android.home.landingpage.model.UserRepository;
import com.pelravik.android.home.utils.Constants;
import com.pelravik.android.home.utils.InterceptorResponse;
import com.pelravik.android.home.utils.NetworkInterface;
import com.pelravik.android.home.utils.SnackbarToaster;
import com.pelravik.android.home.utils.dialogs.DialogToaster;
import com.pelravik.android.home.utils.dialogs.InvalidSessionDialog;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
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

public class HomePageViewModel extends ViewModel {
    /**
     * These fields are static, so every instance and any class reading them share one set of
     * values that outlives a single ViewModel; isCached is set only by the non-login success path.
     */
    public static final MutableLiveData<Boolean> isCached = new MutableLiveData<>();
    public static final MutableLiveData<User> user = new MutableLiveData<>();
    /**
     * Set on the main thread after each background insert: true when createNewUser completed,
     * false when it threw.
     */
    private static final MutableLiveData<Boolean> successfulSave = new MutableLiveData<>();
    /**
     * Stays false from the moment a request is built until a successful response carries customer
     * details.
     */
    public static final MutableLiveData<Boolean> ciValid = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> error = new MutableLiveData<>();
    private Retrofit retrofit;
    private UserRepository userRepository;
    public static final Logger logger = Logger.getLogger("Homepage ViewModel Class");


    /**
     * Each ViewModel gets one Retrofit instance with Gson conversion and an RxJava2 call adapter;
     * retrofitCall creates the service from it per request.
     */
    public HomePageViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
        this.retrofit = new Retrofit.Builder()
                .baseUrl("https://api.homeservice.example/contract/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(InterceptorResponse.buildOkHttpClient(50))
                .build();
    }

    /**
     * Non-login flow: success publishes and caches the user, a 401 shows a toast plus the dialog
     * tagged "invalid_session", and a transport failure logs and shows a generic snackbar.
     */
    public void makeCustomerInfoAPICall(AppCompatActivity activity, String msisdn, String accessToken) {

        Call<ApigeeCustomerDetailsResponse> call = retrofitCall(msisdn, activity, accessToken);

        call.enqueue(new Callback<ApigeeCustomerDetailsResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApigeeCustomerDetailsResponse> call, @NonNull Response<ApigeeCustomerDetailsResponse> response) {
                if(response.isSuccessful()){
                    onSuccessfulResponse(response, msisdn, activity);
                }
                else if(response.code() == 401) {
                    Toast.makeText(activity, "Sorry something went wrong", Toast.LENGTH_LONG).show();
                    DialogToaster.toastMyDialog(activity.getSupportFragmentManager(), InvalidSessionDialog.newInstance("Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Telco Home.", "Invalid Session"), "invalid_session");
                }


            }

            @Override
            public void onFailure(@NonNull Call<ApigeeCustomerDetailsResponse> call, @NonNull Throwable throwable) {
                onFailedResponse(activity, throwable);
            }
        });
    }

    /**
     * Every HTTP outcome, including non-2xx codes, goes to onSuccessfulLoginResponse; only
     * transport failures reach onFailedLoginResponse.
     */
    public void makeCustomerInfoAPICall(AppCompatActivity activity, String msisdn, String accessToken, final Button loginButton, final ProgressBar progressBar) {

        Call<ApigeeCustomerDetailsResponse> call = retrofitCall(msisdn, activity, accessToken);

        call.enqueue(new Callback<ApigeeCustomerDetailsResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApigeeCustomerDetailsResponse> call, @NonNull Response<ApigeeCustomerDetailsResponse> response) {
                onSuccessfulLoginResponse(response, msisdn, activity, loginButton, progressBar);
            }

            @Override
            public void onFailure(@NonNull Call<ApigeeCustomerDetailsResponse> call, @NonNull Throwable throwable) {
                logger.log(Level.WARNING, "Network Failure {0}", throwable);
                onFailedLoginResponse(progressBar, loginButton, activity);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void addNewUserToDatabase(User user) {
        // fromAction defers createNewUser until subscription, subscribeOn runs it on the io
        // scheduler, and observeOn brings completion back to the main thread so setValue is legal.
        // The Disposable is not kept, hence the CheckResult suppression.
        Completable.fromAction(() -> userRepository.createNewUser(user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> successfulSave.setValue(true), throwable -> successfulSave.setValue(false));
    }

    public LiveData<User> getUserFromDatabase(String msisdn) {
        return userRepository.getUser(msisdn);
    }

    /**
     * Returns the physical diagonal from the full pixel size and the per-axis dpi, or 0 when the
     * reflective call throws.
     */
    public static double getRealScreenSizeInInches(Activity activity) {

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        double diagonalInInches = 0;

        try {

            // getRealSize is looked up reflectively to get the full display size
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            int realWidth = realSize.x;
            int realHeight = realSize.y;

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // width and height are used for calculation
            double x = Math.pow(realWidth / metrics.xdpi, 2);
            double y = Math.pow(realHeight / metrics.ydpi, 2);

            // result is the diagonal in inches
            diagonalInInches = Math.sqrt(x + y);


        } catch (Exception e) {
            // Any reflection failure is only logged, leaving the result at its initial 0.
            Log.e("Error", e.toString());
        }

        return (diagonalInInches);
    }

    private Call<ApigeeCustomerDetailsResponse> retrofitCall(String msisdn, AppCompatActivity activity, String token) {
        // Reset before sending so observers see false until a response with customer details sets
        // true; the 210 and no-details paths just leave it false. Must run on the main thread
        // because of setValue.
        ciValid.setValue(false);
        NetworkInterface networkInterface = retrofit.create(NetworkInterface.class);
        HashMap<String, Object> getCustomerDetails = new HashMap<>();
        getCustomerDetails.put("msisdn", msisdn);
        getCustomerDetails.put("App", activity.getString(R.string.home_android_app_designation));

        // Body shape: {"GetCustomerDetails": {"msisdn": ..., "App": <app designation string>}}.
        HashMap<String, Object> parentMap = new HashMap<>();
        parentMap.put("GetCustomerDetails", getCustomerDetails);

        Date now = new Date();
        // A UTC pattern with a literal 'Z', so the formatter is set to UTC. Locale.UK keeps the
        // digits ASCII.
        SimpleDateFormat utcFormat = new SimpleDateFormat(Constants.APIGEE_TIME_FORMAT, Locale.UK);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String CurrentDate = utcFormat.format(now);
        // Two fresh random UUIDs per request, the first sent with a "uuid: " prefix and the second
        // bare.
        String UUIDHeader = "uuid: " + UUID.randomUUID().toString();
        String UUIDCorrelator = UUID.randomUUID().toString();

        String accessToken = "Bearer " + token;
        String device_ID = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // ANDROID_ID is saved under "DeviceID" on every request; the stored "DeviceToken" is sent
        // back, or "" if none was saved yet.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("DeviceID", device_ID).apply();
        String deviceTokenVal = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken", "");

        // Only creates the Call; nothing is sent until the caller enqueues it. Arguments are
        // positional and must follow the parameter order of getCustomerDetails.
        return networkInterface.getCustomerDetails("KE", "Consumer", "Telco", "APP", CurrentDate, "OAuth",
                UUIDHeader, UUIDCorrelator, accessToken,
                device_ID, deviceTokenVal, msisdn,
                "Home-Android", parentMap);
    }


    private void onSuccessfulResponse(Response<ApigeeCustomerDetailsResponse> response, String msisdn, AppCompatActivity activity) {
        if (response.isSuccessful() && response.body() != null) {
            CustomerInfo customerDetailsResponse = response.body().getCustomerDetailsResponse();
            User user = new User(msisdn);

            // Response code "210" means the session was invalidated: the dialog is shown, no user
            // is published or saved, and ciValid keeps the false set in retrofitCall.
            if(customerDetailsResponse.getResponseCode().equals("210")) {
                DialogToaster.toastMyDialog(activity.getSupportFragmentManager(), InvalidSessionDialog.newInstance(
                        "Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Telco Home.", "Invalid Session"), "invalid_session");
            }else {
                if (customerDetailsResponse.getCustomerInfoDetails() != null) {

                    user.setCustomerCIData(customerDetailsResponse.getCustomerInfoDetails());

                    // The token is taken only when the X-DeviceToken header is present and
                    // non-empty; the user gets the header value, while preferences get the
                    // response body's token, which retrofitCall sends on later requests.
                    if (response.headers().get("X-DeviceToken") != null &&
                            !response.headers().get("X-DeviceToken").equals("") &&
                            response.headers().get("X-DeviceToken").length() != 0) {
                        user.setDeviceToken(response.headers().get("X-DeviceToken"));
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("DeviceToken", customerDetailsResponse.getDeviceToken()).apply();
                    }
                    // The user is published, then read back for saving; both steps run on the main
                    // thread, so getValue returns the user just set.
                    HomePageViewModel.user.setValue(user);
                    addNewUserToDatabase(HomePageViewModel.user.getValue());

                    ciValid.setValue(true);
                    isCached.setValue(true);
                } else {
                    // A success without customer details means no accounts exist for this number.
                    ciValid.setValue(false);
                    SnackbarToaster.toastMySnackBar("No accounts registered for this phone number.", activity);
                }
            }
        } else {
            // Non-2xx or empty body: ciValid is set false and the code is logged, with no message
            // shown.
            ciValid.setValue(false);
            logger.log(Level.WARNING, "Result {0}", response.code());
        }
    }

    private void onFailedResponse(AppCompatActivity activity, Throwable throwable) {
        logger.log(Level.WARNING, "Network Failure {0}", throwable);
        SnackbarToaster.toastMySnackBar("Oops, this is unexpected. Please try again later.", activity);
    }


    /**
     * Unlike onSuccessfulResponse, this sets the device token from the header unchecked, leaves
     * preferences and isCached alone, and resets the button and progress bar only on the paths
     * where no user is published.
     */
    private void onSuccessfulLoginResponse(@NonNull Response<ApigeeCustomerDetailsResponse> response,
                                           String msisdn,
                                           AppCompatActivity activity,
                                           Button button,
                                           ProgressBar progressBar) {

        if (response.isSuccessful() && response.body() != null) {
            CustomerInfo customerDetailsResponse = response.body().getCustomerDetailsResponse();
            User user = new User(msisdn);

            if(customerDetailsResponse.getResponseCode().equals("210")) {
                DialogToaster.toastMyDialog(activity.getSupportFragmentManager(), InvalidSessionDialog.newInstance(
                        "Sorry but your session has been invalidated due to another session on another device. Kindly log back in to continue using Telco Home.", "Invalid Session"), "invalid_session");
                button.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
            }else {
                if (customerDetailsResponse.getCustomerInfoDetails() != null) {

                    user.setCustomerCIData(customerDetailsResponse.getCustomerInfoDetails());
                    // OkHttp returns null for an absent header, so the user's token may be null
                    // here.
                    user.setDeviceToken(response.headers().get("X-DeviceToken"));

                    HomePageViewModel.user.setValue(user);
                    addNewUserToDatabase(HomePageViewModel.user.getValue());
                    ciValid.setValue(true);

                } else {

                    ciValid.setValue(false);
                    SnackbarToaster.toastMySnackBar("No accounts registered for this phone number.", activity);
                    button.setEnabled(true);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            ciValid.setValue(false);
            logger.log(Level.WARNING, "Result {0}", response.code());
            button.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
            SnackbarToaster.toastMySnackBar(activity.getString(R.string.snackbar_oops_something_went_wrong), activity);
        }
    }


    /**
     * The bar is hidden before its visibility is logged, so the log records false; then the button
     * is re-enabled and the generic error snackbar is shown.
     */
    private void onFailedLoginResponse(ProgressBar progressBar, Button button, AppCompatActivity activity) {
        progressBar.setVisibility(View.INVISIBLE);
        Log.i("ProgressVisible", Boolean.toString(progressBar.getVisibility() == View.VISIBLE));
        button.setEnabled(true);
        SnackbarToaster.toastMySnackBar(activity.getString(R.string.snackbar_oops_something_went_wrong), activity);
    }

}
