/*
 * Fetches bar graph points over HTTP and publishes them through the static barGraphData LiveData,
 * so every instance and every observer share one value. getBarGraphData builds the header values
 * from the clock, fresh random UUIDs, string resources and the default SharedPreferences, then
 * enqueues the call. The callback either passes the body to onSuccess or sets null. A separate
 * method writes a BarGraphResponse through the DAO on an RxJava IO thread and reports the outcome
 * in successfulBarDataSave.
 */
package com.pelravik.android.home.linkutilization.model;

import android.arch.lifecycle.MutableLiveData;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.pelravik.android.home.R;
import com.pelravik.android.home.authorization.models.ApigeeBarGraphResponse;
import com.pelravik.android.home.utils.InterceptorResponse;
import com.pelravik.android.home.utils.NetworkInterface;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BarGraphRepository {

    /**
     * Static, so a value set by any repository instance reaches all observers; null means there is
     * no data for the last request.
     */
    public static MutableLiveData<List<BarGraphDataPoints>> barGraphData = new MutableLiveData<>();
    public static MutableLiveData<List<BarGraphDataPoints>> edittedBarGraphData = new MutableLiveData<>();
    /**
     * A per-instance flag: true after a database write completes, false when the write throws.
     */
    MutableLiveData<Boolean> successfulBarDataSave=new MutableLiveData<>();
    BandwidthDao bandwidthDao;

    @Inject
    public BarGraphRepository(BandwidthDao bandwidthDao) {
        this.bandwidthDao = bandwidthDao;
    }

    private void insertBarGraphData(BarGraphResponse barGraphResponse){
        bandwidthDao.insertBarGraphData(barGraphResponse);
    }

    /**
     * Built once per instance; every request goes through the NetworkInterface created from it.
     */
    private Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://api.carrier.example/contract/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(InterceptorResponse.buildOkHttpClient(50))
            .build();
    private NetworkInterface mNetworkInterface = retrofit.create(NetworkInterface.class);

    /**
     * The ignoredMsisdn argument is not used in this request; results come only through
     * barGraphData.
     */
    public void getBarGraphData(BarGraphRequest graphRequest, String ignoredMsisdn, String bearerToken, AppCompatActivity activity){

        Date currentTime = new Date();
        // The time is formatted in UTC, matching its literal Z suffix.
        SimpleDateFormat sdi = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",Locale.UK);
        sdi.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A new SimpleDateFormat is made on each call and never shared across threads, which
        // matters because the class is not thread-safe.
        String strDate = sdi.format(currentTime);

        // Two independent random UUIDs: one prefixed with the uuid_label string, the other bare
        // for transUuid.
        String uuid = activity.getString(R.string.uuid_label)+UUID.randomUUID().toString();
        String transUuid = UUID.randomUUID().toString();

        String authorisation = activity.getString(R.string.bearer_label) + " "+ bearerToken;
        // A missing preference key falls back to an empty string, which is still sent.
        String deviceId = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID", "");
        String deviceToken = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken", "");
        String msisdn = PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN", "");


        // The arguments are positional, so their order must match the NetworkInterface method
        // signature.
        Call<ApigeeBarGraphResponse> apigeeBarGraphRespCall = mNetworkInterface.getBarGraphData("KE","Consumer",
                "ExampleCarrier", "APP", strDate, "OAuth", uuid, transUuid,authorisation, deviceId,
                deviceToken, msisdn, "Home-Android", graphRequest);

        // enqueue returns at once. Retrofit runs the callback on the Android main thread, where
        // LiveData.setValue must be called.
        apigeeBarGraphRespCall.enqueue(new Callback<ApigeeBarGraphResponse>() {
            @Override
            public void onResponse(Call<ApigeeBarGraphResponse> call, Response<ApigeeBarGraphResponse> response) {
                // Non-2xx responses and network failures clear barGraphData to null, as a 404
                // code does, so observers always get a signal.
                if(response.isSuccessful()) {
                    onSuccess(response.body());
                } else {
                    barGraphData.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ApigeeBarGraphResponse> call, Throwable t) {
                barGraphData.setValue(null);
            }
        });



    }

    private void onSuccess(ApigeeBarGraphResponse apigeeBarGraphResponse) {
        // Only the code inside the body decides the result: "200" publishes the details, "404"
        // sets null, and any other code, such as "500", leaves barGraphData at its previous value.
        if(apigeeBarGraphResponse.getBarGraphResponse().getResponseCode().equals("200")){
            List<BarGraphDataPoints> points = apigeeBarGraphResponse.getBarGraphResponse().getDetails();
            // Logs the whole point list through its toString.
            Log.i("BarGraph",points.toString());
            barGraphData.setValue(points);
        } else if(apigeeBarGraphResponse.getBarGraphResponse().getResponseCode().equals("404")){
            barGraphData.setValue(null);
        }
    }

    /**
     * Runs the insert on the IO scheduler and sets successfulBarDataSave on the main thread: true
     * when the insert completes, false when it throws.
     */
    private void addBarGraphDataToDatabase(BarGraphResponse points) {
        // A fresh repository built around the same DAO performs the write, so it lands in the same
        // barGraphData table.
        BarGraphRepository mBarGraphRepository = new BarGraphRepository(bandwidthDao);
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // The DAO insert uses REPLACE, so a row that clashes on a key is overwritten.
                mBarGraphRepository.insertBarGraphData(points);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        successfulBarDataSave.setValue(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        successfulBarDataSave.setValue(false);
                    }
                });
    }
}
