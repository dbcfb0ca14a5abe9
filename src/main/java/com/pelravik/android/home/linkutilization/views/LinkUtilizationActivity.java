/*
 * Shows two charts for the account picked on the home screen: bandwidth use over time as a line
 * chart, and bandwidth per service as a bar chart. A button swaps which chart is visible.
 * Injection supplies the view-model factory, and then onCreate binds the views. It subscribes,
 * with this activity as lifecycle owner, to shared LiveData: the access token, the selected
 * account's number, package and speed, and the repositories' prepared line and bar data. Choosing
 * an account builds the request object. A swipe-to-refresh sends that request, the stored msisdn
 * and the latest token through GraphDataViewModel, and the repository observers redraw both charts
 * when results arrive.
 */
package com.pelravik.android.home.linkutilization.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.databinding.ActivityLinkUtilizationBinding;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.linkutilization.model.BarGraphDataPoints;
import com.pelravik.android.home.linkutilization.model.BarGraphRepository;
import com.pelravik.android.home.linkutilization.model.BarGraphRequest;
import com.pelravik.android.home.linkutilization.model.CIRequestUtilization;
import com.pelravik.android.home.linkutilization.model.LineGraphDataPoints;
import com.pelravik.android.home.linkutilization.model.LineGraphRepository;
import com.pelravik.android.home.linkutilization.model.LineGraphRequest;
import com.pelravik.android.home.linkutilization.viewmodel.GraphDataViewModel;
import com.pelravik.android.home.utils.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Bandwidth Utilization Activity; displays the bandwidth utilization
 * of the selected account
 */
public class LinkUtilizationActivity extends AppCompatActivity {

    /**
     * Pull-to-refresh container whose listener calls refreshActivity; refreshActivity clears the
     * spinner itself right after sending the requests, so it does not wait for results.
     */
    SwipeRefreshLayout swipeRefresh;

    /**
     * Overriden onCreate method
     *
     * @param savedInstanceState bundle saved instance
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_utilization);

        ((SafaricomHomeApplication) getApplication()).getApplicationComponent()
                .inject(LinkUtilizationActivity.this);

        // Guarded because getSupportActionBar returns null when the theme provides no action bar;
        // enabling home-as-up makes the arrow arrive in onOptionsItemSelected as
        // android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.link_utilization_title);
        }

        final ActivityLinkUtilizationBinding activityLinkUtilizationBinding =
                DataBindingUtil
                        .setContentView(LinkUtilizationActivity.this, R.layout.activity_link_utilization);
        // viewModelFactory is assigned only by the inject call above, so both ViewModel lookups
        // must stay after it; both view models are scoped to this activity and survive
        // configuration changes.
        authClientViewModel = ViewModelProviders.of(LinkUtilizationActivity.this, viewModelFactory).get(AuthClientViewModel.class);
        mGraphDataViewModel = ViewModelProviders.of(LinkUtilizationActivity.this, viewModelFactory).get(GraphDataViewModel.class);
        // Subscribes before any refresh can run; token stays null until the shared access-token
        // LiveData emits a value.
        observeAccessToken();
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(LinkUtilizationActivity.this);
        // Subscriber number sent with every graph request, read once here; it falls back to an
        // empty string when nothing is stored under that key.
        msisdn = settings.getString("msisdn", "");

        graphView = activityLinkUtilizationBinding.graphViewId;
        swipeRefresh = activityLinkUtilizationBinding.swipeRefresh;
        ciSelected = activityLinkUtilizationBinding.linkUtilBanner.linkUtilAccountNumberDetails;
        packageSelected = activityLinkUtilizationBinding.linkUtilBanner.linkUtilPackageTypeDetails;
        speedSelected = activityLinkUtilizationBinding.linkUtilBanner.linkUtilSpeed;
        final Button button =  activityLinkUtilizationBinding.viewUtilizationButton;
        xAxisBarChartLabel = activityLinkUtilizationBinding.linkUtilBarChartXAxisLabel;
        // Subscribes to the selected account's number, package and speed; LiveData holds delivery
        // until the activity is started, and the text views these observers write to are already
        // bound above.
        observeGraphData();
        observeCISelected();
        barGraphView = activityLinkUtilizationBinding.graphViewBar;
        xAxisLabel = activityLinkUtilizationBinding.linkUtilXAxis;
        // Both chart observers write to graphView and barGraphView, so these views must be bound
        // before the calls that register the observers.
        setLineGraphData();
        setBarGraphData();
        xAxisBarChartLabel.setVisibility(View.VISIBLE);
        // The lambda reads the ciRequest field at swipe time, so it always sends the most recently
        // selected account; before any account has been chosen it passes null.
        swipeRefresh.setOnRefreshListener(() -> refreshActivity(ciRequest));
        // Toggles between the two charts, with barGraphPressed recording which one is showing; it
        // starts false, matching the line chart being shown first. INVISIBLE keeps the hidden
        // chart's layout space, so swapping does not shift the surrounding views.
        button.setOnClickListener(v -> {
            if(!barGraphPressed) {
                graphView.setVisibility(View.INVISIBLE);
                barGraphView.setVisibility(View.VISIBLE);
                barGraphPressed = true;
                xAxisLabel.setText(getString(R.string.link_util_x_axis_label));
                button.setText(getString(R.string.link_util_button_bandwith_title));
            }
           else {
                barGraphView.setVisibility(View.INVISIBLE);
                barGraphPressed = false;
                graphView.setVisibility(View.VISIBLE);
                xAxisLabel.setText(getString(R.string.link_util_x_axis_label));
                button.setText(getString(R.string.link_util_button_application_title));
            }
        });
    }

    /**
     * Package-private so LinkUtilizationActivity_MembersInjector can assign it directly; it must
     * be set before onCreate asks ViewModelProviders for the view models.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    /***
     * Overriden home selected method to go back home
     *
     * @param item menu item in question
     * @return true
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns true, so every item is reported as handled; only the home/up item acts,
        // finishing this activity.
        super.onOptionsItemSelected(item);

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Line chart holding the upload and download series; it is visible at start and hidden while
     * the bar chart is shown.
     */
    LineChart graphView;

    /**
     * Redraws the line chart each time the shared repository LiveData emits; the observer is tied
     * to this activity's lifecycle and is removed when it is destroyed.
     */
    private void setLineGraphData(){
        LineGraphRepository.edittedLineGraphData.observe(LinkUtilizationActivity.this, this::drawLineGraph);
    }

    /**
     * Installs the prepared series on graphView and styles it. Value labels are turned off, the
     * right axis and x axis are hidden, and the left axis gets dashed grid lines of 10 drawn and
     * 10 skipped with no phase offset. The legend sits inside the chart at the top centre, laid
     * out horizontally.
     */
    public void prepareLineView(ArrayList<ILineDataSet> dataSets){
        final LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(9f);
        lineData.setDrawValues(false);
        graphView.setData(lineData);
        final Description description = new Description();
        description.setText("");
        graphView.setDescription(description);
        graphView.setDrawGridBackground(false);
        YAxis leftGridAxis = graphView.getAxisLeft();
        YAxis rightYAxis = graphView.getAxisRight();
        rightYAxis.setEnabled(false);
        leftGridAxis.enableGridDashedLine(10f, 10f, 0f);
        XAxis xAxis = graphView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(false);
        final Legend legend = graphView.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(true);
    }

    /**
     * Bar chart with one coloured bar per service; hidden at start and shown by the toggle button.
     */
    BarChart barGraphView;


    TextView ciSelected;

    TextView xAxisLabel;

    /**
     * Receives the "start to end" range text built in drawLineGraph; made visible in onCreate.
     */
    TextView xAxisBarChartLabel;

    TextView packageSelected;

    TextView speedSelected;

    String msisdn;

    /**
     * True while the bar chart is the visible one; flipped only by the toggle button's listener.
     */
    boolean barGraphPressed = false;

    /**
     * Latest access token from AuthClientViewModel; passed unchanged with each graph request.
     */
    String token;

    /**
     * Request for the selected account, rebuilt each time the selected account changes; null until
     * the first selection arrives.
     */
    CIRequestUtilization ciRequest;





    /**
     * Redraws the bar chart each time the shared bar-graph LiveData emits, with the same lifecycle
     * binding as the line chart observer.
     */
    private void setBarGraphData(){
        BarGraphRepository.edittedBarGraphData.observe(LinkUtilizationActivity.this, this::drawBarGraph);
    }


    AuthClientViewModel authClientViewModel;

    GraphDataViewModel mGraphDataViewModel;


    /***
     * Reads the CI that was selected from the home screen
     */
    public void observeSelectedCi(){
        HomeFragment.selectedAccount.getValue();

    }

    /**
     * Wraps the same account request into a bar request and a line request and asks the view model
     * for both, using the stored msisdn and the current token. It then registers the chart
     * observers again and clears the refresh spinner. The charts update only when the repositories
     * publish new data, not when this method returns.
     */
    public void refreshActivity(CIRequestUtilization ciRequest){
        BarGraphRequest barGraphRequest = new BarGraphRequest(ciRequest);
        LineGraphRequest lineGraphRequest = new LineGraphRequest(ciRequest);
        mGraphDataViewModel.getBarGraphData(barGraphRequest, msisdn, token, LinkUtilizationActivity.this);
        mGraphDataViewModel.getLineGraphData(lineGraphRequest, msisdn, token, LinkUtilizationActivity.this);
        setLineGraphData();
        setBarGraphData();
        swipeRefresh.setRefreshing(false);
    }

    float maxYAxis;

    /**
     * Speed of the selected account parsed as a number; it keeps its previous value when the speed
     * text cannot be parsed.
     */
    float maxObservedYAxis;


    public void observeGraphData() {

    }


    /**
     * Turns the repository's pair into two chart series and a range caption. The pair's first item
     * is the list of data points and its second is a list of strings whose last entry ends the
     * caption.
     */
    public void drawLineGraph(Pair<List<LineGraphDataPoints>, List<String>> lineGraphDataPoints){
        final ArrayList<Entry> uploadValues = new ArrayList<>();
        final ArrayList<Entry> downloadValues = new ArrayList<>();

        // Both lists must be non-empty when present, since index 0 of the first list and the last
        // index of the second are read directly.
        if(lineGraphDataPoints != null && lineGraphDataPoints.first != null && lineGraphDataPoints.second != null) {
            final String startTime = lineGraphDataPoints.first.get(0).getStartTime();
            final String endTime = lineGraphDataPoints.second.get(lineGraphDataPoints.second.size() - 1);
            // Each point yields one upload entry and one download entry at the same x value, which
            // is the point's end time parsed as a float.
            for (int i = 0; i < lineGraphDataPoints.first.size(); i++) {
                try {
                    // Bandwidth is divided by 1000 before plotting, so "2500" becomes 2.5. The
                    // upload entry is added before the download value is parsed, so a bad download
                    // value drops only that point's download entry.
                    uploadValues.add(new Entry(Float.parseFloat(lineGraphDataPoints.first.get(i).getEndTime()),
                            Float.parseFloat(lineGraphDataPoints.first.get(i).getUploadBandwidth()) / 1000));
                    downloadValues.add(new Entry(Float.parseFloat(lineGraphDataPoints.first.get(i).getEndTime()),
                            Float.parseFloat(lineGraphDataPoints.first.get(i).getDownloadBandwidth()) / 1000));


                    Log.i("Data Start Time", lineGraphDataPoints.first.get(i).getEndTime());
                } catch (NumberFormatException e) {
                    // A point whose values cannot be parsed is logged and skipped instead of
                    // aborting the whole chart.
                    Log.e("Float Exception", e.getMessage());
                }
            }


            final ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            // Download series, added first so it is drawn and listed first in the legend. It is
            // smoothed with cubic curves at intensity 0.2 and filled beneath at alpha 100 out of
            // 255. The horizontal highlight line is suppressed.
            final LineDataSet downloadDataSet = new LineDataSet(downloadValues, "Download");
            downloadDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            downloadDataSet.setCubicIntensity(0.2f);
            downloadDataSet.setDrawFilled(true);
            downloadDataSet.setDrawCircles(false);
            downloadDataSet.setLineWidth(1.8f);
            downloadDataSet.setCircleRadius(4f);
            downloadDataSet.setCircleColor(Color.WHITE);
            downloadDataSet.setHighLightColor(Color.rgb(76, 232, 202));
            downloadDataSet.setColor(Color.rgb(76, 232, 202));
            downloadDataSet.setFillColor(Color.WHITE);
            downloadDataSet.setFillAlpha(100);
            downloadDataSet.setDrawHorizontalHighlightIndicator(false);
            dataSets.add(downloadDataSet);

            // Upload series, styled the same as the download series apart from its line and
            // highlight colour.
            final LineDataSet uploadDataSet = new LineDataSet(uploadValues, "Upload");
            uploadDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            uploadDataSet.setCubicIntensity(0.2f);
            uploadDataSet.setDrawFilled(true);
            uploadDataSet.setDrawCircles(false);
            uploadDataSet.setLineWidth(1.8f);
            uploadDataSet.setCircleRadius(4f);
            uploadDataSet.setCircleColor(Color.WHITE);
            uploadDataSet.setHighLightColor(Color.rgb(255, 47, 127));
            uploadDataSet.setColor(Color.rgb(255, 47, 127));
            uploadDataSet.setFillColor(Color.WHITE);
            uploadDataSet.setFillAlpha(100);
            uploadDataSet.setDrawHorizontalHighlightIndicator(false);
            dataSets.add(uploadDataSet);

            // Caption pairs the first point's start time with the last string of the second list,
            // e.g. "A to B", shown as given without reformatting.
            xAxisBarChartLabel.setText(startTime + " to " + endTime);



            // Chart styling runs only when data was present, so a null pair leaves the previous
            // chart untouched.
            prepareLineView(dataSets);
        }
    }


    /**
     * Draws one single-bar data set per service, so each service gets its own colour and legend
     * entry named after its service name. Only the first six services are drawn; the branch is
     * chosen by list size, and every entry sits at x = 1 before grouping spreads the bars out.
     */
    public void drawBarGraph(List<BarGraphDataPoints> dataPoints){
        final ArrayList<BarEntry> firstServiceDataSet = new ArrayList<>();
        final ArrayList<BarEntry> secondServiceDataSet = new ArrayList<>();
        final ArrayList<BarEntry> thirdServiceDataSet = new ArrayList<>();
        final ArrayList<BarEntry> fourthServiceDataSet = new ArrayList<>();
        final ArrayList<BarEntry> fifthServiceDataSet = new ArrayList<>();
        final ArrayList<BarEntry> sixthServiceDataSet = new ArrayList<>();
        final ArrayList<String> xAxisLabels = new ArrayList<>();
        maxYAxis = 0;
        if(dataPoints != null){
            final int size = dataPoints.size();
            // Each branch repeats the same pattern for its count: parse each bandwidth and divide
            // it by 1000, collect service names as legend labels, and assign fixed colours in
            // order.
            if(size == 1) {
                // Example: a single service with bandwidth "2500" becomes one bar of height 2.5
                // labelled with that service's name.
                firstServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(0).getBandwidth()) / 1000));
                xAxisLabels.add(dataPoints.get(0).getServiceName());
                final BarDataSet serviceDataSet = new BarDataSet(firstServiceDataSet, xAxisLabels.get(0));
                serviceDataSet.setColor(Color.rgb(104, 241, 175));
                final BarData data = new BarData(serviceDataSet);
                barGraphView.setData(data);
            }

            if(size == 2) {
                firstServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(0).getBandwidth()) / 1000));
                secondServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(1).getBandwidth()) / 1000));
                xAxisLabels.add(dataPoints.get(0).getServiceName());
                xAxisLabels.add(dataPoints.get(1).getServiceName());
                final BarDataSet firstServiceSet = new BarDataSet(firstServiceDataSet, xAxisLabels.get(0));
                firstServiceSet.setColor(Color.rgb(104, 241, 175));
                final BarDataSet secondServiceSet = new BarDataSet(secondServiceDataSet, xAxisLabels.get(1));
                secondServiceSet.setColor(Color.rgb(164, 228, 251));

                final BarData data = new BarData(firstServiceSet, secondServiceSet);
                barGraphView.setData(data);
            }

            if(size == 3) {
                firstServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(0).getBandwidth()) / 1000));
                secondServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(1).getBandwidth()) / 1000));
                thirdServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(2).getBandwidth()) / 1000));
                xAxisLabels.add(dataPoints.get(0).getServiceName());
                xAxisLabels.add(dataPoints.get(1).getServiceName());
                xAxisLabels.add(dataPoints.get(2).getServiceName());
                final BarDataSet firstServiceSet = new BarDataSet(firstServiceDataSet, xAxisLabels.get(0));
                firstServiceSet.setColor(Color.rgb(104, 241, 175));
                final BarDataSet secondServiceSet = new BarDataSet(secondServiceDataSet, xAxisLabels.get(1));
                secondServiceSet.setColor(Color.rgb(164, 228, 251));
                final BarDataSet thirdServiceSet = new BarDataSet(thirdServiceDataSet, xAxisLabels.get(2));
                thirdServiceSet.setColor(Color.rgb(242, 247, 158));

                final BarData data = new BarData(firstServiceSet, secondServiceSet, thirdServiceSet);
                barGraphView.setData(data);

            }

            if(size == 4) {
                firstServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(0).getBandwidth()) / 1000));
                secondServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(1).getBandwidth()) / 1000));
                thirdServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(2).getBandwidth()) / 1000));
                fourthServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(3).getBandwidth()) / 1000));
                xAxisLabels.add(dataPoints.get(0).getServiceName());
                xAxisLabels.add(dataPoints.get(1).getServiceName());
                xAxisLabels.add(dataPoints.get(2).getServiceName());
                xAxisLabels.add(dataPoints.get(3).getServiceName());
                final BarDataSet firstServiceSet = new BarDataSet(firstServiceDataSet, xAxisLabels.get(0));
                firstServiceSet.setColor(Color.rgb(104, 241, 175));
                final BarDataSet secondServiceSet = new BarDataSet(secondServiceDataSet, xAxisLabels.get(1));
                secondServiceSet.setColor(Color.rgb(164, 228, 251));
                final BarDataSet thirdServiceSet = new BarDataSet(thirdServiceDataSet, xAxisLabels.get(2));
                thirdServiceSet.setColor(Color.rgb(242, 247, 158));
                final BarDataSet fourthServiceSet = new BarDataSet(fourthServiceDataSet, xAxisLabels.get(3));
                fourthServiceSet.setColor(Color.rgb(255, 102, 0));

                final BarData data = new BarData(firstServiceSet, secondServiceSet, thirdServiceSet, fourthServiceSet);
                barGraphView.setData(data);
            }

            if(size == 5) {
                firstServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(0).getBandwidth()) / 1000));
                secondServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(1).getBandwidth()) / 1000));
                thirdServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(2).getBandwidth()) / 1000));
                fourthServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(3).getBandwidth()) / 1000));
                fifthServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(4).getBandwidth()) / 1000));
                xAxisLabels.add(dataPoints.get(0).getServiceName());
                xAxisLabels.add(dataPoints.get(1).getServiceName());
                xAxisLabels.add(dataPoints.get(2).getServiceName());
                xAxisLabels.add(dataPoints.get(3).getServiceName());
                xAxisLabels.add(dataPoints.get(4).getServiceName());
                final BarDataSet firstServiceSet = new BarDataSet(firstServiceDataSet, xAxisLabels.get(0));
                firstServiceSet.setColor(Color.rgb(104, 241, 175));
                final BarDataSet secondServiceSet = new BarDataSet(secondServiceDataSet, xAxisLabels.get(1));
                secondServiceSet.setColor(Color.rgb(164, 228, 251));
                final BarDataSet thirdServiceSet = new BarDataSet(thirdServiceDataSet, xAxisLabels.get(2));
                thirdServiceSet.setColor(Color.rgb(242, 247, 158));
                final BarDataSet fourthServiceSet = new BarDataSet(fourthServiceDataSet, xAxisLabels.get(3));
                fourthServiceSet.setColor(Color.rgb(255, 102, 0));
                final BarDataSet fifthServiceSet = new BarDataSet(fifthServiceDataSet, xAxisLabels.get(4));
                fifthServiceSet.setColor(Color.rgb(168, 47, 138));

                final BarData data = new BarData(firstServiceSet, secondServiceSet, thirdServiceSet, fourthServiceSet, fifthServiceSet);
                barGraphView.setData(data);
            }

            // Any list of six or more uses only its first six services; the sixth colour comes
            // from a platform colour resource instead of an RGB value.
            if(size >= 6) {
                firstServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(0).getBandwidth()) / 1000));
                secondServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(1).getBandwidth()) / 1000));
                thirdServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(2).getBandwidth()) / 1000));
                fourthServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(3).getBandwidth()) / 1000));
                fifthServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(4).getBandwidth()) / 1000));
                sixthServiceDataSet.add(new BarEntry(1, Float.parseFloat(dataPoints.get(5).getBandwidth()) / 1000));
                xAxisLabels.add(dataPoints.get(0).getServiceName());
                xAxisLabels.add(dataPoints.get(1).getServiceName());
                xAxisLabels.add(dataPoints.get(2).getServiceName());
                xAxisLabels.add(dataPoints.get(3).getServiceName());
                xAxisLabels.add(dataPoints.get(4).getServiceName());
                xAxisLabels.add(dataPoints.get(5).getServiceName());
                final BarDataSet firstServiceSet = new BarDataSet(firstServiceDataSet, xAxisLabels.get(0));
                firstServiceSet.setColor(Color.rgb(104, 241, 175));
                final BarDataSet secondServiceSet = new BarDataSet(secondServiceDataSet, xAxisLabels.get(1));
                secondServiceSet.setColor(Color.rgb(164, 228, 251));
                final BarDataSet thirdServiceSet = new BarDataSet(thirdServiceDataSet, xAxisLabels.get(2));
                thirdServiceSet.setColor(Color.rgb(242, 247, 158));
                final BarDataSet fourthServiceSet = new BarDataSet(fourthServiceDataSet, xAxisLabels.get(3));
                fourthServiceSet.setColor(Color.rgb(255, 102, 0));
                final BarDataSet fifthServiceSet = new BarDataSet(fifthServiceDataSet, xAxisLabels.get(4));
                fifthServiceSet.setColor(Color.rgb(168, 47, 138));
                final BarDataSet sixthServiceSet = new BarDataSet(sixthServiceDataSet, xAxisLabels.get(5));
                sixthServiceSet.setColor(ContextCompat.getColor(LinkUtilizationActivity.this, android.R.color.holo_purple));

                final BarData data = new BarData(firstServiceSet, secondServiceSet, thirdServiceSet, fourthServiceSet, fifthServiceSet, sixthServiceSet);
                barGraphView.setData(data);
            }

            // Axis and description setup applies after whichever branch set the data, so it is
            // shared by every size.
            final Description description = new Description();
            description.setText("");
            barGraphView.setDescription(description);
            YAxis leftGridAxis = barGraphView.getAxisLeft();
            YAxis rightYAxis = barGraphView.getAxisRight();
            rightYAxis.setEnabled(false);
            leftGridAxis.setDrawGridLines(false);
            // Bars start from zero instead of from the smallest value, so bar heights compare
            // correctly across services.
            leftGridAxis.setAxisMinimum(0f);
            XAxis xAxis = barGraphView.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setEnabled(false);

            // The group width is data set count × (barWidth + barSpace) + groupSpace; for three
            // services that is 3 × (0.2 + 0.02) + 0.08 = 0.74 x-units.
            final float groupSpace = 0.08f;
            final float barSpace = 0.02f;
            final float barWidth = 0.2f;

            final BarData data = barGraphView.getBarData();
            data.setBarWidth(barWidth);
            // Anchors the x axis at 0 so the grouped bars laid out from x = 0 start at the chart's
            // left edge.
            barGraphView.getXAxis().setAxisMinimum(0);
            // Grouping is skipped for a single service because the chart library needs at least
            // two data sets to group bars.
            if(size > 1)
                barGraphView.groupBars(0, groupSpace, barSpace);

            Legend legend = barGraphView.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setWordWrapEnabled(true);
            // The legend sits above the chart with word wrap on, so long or many service names
            // flow onto extra lines instead of being clipped.
            legend.setDrawInside(false);
        }
    }


    /**
     * Copies each emitted access token into the token field, which the next refresh reads; it
     * stays subscribed for this activity's lifetime.
     */
    public void observeAccessToken(){
        AuthClientViewModel.accessToken.observe(LinkUtilizationActivity.this, accessToken ->{
            token = accessToken;
        });
    }



    /**
     * Observe CI that has been selected from the home screen list
     */
    public void observeCISelected() {


        // Shows the selected account's package name exactly as emitted.
        HomeFragment.selectedAccountPackage.observe(LinkUtilizationActivity.this, packageName -> {
            packageSelected.setText(packageName);
        });
        HomeFragment.selectedAccountSpeed.observe(LinkUtilizationActivity.this, speedText -> {
            // A null speed is ignored, leaving the previous text; otherwise " Mbps" is appended
            // for display, e.g. "20" shows as "20 Mbps".
            if(speedText != null) {
                final String speed = speedText + " Mbps";
                try{
                    // Parse failures are only logged; the display text is still set below.
                    maxObservedYAxis = Float.parseFloat(speedText);
                }catch(Exception e){
                    Log.e("Float Parse Exception", e.getMessage());
                }
                speedSelected.setText(speed);
            }
        });
        HomeFragment.selectedAccountString.observe(LinkUtilizationActivity.this, selectedAccount -> {
            ciSelected.setText(selectedAccount);
            // Each newly selected account replaces ciRequest with a fresh request carrying the app
            // designation string and the account value, which the next swipe-to-refresh sends.
            ciRequest = new CIRequestUtilization();
            ciRequest.setApp(getString(R.string.home_android_app_designation));
            ciRequest.setCi(selectedAccount);
        });


    }


}
