/*
 * Fetches bar and line graph data through two repositories and republishes it in chart-ready form.
 * Each public fetch method starts a repository request, then observes that repository's static
 * LiveData with the activity's lifecycle and writes a transformed value into the matching static
 * edited LiveData. Bar lists pass through unchanged, while line data becomes numbered points plus
 * a parallel list of formatted end-time labels.
 */
package com.pelravik.android.home.linkutilization.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Pair;

import com.pelravik.android.home.linkutilization.model.BandwidthDao;
import com.pelravik.android.home.linkutilization.model.BarGraphDataPoints;
import com.pelravik.android.home.linkutilization.model.BarGraphRepository;
import com.pelravik.android.home.linkutilization.model.BarGraphRequest;
import com.pelravik.android.home.linkutilization.model.BarGraphResponse;
import com.pelravik.android.home.linkutilization.model.LineGraphDataPoints;
import com.pelravik.android.home.linkutilization.model.LineGraphRepository;
import com.pelravik.android.home.linkutilization.model.LineGraphRequest;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Repositories are built in the constructor from the DAO it is given, so they share the view
 * model's bandwidthDao.
 */
public class GraphDataViewModel extends ViewModel {
    /**
     * Set by the constructor and may later be replaced by the members injector;
     * getBarGraphData(String) reads this field, while the repositories keep the DAO from the
     * constructor.
     */
    @Inject
    BandwidthDao bandwidthDao; //inject the DAO object

    private BarGraphRepository mBarGraphRepository;
    private LineGraphRepository mLineGraphRepository;

    public GraphDataViewModel(BandwidthDao bandwidthDao) {
        this.bandwidthDao = bandwidthDao;
        mBarGraphRepository = new BarGraphRepository(bandwidthDao);
        mLineGraphRepository = new LineGraphRepository(bandwidthDao);
    }

    //bar graph
    public void getBarGraphData(BarGraphRequest graphRequest, String msisdn, String bearerToken, AppCompatActivity appCompatActivity) {
        mBarGraphRepository.getBarGraphData(graphRequest, msisdn, bearerToken, appCompatActivity);
        // The ci from the request is captured by the observer and handed to the formatter with
        // every emitted list.
        observeBarGraphData(appCompatActivity, graphRequest.getCiRequest().getCi());
    }

    /**
     * Reads straight from the DAO given to the constructor.
     */
    public LiveData<BarGraphResponse> getBarGraphData(String ci) {
        return bandwidthDao.getBarGraphData(ci);
    }

    // currently passes the data through unchanged
    private static List<BarGraphDataPoints> formatBarGraphData(List<BarGraphDataPoints> inputData, String ci) {
        return inputData;
    }

    // sums the bandwidth of all data points per service name
    private static List<BarGraphDataPoints> aggregateValues(List<BarGraphDataPoints> inputData) {
        HashMap<String, Integer> hashMap = new HashMap<>();

        for (BarGraphDataPoints barGraphDataPoints : inputData) {
            String key = barGraphDataPoints.getServiceName();

            if (hashMap.containsKey(key)) {
                // Each bandwidth is parsed as it is met, so one non-numeric value throws
                // NumberFormatException and ends the whole aggregation; points (A,"3"), (A,"4"),
                // (B,"2") give A=7 and B=2.
                hashMap.put(key, hashMap.get(key) + Integer.parseInt(barGraphDataPoints.getBandwidth()));
            } else {
                hashMap.put(key, Integer.valueOf(barGraphDataPoints.getBandwidth()));
            }
        }

        List<BarGraphDataPoints> finalList = new ArrayList<>();

        for (Map.Entry<String, Integer> entry : hashMap.entrySet()) {
            // Only service name and summed bandwidth are kept, the other fields are empty strings,
            // and output order follows HashMap iteration rather than input order.
            finalList.add(new BarGraphDataPoints("", "", entry.getKey(), String.valueOf(entry.getValue()), "", ""));
        }

        return finalList;
    }

    private void observeBarGraphData(AppCompatActivity appCompatActivity, String ci) {
        BarGraphRepository.barGraphData.observe(appCompatActivity, barGraphDataPoints -> {
            barGraphDataPoints = formatBarGraphData(barGraphDataPoints, ci);

            //set to edited data
            BarGraphRepository.edittedBarGraphData.setValue(barGraphDataPoints);
        });
    }

    /**
     * Turns a "date T time" string into "MMM dd yyyy HH:mm" with UK month names; on ParseException
     * it logs and returns the input unchanged.
     */
    private static String formatDateTime(String inputTime) {
        try {
            String[] data = inputTime.split("T");
            String inputDate = "";
            if (data.length > 1) {
                // Keeps the first six time characters, such as "10:15:" from "10:15:30", and the
                // parser stops after the minutes; a time part shorter than six characters throws
                // StringIndexOutOfBoundsException, which is not caught here.
                inputDate = data[0] + " " + data[1].substring(0, 6);
            } else {
                inputDate = data[0];
            }
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK).parse(inputDate);

            SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd yyyy HH:mm", Locale.UK);

            return outFormat.format(date);
        } catch (ParseException e) {
            Log.e("Parse Exception", e.getMessage());
        }

        return inputTime;
    }

    //line graph
    public void getLineGraphData(LineGraphRequest graphRequest, String msisdn, String bearerToken, AppCompatActivity appCompatActivity) {
        mLineGraphRepository.getLineGraphData(graphRequest, msisdn, bearerToken, appCompatActivity);
        observeLineGraphData(appCompatActivity, graphRequest.getCiRequest().getCi());
    }

    private void observeLineGraphData(AppCompatActivity appCompatActivity, String ci) {
        LineGraphRepository.lineGraphData.observe(appCompatActivity, lineGraphDataPoints -> {
            Pair<List<LineGraphDataPoints>, List<String>> formattedDataPair = formatLineGraphData(lineGraphDataPoints, ci);

            //set to edited data
            LineGraphRepository.edittedLineGraphData.setValue(formattedDataPair);
        });
    }

    private static Pair<List<LineGraphDataPoints>, List<String>> formatLineGraphData(List<LineGraphDataPoints> inputData, String ci) {
        List<String> stringList = new ArrayList<>();
        List<LineGraphDataPoints> finalList = new ArrayList<>();

        // Null or empty input yields a pair of two nulls, so observers of the edited LiveData get
        // a null list and null labels.
        if (inputData == null || inputData.size() == 0) {
            return new Pair<>(null, null);
        }

        for (int i = 0; i < inputData.size(); i++) {
            String formattedStartTime = formatDateTime(inputData.get(i).getStartTime());
            String formattedEndTime = formatDateTime(inputData.get(i).getEndTime());

            // Labels use the end time while points carry the start time; label i lines up with the
            // point whose x value is String.valueOf(i).
            stringList.add(formattedEndTime);

            finalList.add(new LineGraphDataPoints(formattedStartTime, String.valueOf(i),
                    inputData.get(i).getUploadBandwidth(),
                    inputData.get(i).getDownloadBandwidth(),
                    ci));
        }

        return new Pair<>(finalList, stringList);
    }

    /**
     * Replaces "T" with a space and cuts at the first "." to build a Timestamp, returning its
     * epoch milliseconds as a float. With no "." or a bad format the exception is logged and the
     * raw string is parsed as a float, which throws if it is not numeric.
     */
    private static float formatTimeData(String inputTime) {
        try {
            String replacedTime = inputTime.replace("T", " ");

            int location = replacedTime.indexOf(".");
            Timestamp timestamp = Timestamp.valueOf(replacedTime.substring(0, location));

            return timestamp.getTime();
        } catch (Exception e) {
            Log.e("Time Parse Exception", e.getMessage());
        }

        return Float.parseFloat(inputTime);
    }
}
