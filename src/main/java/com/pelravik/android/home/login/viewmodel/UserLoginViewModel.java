/*
 * Backs the login screen. It requests a one-time password for a phone number over Retrofit, then
 * stores the result in preferences or shows a snackbar message. It also keeps a five-minute login
 * lockout as a minute-precision timestamp in the default SharedPreferences. makeOTPAPICall builds
 * the request through retrofitCall, enqueues it, and sends replies to onResponseSuccessful and
 * network failures to a snackbar. lockoutUserFromLoggingIn writes the "LockOut" key that
 * checkIfStillLockedOut later reads and clears. The static helpers for number prefixes, keyboard
 * hiding and touch handling, and the resend countdown, use no view model state.
 */
package com.pelravik.android.home.login.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelravik.android.home.R;
import com.pelravik.android.home.authorization.models.ApigeeMsisdnRequest;
import com.pelravik.android.home.authorization.models.ApigeeOTPResponse;
import com.pelravik.android.home.login.data.MsisdnRequest;
import com.pelravik.android.home.utils.CalculateDaysRemaining;
import com.pelravik.android.home.utils.InterceptorResponse;
import com.pelravik.android.home.utils.NetworkInterface;
import com.pelravik.android.home.utils.RootUtil;
import com.pelravik.android.home.utils.SnackbarToaster;
import com.pelravik.android.home.utils.dialogs.DialogToaster;
import com.pelravik.android.home.utils.dialogs.NoInternetErrorDialog;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserLoginViewModel extends ViewModel {

    /**
     * Built once per view model. Every retrofitCall creates its service from this instance, so all
     * OTP requests share one client.
     */
    private Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://api.operator.example/contract/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(InterceptorResponse.buildOkHttpClient(50)).build();

    /**
     * Overwritten on every retrofitCall from the "DeviceID" preference, and set to "" when that
     * key is absent.
     */
    private String deviceId;

    /**
     * A java.util.logging MessageFormat pattern. {0} is filled only by the single-parameter
     * overload used with the HTTP code. The Throwable overloads attach the exception and leave {0}
     * as written.
     */
    private static final String RESPONSE_ERROR = "Response Went Wrong {0}";

    /**
     * Passes the result of RootUtil straight through, and lets its IOException reach the caller.
     */
    public boolean checkIfDeviceIsRooted() throws IOException {
        return RootUtil.isDeviceRooted();
    }

    /**
     * Variant without a progress bar. Every HTTP reply, error statuses included, goes to
     * onResponseSuccessful. Only transport failures reach onFailure.
     */
    public void makeOTPAPICall(Activity activity, String requestToken, String mMsisdn, String deviceToken) {
        Logger logger = Logger.getLogger("OTP API Call");
        retrofitCall(mMsisdn, requestToken, activity, deviceToken).enqueue(new Callback<ApigeeOTPResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApigeeOTPResponse> call, @NonNull Response<ApigeeOTPResponse> response) {
                onResponseSuccessful(response, activity, mMsisdn, logger);
            }

            @Override
            public void onFailure(@NonNull Call<ApigeeOTPResponse> call, @NonNull Throwable t) {
                logger.log(Level.WARNING, RESPONSE_ERROR, t);
                somethingWentWrong(activity);
            }
        });
    }

    /**
     * The caller is expected to have shown progressBar already. It is hidden after either outcome,
     * and on success only after the reply has been handled.
     */
    public void makeOTPAPICall(Activity activity, String requestToken, String mMsisdn, ProgressBar progressBar, String deviceToken) {
        Logger logger = Logger.getLogger("OTP API Call");
        retrofitCall(mMsisdn, requestToken, activity, deviceToken).enqueue(new Callback<ApigeeOTPResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApigeeOTPResponse> call, @NonNull Response<ApigeeOTPResponse> response) {
                onResponseSuccessful(response, activity, mMsisdn, logger);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(@NonNull Call<ApigeeOTPResponse> call, @NonNull Throwable t) {
                onFailureExecute(logger, activity, t, progressBar);
            }
        });
    }


    /**
     * Pattern.matches needs the whole string to match, and ".*" accepts any tail. For example,
     * "712345678" matches, while "0712345678" and "254712345678" do not.
     */
    public static boolean matchesPhoneNumberStartsWithSeven(String userPhoneNumber) {
        return Pattern.matches("^(7).*$", userPhoneNumber);
    }

    /**
     * Matches any string that begins with "07", such as "0712345678". It does not match
     * "712345678".
     */
    public static boolean matchesPhoneNumberStartsWithZeroSeven(String userPhoneNumber) {
        return Pattern.matches("^(07).*$", userPhoneNumber);
    }

    /**
     * Matches the country-code form, such as "254712345678", with any digits or none after the
     * prefix.
     */
    public static boolean matchesPhoneNumberStartsWithTwoFiveFour(String userPhoneNumber) {
        return Pattern.matches("^(254).*$", userPhoneNumber);
    }

    /**
     * Shows the no-connection dialog through DialogToaster on the activity's support fragment
     * manager, under the tag "No_Internet_Connection".
     */
    public void internetAlertDialogBuilder(AppCompatActivity activity) {

        DialogFragment dialogFragment = NoInternetErrorDialog
                .newInstance("Your device data is turned off.\n Kindly connect to the internet to continue using the application.\n",
                        "No Internet Connection");
        DialogToaster.toastMyDialog(activity.getSupportFragmentManager(), dialogFragment, "No_Internet_Connection");
    }

    /**
     * The shared generic error for transport failures and for 2xx replies whose body does not
     * confirm the OTP.
     */
    private void somethingWentWrong(Activity activity) {
        SnackbarToaster.toastMySnackBar("Oops, something went wrong.", activity);
    }

    /**
     * Disables and greys the resend button immediately, but the countdown begins only when the
     * caller calls start() on the returned timer. The timer runs 30 seconds and ticks every
     * second.
     */
    public CountDownTimer createCountDownTimer(final Context context, final TextView tvTimeCounter, @SuppressLint("UseSwitchCompatOrMaterialCode") final Button resendOtpButton) {
        // Resend Code Functionality
        resendOtpButton.setEnabled(false);
        resendOtpButton.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        return new CountDownTimer(30000, 1000L) {
            public void onTick(long millisUntilFinished) {
                String completedTime;
                // Whole seconds left, rounded down. For example, 29400 ms gives 29, and 9400 ms
                // gives 9.
                Long time = millisUntilFinished / 1000L;
                // Pads single digits, so 9 seconds shows as the prefix plus "09" and 25 seconds as
                // the prefix plus "25".
                if (time < 10) {
                    completedTime = context.getString(R.string.time_in_minutes) + "0" + time;
                } else {
                    completedTime = context.getString(R.string.time_in_minutes) + time;
                }
                tvTimeCounter.setText(completedTime);
            }

            // Restores the default label and re-enables the button in white, undoing the setup
            // done before the timer started.
            public void onFinish() {
                cancel();
                String defaultTime = context.getString(R.string.time_counter_default);
                tvTimeCounter.setText(defaultTime);
                resendOtpButton.setEnabled(true);
                resendOtpButton.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            }
        };
    }


    /**
     * Returns true while the stored lockout is at most five minutes old. When it has passed, it
     * removes the key, because putString with null removes it. For example, a 4-minute gap returns
     * true, and a 6-minute gap clears "LockOut" and returns false. An unparsable value returns
     * false and leaves the key in place.
     */
    public static boolean checkIfStillLockedOut(Context context, String lockOutTime) {
        boolean required;
        Logger logger = Logger.getLogger("Minute Counter");
        Date currentDate = new Date();
        try {
            long fiveMinutes = 5 * 60 * 1000; //5 Minutes in Milliseconds
            // Must use the same pattern and locale as lockoutUserFromLoggingIn. Because seconds
            // are dropped when the time is stored, the window is counted from the start of that
            // minute.
            @SuppressLint("SimpleDateFormat") DateFormat lockOutTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
            Date lockOutDate = lockOutTimeFormat.parse(lockOutTime);

            long differenceInMillis = CalculateDaysRemaining.calculateMillisBetween(lockOutDate, currentDate, context);
            if (differenceInMillis > fiveMinutes) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("LockOut", null).apply();
                required = false;
                Log.i("Calculation is ...", "false");
            } else {
                required = true;
                Log.i("Calculation is ...", "true");
            }
        } catch (ParseException e) {
            required = false;
            logger.log(Level.WARNING, "Parse Exception", e);
        }
        return required;
    }

    /**
     * Records the current minute under "LockOut" in the pattern that checkIfStillLockedOut parses.
     * Calling it again restarts the five-minute window.
     */
    public void lockoutUserFromLoggingIn(Context context) {
        Date currentDate = new Date();
        @SuppressLint("SimpleDateFormat") DateFormat lockOutTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
        String lockOutTime = lockOutTimeFormat.format(currentDate);

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("LockOut", lockOutTime).apply();
    }


    /**
     * If nothing has focus, requireNonNull throws and the catch swallows it, so the call does
     * nothing. Any other exception is ignored in the same way.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        try {
            inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Walks the view tree depth-first. Every view except an EditText, containers included, gets a
     * listener that hides the keyboard. The listener replaces any touch listener set earlier.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setUpTouchListener(View view, Activity activity) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener((v, event) -> {
                hideSoftKeyboard(activity);
                // Returning false leaves the touch unconsumed, so the view still handles its
                // clicks and scrolling.
                return false;
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);
                setUpTouchListener(innerView, activity);
            }
        }
    }

    /**
     * Delivers a synthetic ACTION_DOWN at (0, 1) straight to onTouchEvent, which bypasses any
     * OnTouchListener. The event time is set 100 ms after the down time, and no ACTION_UP follows.
     */
    public static void touchMe(View view) {
        long upTime = SystemClock.uptimeMillis() + 100L;
        view.onTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), upTime,
                        MotionEvent.ACTION_DOWN, 0.0f, 1.0f, 0));
    }

    /**
     * Builds the OTP request. The MSISDN and the app designation go into a MsisdnRequest, which is
     * wrapped in a map under "OTPVBO". The headers get a timestamp, two fresh UUIDs and a Bearer
     * token. getLegitOTP takes its arguments by position, so their order must match its
     * parameters.
     */
    private Call<ApigeeOTPResponse> retrofitCall(String mMsisdn, String requestToken, Activity activity, String deviceToken) {
        NetworkInterface service = retrofit.create(NetworkInterface.class);
        MsisdnRequest otpVbo = new MsisdnRequest(mMsisdn);
        otpVbo.setApp(activity.getString(R.string.home_android_app_designation));

        ApigeeMsisdnRequest otpRequest = new ApigeeMsisdnRequest();
        Map<String, MsisdnRequest> otpRequestFields = new HashMap<>();
        otpRequestFields.put("OTPVBO", otpVbo);
        otpRequest.setOtpRequest(otpRequestFields);

        Date date = new Date();
        @SuppressLint("SimpleDateFormat") DateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.UK);
        String serverDateTime = serverDateFormat.format(date);

        // Each call makes new identifiers. The transaction id carries a "uuid: " prefix, and the
        // correlator id is the bare UUID.
        String apigeeTransactionId = "uuid: " + UUID.randomUUID().toString();
        String correlatorId = UUID.randomUUID().toString();
        String bearerToken = "Bearer " + requestToken;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        deviceId = pref.getString("DeviceID", "");

        return service.getLegitOTP("application/json", "application/json", "EN",
                "KE", "Consumer", "ExampleOrg",
                "APP", serverDateTime, "OAuth", apigeeTransactionId, correlatorId, bearerToken, deviceId,
                deviceToken, mMsisdn, "Home-Android", otpRequest);
    }

    /**
     * The OTP is stored only when the HTTP status is 2xx, the header "X-ResultStatus-ErrorCode" is
     * "200", and the body's response code is "200". A header of "422" shows the non-customer
     * message. Retrofit gives no body for non-2xx statuses, so the "210" check can only pass on a
     * 2xx reply whose header is neither 200 nor 422.
     */
    private void onResponseSuccessful(@NonNull Response<ApigeeOTPResponse> response, Activity activity, String mMsisdn, Logger logger) {
        if (response.isSuccessful() && Objects.equals(response.headers().get("X-ResultStatus-ErrorCode"), "200")) {

            if (response.body() != null &&
                    Objects.requireNonNull(response.body()).getOtpResponse().getOtpVbo().getResponseCode().equals("200")) {
                // Stores the generated OTP and the requesting MSISDN as separate asynchronous
                // apply() edits, where later code can read them.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("OTP",
                        Objects.requireNonNull(response.body()).getOtpResponse().getOtpVbo().getGeneratedOTP()).apply();
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("MSISDN", mMsisdn).apply();
            } else {
                somethingWentWrong(activity);
            }
        } else if (Objects.equals(response.headers().get("X-ResultStatus-ErrorCode"), "422")) {
            SnackbarToaster.toastMySnackBar(activity.getString(R.string.non_safaricom_home_customer_error), activity);
        } else {
            if (response.body() != null &&
                    Objects.requireNonNull(response.body()).getOtpResponse().getOtpVbo().getErrorCode().equals("210")) {
                SnackbarToaster.toastMySnackBar("Something went wrong on our end, kindly try again later.", activity);
            } else {
                SnackbarToaster.toastMySnackBar("Something went wrong, kindly try again later.", activity);
                logger.log(Level.WARNING, RESPONSE_ERROR, response.code());
            }
        }
    }

    /**
     * The failure path for the progress-bar variant. It logs the exception, shows the generic
     * snackbar and hides the bar.
     */
    private void onFailureExecute(Logger logger, Activity activity, Throwable t, ProgressBar progressBar) {
        logger.log(Level.WARNING, RESPONSE_ERROR, t);
        somethingWentWrong(activity);
        progressBar.setVisibility(View.INVISIBLE);
    }

}
