/*
 * Fetches line graph points over HTTP and publishes them through the static lineGraphData
 * LiveData, which every instance shares. getLineGraphData assembles the header values from the
 * clock, two random UUIDs, string resources and the default SharedPreferences, then enqueues the
 * call. A successful HTTP body goes to onSuccess, which picks the published value from the
 * response code inside the body.
 */
package com.pelravik.android.home.linkutilization.model;

import android.arch.lifecycle.MutableLiveData;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Pair;

import com.pelravik.android.home.R;
import com.pelravik.android.home.authorization.models.ApigeeLineGraphResponse;
import com.pelravik.android.home.utils.InterceptorResponse;
import com.pelravik.android.home.utils.NetworkInterface;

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

public class LineGraphRepository {

    /**
     * Static, so there is one value for all instances and observers; null signals no data.
     */
    public static MutableLiveData<List<LineGraphDataPoints>> lineGraphData = new MutableLiveData<>();
    public static MutableLiveData<Pair<List<LineGraphDataPoints>,List<String>>> edittedLineGraphData = new MutableLiveData<>();
    private final BandwidthDao bandwidthDao;

    @Inject
    public LineGraphRepository(BandwidthDao bandwidthDao) {
        this.bandwidthDao = bandwidthDao;
    }


    /**
     * Same client settings as the bar repository; built once per instance.
     */
    private Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://api.carrier.example/contract/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(InterceptorResponse.buildOkHttpClient(50))
            .build();
    private NetworkInterface mNetworkInterface = retrofit.create(NetworkInterface.class);

    /**
     * The ignoredMsisdn argument and the DAO are not used here; the result is delivered only through
     * lineGraphData.
     */
    public void getLineGraphData(LineGraphRequest graphRequest, String ignoredMsisdn, String bearerToken, AppCompatActivity activity){

        Date currentTime = new Date();
        // The timestamp is formatted in UTC, matching its literal Z suffix.
        SimpleDateFormat sdi = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",Locale.UK);
        sdi.setTimeZone(TimeZone.getTimeZone("UTC"));
        String strDate = sdi.format(currentTime);

        // The request id is the uuid_label text followed by a random UUID; transUuid is a second,
        // independent UUID.
        String uuid = activity.getString(R.string.uuid_label)+UUID.randomUUID().toString();
        String transUuid = UUID.randomUUID().toString();

        String authorisation = activity.getString(R.string.bearer_label) + " "+ bearerToken;
        String deviceId = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceID", "");
        String deviceToken = PreferenceManager.getDefaultSharedPreferences(activity).getString("DeviceToken", "");
        // Each lookup falls back to an empty string when the key is absent.
        String msisdn = PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN", "");


        // The parameters are positional and must stay in the order that
        // NetworkInterface.getLineGraphData declares.
        Call<ApigeeLineGraphResponse> apigeeLineGraphRespCall = mNetworkInterface.getLineGraphData("KE","Consumer",
                "ExampleCarrier", "APP", strDate, "OAuth", uuid, transUuid,authorisation, deviceId,
                deviceToken, msisdn, "Home-Android", graphRequest);

        // Callbacks arrive on the main thread, which setValue requires.
        apigeeLineGraphRespCall.enqueue(new Callback<ApigeeLineGraphResponse>() {
            @Override
            public void onResponse(Call<ApigeeLineGraphResponse> call, Response<ApigeeLineGraphResponse> response) {
                // Unsuccessful HTTP responses and failures clear lineGraphData to null, as a
                // 404 code does.
                if(response.isSuccessful()) {
                    onSuccess(response.body());
                } else {
                    lineGraphData.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ApigeeLineGraphResponse> call, Throwable t) {
                lineGraphData.setValue(null);
            }
        });



    }

    private void onSuccess(ApigeeLineGraphResponse apigeeLineGraphResponse) {
        // A body code of "200" publishes the details list and "404" sets null. Any other code, for
        // example "500", changes nothing, so observers keep the last value.
        if(apigeeLineGraphResponse.getLineGraphResponse().getResponseCode().equals("200")){
            List<LineGraphDataPoints> points = apigeeLineGraphResponse.getLineGraphResponse().getDetails();
            // Logs the point list through its toString.
            Log.i("LineGraph",points.toString());
            lineGraphData.setValue(points);
        } else if(apigeeLineGraphResponse.getLineGraphResponse().getResponseCode().equals("404")){
            lineGraphData.setValue(null);
        }
    }


}
