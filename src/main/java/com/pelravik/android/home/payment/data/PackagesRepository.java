/*
 * Serves Packages data from the Room DAO and fills it from a remote packages endpoint. The
 * pass-through methods return DAO LiveData or run the count and insert directly. The network
 * getPackages builds a Retrofit call from resource strings, shared preferences and the access
 * token, then enqueues it. On a body response code of 200 it inserts each returned package through
 * addPackagesToDatabase on the io scheduler. The static successfulSave flag links these steps:
 * once every insert of a fetch has succeeded it becomes true, and later network calls then return
 * early without fetching.
 */
package com.pelravik.android.home.payment.data;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.pelravik.android.home.R;
import com.pelravik.android.home.authorization.models.ApigeePackagesResponse;
import com.pelravik.android.home.payment.models.Packages;
import com.pelravik.android.home.utils.InterceptorResponse;
import com.pelravik.android.home.utils.NetworkInterface;
import com.pelravik.android.home.utils.dialogs.DialogToaster;
import com.pelravik.android.home.utils.dialogs.InvalidSessionDialog;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PackagesRepository {

    /**
     * Static, so the flag is shared by all repository instances in the process; null means no
     * completed save yet and false means an insert failed.
     */
    private static final MutableLiveData<Boolean> successfulSave = new MutableLiveData<>();//Whether packages have been saved
    private final PackagesDao packagesDao;
    private static final String APIGEE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private Retrofit retrofit;

    @Inject
    public PackagesRepository(PackagesDao packagesDao) {
        this.packagesDao = packagesDao;

        //The Gateway Authorization's Retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.provider.example/contract/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(InterceptorResponse.buildOkHttpClient(50))
                .build();
    }


    public LiveData<List<Packages>> getPackages() {
        return packagesDao.getPackages();
    }

    public int getSize() {
        return packagesDao.getSize();
    }

    public Long createNewPackage(Packages packages) {
        return packagesDao.insertPackage(packages);
    }

    public LiveData<List<Packages>> getPackagesByType(String type) {
       return packagesDao.getPackageByType(type);
    }

    /**
     * Results are not returned; they reach the database and appear through the DAO LiveData. The
     * activity must be an AppCompatActivity because of the cast below.
     */
    public void getPackages(Activity activity, String phoneNumber, String access_token) {
        Logger logger = Logger.getLogger("Get Packages Call");
        //Check if you need to execute the get packages network call
        if ((successfulSave.getValue() != null && successfulSave.getValue())) {
            getPackages();
            return;
        }

        //Retrofit Call
        NetworkInterface myInterface = retrofit.create(NetworkInterface.class);

        //The actual body of the request
        HashMap requestBody = new HashMap<>();

        //The parameters
        HashMap<String, String> params = new HashMap<>();
        params.put("msisdn", phoneNumber);
        // Gson sends the body as a GetPackages object holding msisdn and App.
        params.put("App", activity.getString(R.string.home_android_app_designation));

        //Adding the parameters to the body
        requestBody.put("GetPackages", params);

        //Getting the current timestamp
        Date currentTime = new Date();
        // The fixed pattern and locale keep the digits ASCII, e.g. 2024-01-05T09:30:00Z; the
        // time is formatted in UTC, which the literal 'Z' states.
        SimpleDateFormat format = new SimpleDateFormat(APIGEE_TIME_FORMAT, Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timeStamp = format.format(currentTime);

        //Authorization construct
        String country = "KE";
        String spid = "Consumer";
        String productID = "Acme";
        String channel = "APP";
        String checkSum = "OAuth";
        // A fresh random UUID with a resource prefix; the call below passes a second, separate
        // UUID as another argument.
        String originInterface = activity.getString(R.string.uuid_label)+ UUID.randomUUID().toString();

        Call<ApigeePackagesResponse> responseCall = myInterface.getPackages(country, spid,
                productID, channel, timeStamp, checkSum,
                originInterface, UUID.randomUUID().toString(),
                activity.getString(R.string.bearer_label) + " " + access_token,
                PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID", ""),
                PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken", ""),
                PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN", ""),
                "Home-Android", requestBody);

        // Cast before enqueue, so a non-AppCompatActivity fails here with ClassCastException
        // rather than inside the callback.
        AppCompatActivity myActivity = (AppCompatActivity) activity;
        responseCall.enqueue(new Callback<ApigeePackagesResponse>() {

            @Override
            public void onResponse(@NonNull Call<ApigeePackagesResponse> call, @NonNull Response<ApigeePackagesResponse> response) {
                //Check if the response is successful
                if (response.isSuccessful()
                        && response.body() != null
                        && Objects.requireNonNull(response.body()).getPackagesResponse().getResponseCode().equals("200")) {
                    List<Packages> packages = Objects.requireNonNull(response.body()).getPackagesResponse().getPackagesList();

                    // Each package is saved in its own async insert; the flag is cleared first,
                    // and one failed insert keeps it false, so a partial save is fetched again.
                    successfulSave.setValue(null);
                    // An empty list runs no insert, so the flag stays null and the next call
                    // fetches again.
                    for (int i=0; i<packages.size(); i++) {
                        addPackagesToDatabase(packages.get(i));
                    }
                } else if (response.body() != null && (response.body().getPackagesResponse().getResponseCode().equals("210"))) {
                    //Notify the user
                    InvalidSessionDialog dialog = InvalidSessionDialog.newInstance(
                            "Sorry but your session has been invalidated due to another session on another device. " +
                                    "Kindly log back in to continue using Acme Connect.", "Invalid Session");
                    // Response code 210 shows the invalid-session dialog; nothing is saved and the
                    // flag keeps its value.
                    DialogToaster.toastMyDialog(myActivity.getSupportFragmentManager(), dialog, "invalid_session");
                } else {
                    // Logs the HTTP status, not the body's response code, for every other case,
                    // including an HTTP error with no body.
                    logger.log(Level.WARNING, "Response Code {0}", response.code());
                }
            }

            @Override
            public void onFailure(Call<ApigeePackagesResponse> call, Throwable t) {
                // Transport failures are only logged and leave the flag untouched, so a later call
                // retries.
                logger.log(Level.WARNING, "Network Call Failed {0}", t);
            }
        });
    }

    /**
     * The insert runs on the io scheduler and the result is handled on the main thread, where
     * LiveData.setValue must be called. On success, null becomes true, true stays true and false
     * stays false; any error sets false. The identity test against Boolean.FALSE holds because
     * setValue(false) autoboxes to that same instance.
     */
    private void addPackagesToDatabase(Packages packages) {
        Completable.fromAction(() -> createNewPackage(packages)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> successfulSave.setValue(successfulSave.getValue() != Boolean.FALSE), throwable -> successfulSave.setValue(false));
    }
}
