/*
 * Robolectric tests for the bandwidth-usage screen, the help pages and the product tiles, each
 * reached by logging in through AppRun and tapping landing-screen tabs and tiles. Chart checks
 * render what the chart views hold through series. They also follow the static LiveData in
 * LineGraphRepository and BarGraphRepository, which hold null after a failed or refused request.
 * The help walk looks views up by resource name, so one routine serves pages whose ids differ only
 * by a prefix.
 */
package com.pelravik.android.home;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.pelravik.android.home.gethelp.views.FibrePlans;
import com.pelravik.android.home.gethelp.views.FibrePlusPlans;
import com.pelravik.android.home.gethelp.views.GetHelpHomeFibre;
import com.pelravik.android.home.gethelp.views.GetHelpHomeInsurance2;
import com.pelravik.android.home.gethelp.views.GetHelpInternetPlus;
import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.pelravik.android.home.linkutilization.model.BarGraphRepository;
import com.pelravik.android.home.linkutilization.model.LineGraphRepository;
import com.pelravik.android.home.linkutilization.viewmodel.GraphDataViewModel;
import com.pelravik.android.home.linkutilization.views.LinkUtilizationActivity;
import com.pelravik.android.home.login.views.LoginActivity;
import com.pelravik.android.home.products.views.HomeFibreActivity;
import com.pelravik.android.home.products.views.InsuranceInfoActivity;
import com.pelravik.android.home.products.views.InternetPlusActivity;
import com.pelravik.android.home.utils.DateFormatter;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.pelravik.android.home.AppRun.click;
import static com.pelravik.android.home.AppRun.follow;
import static com.pelravik.android.home.AppRun.text;
import static com.pelravik.android.home.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UsageAndHelpTest {

    /**
     * The charts hold the first customer's eight hourly samples, and the button toggles between
     * line and bar views. A refresh redraws the same series, and after logging out the other
     * customer's account shows its own four samples.
     */
    @Test
    public void bandwidthUsageChartsFollowTheSelectedAccount() throws Exception {
        LandingActivity landing = AppRun.login(AppRun.CUSTOMER);
        LinkUtilizationActivity usage = openUsage(landing, 8);
        assertEquals("300100200|Silver|10 Mbps", banner(usage));
        LineChart line = usage.findViewById(R.id.graph_view_id);
        BarChart bar = usage.findViewById(R.id.graph_view_bar);
        String drawn = series(line.getData());
        assertEquals("Download[2.1, 1.8, 0.9, 0.4, 0.3, 2.6, 4.8, 5.2] Upload[0.32, 0.28, 0.15, 0.09, 0.06, 0.4, 0.65, 0.7] ", drawn);
        assertCaptionSpans(usage, 8);

        // The toggle swaps which chart is INVISIBLE and relabels the button after the view it
        // would switch to.
        click(usage, R.id.view_utilization_button);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.INVISIBLE, line.getVisibility());
        assertEquals("View Bandwidth over Time", text(usage, R.id.view_utilization_button));
        assertEquals("Streaming[5.2] Browsing[2.1] Social[0.9] Gaming[1.6] ", series(bar.getData()));
        click(usage, R.id.view_utilization_button);
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals("View Usage by Service", text(usage, R.id.view_utilization_button));

        // The answers are kept by identity, so the wait below ends only when new objects are
        // posted, even if their contents are equal.
        Object lineAnswer = LineGraphRepository.lineGraphData.getValue(), barAnswer = BarGraphRepository.barGraphData.getValue();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((ViewGroup) usage.findViewById(android.R.id.content)).getChildAt(0);
        // The listener is read from SwipeRefreshLayout's private field mListener and called
        // directly, setting off the refresh a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil("the refreshed answers", () -> LineGraphRepository.lineGraphData.getValue() != lineAnswer
                && BarGraphRepository.barGraphData.getValue() != barAnswer);
        // The refresh redraws the same line series and all four bar sets.
        assertEquals(drawn, series(line.getData()));
        assertEquals(4, bar.getData().getDataSetCount());
        shadowOf(usage).clickMenuItem(android.R.id.home);
        assertTrue(usage.isFinishing());

        // Logging out starts the login screen, and a new login as the other customer then opens
        // the usage screen anew.
        shadowOf(landing).clickMenuItem(R.id.logout);
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(landing).getComponent().getClassName());
        usage = openUsage(AppRun.login(AppRun.OTHER_CUSTOMER), 4);
        assertEquals("300200300|Gold Plus|20 Mbps", banner(usage));
        assertEquals("Download[3.0, 2.5, 3.9, 2.2] Upload[0.5, 0.42, 0.61, 0.38] ",
                series(((LineChart) usage.findViewById(R.id.graph_view_id)).getData()));
        assertCaptionSpans(usage, 4);
        assertEquals("Streaming[8.3] Video calls[1.2] ",
                series(((BarChart) usage.findViewById(R.id.graph_view_bar)).getData()));
    }

    @Test
    public void failedUsageRequestsReachTheCharts() throws Exception {
        // With the server unreachable, both repositories must end up holding null.
        chartsHearOf(() -> AppRun.server().stop());
    }

    @Test
    public void refusedUsageRequestsReachTheCharts() throws Exception {
        // With expired tokens the server refuses the requests, and the null must still reach both
        // repositories.
        chartsHearOf(() -> AppRun.server().expireTokens());
    }

    @Test
    public void usageViewModelReadsTheStoredBarGraph() {
        // The view model scoped to the usage screen returns bar data for the account that screen
        // loaded.
        LinkUtilizationActivity usage = openUsage(AppRun.login(AppRun.CUSTOMER), 8);
        assertNotNull(ViewModelProviders.of(usage).get(GraphDataViewModel.class).getBarGraphData("300100200"));
    }

    @Test
    public void axisLabelIsTheHourAndMinute() {
        // The axis value counts hours, and its fraction becomes minutes: 14.5 gives 14:30, even
        // with a null axis.
        assertEquals("14:30", new DateFormatter().getFormattedValue(14.5f, null));
    }

    @Test
    public void helpPagesExpandOneAnswerAndStartTheContactIntents() {
        LandingActivity landing = AppRun.login(AppRun.CUSTOMER);
        click(landing, R.id.navigation_self_care);
        // Each Self care tile opens its help page. The Internet Plus page's ids carry the prefix
        // plus_, and its first answer leads to a different plans page.
        help(landing, R.id.get_help_home_fibre, GetHelpHomeFibre.class, "", FibrePlans.class,
                "DIAL tel:100|VIEW mailto:support@company.example|VIEW https://twitter.com/ExampleSupport|"
                        + "VIEW fb://page/100000000000|VIEW https://www.company.example/downloads/terms_and_conditions.pdf|");
        help(landing, R.id.get_help_internet_plus, GetHelpInternetPlus.class, "plus_", FibrePlusPlans.class,
                "DIAL tel:555|VIEW mailto:support@company.example|VIEW https://twitter.com/ExampleSupport|VIEW "
                        + "fb://page/100000000000|VIEW https://www.provider.example/downloads/terms/HOME_FIBRE_INTERNET_PLUS_SERVICE.pdf|");
        help(landing, R.id.get_help_home_insurance, GetHelpHomeInsurance2.class, "", FibrePlans.class,
                "DIAL tel:555|VIEW mailto:support@company.example|VIEW https://twitter.com/ProviderCare|"
                        + "VIEW fb://page/000000000000|VIEW https://www.provider.example/downloads/home_insurance_terms.pdf|");
    }

    @Test
    public void productTilesOpenTheirScreensWithTheMsisdn() {
        LandingActivity landing = AppRun.login(AppRun.CUSTOMER);
        click(landing, R.id.navigation_products);
        click(landing, R.id.product_home_fibre);
        // Each product tile passes the msisdn, the number with a leading 0, on to its screen.
        assertEquals("0" + AppRun.CUSTOMER, follow(landing, HomeFibreActivity.class).getIntent().getStringExtra("msisdn"));
        click(landing, R.id.product_internet_plus);
        assertEquals("0" + AppRun.CUSTOMER, follow(landing, InternetPlusActivity.class).getIntent().getStringExtra("msisdn"));
        click(landing, R.id.product_home_insurance);
        assertEquals("0" + AppRun.CUSTOMER, follow(landing, InsuranceInfoActivity.class).getIntent().getStringExtra("msisdn"));
    }

    /** Taps the Manage tab and its bandwidth tile, and waits for the account's line chart. */
    private static LinkUtilizationActivity openUsage(LandingActivity landing, int points) {
        click(landing, R.id.navigation_manage);
        click(landing, R.id.manage_bandwidth);
        LinkUtilizationActivity usage = follow(landing, LinkUtilizationActivity.class);
        LineChart line = usage.findViewById(R.id.graph_view_id);
        // The chart fills asynchronously, so the wait ends only when its first data set holds the
        // expected number of entries.
        waitUntil("the usage series", () -> line.getData() != null
                && line.getData().getDataSetByIndex(0).getEntryCount() == points);
        return usage;
    }

    /** Opens the usage screen, has the server fail the next requests as given, pulls and waits for both charts' null. */
    private static void chartsHearOf(Runnable failure) throws Exception {
        LinkUtilizationActivity usage = openUsage(AppRun.login(AppRun.CUSTOMER), 8);
        failure.run();
        // The SwipeRefreshLayout is taken as the first child of the content frame, and pulling it
        // sends the failing requests.
        AppRun.pull((SwipeRefreshLayout) ((ViewGroup) usage.findViewById(android.R.id.content)).getChildAt(0));
        waitUntil("the charts' null", () -> LineGraphRepository.lineGraphData.getValue() == null
                && BarGraphRepository.barGraphData.getValue() == null);
    }

    private static String banner(Activity usage) {
        // Joins account, package and speed with |, as in "300100200|Silver|10 Mbps".
        return text(usage, R.id.link_util_account_number_details) + "|" + text(usage, R.id.link_util_package_type_details)
                + "|" + text(usage, R.id.link_util_speed);
    }

    /** The caption runs from the first sample's start to the last one's end, an hour a sample. */
    private static void assertCaptionSpans(Activity usage, int hours) throws Exception {
        // The caption reads "<start> to <end>"; with 8 samples, the two parsed times must lie
        // 28,800,000 ms apart.
        String[] range = text(usage, R.id.link_util_bar_chart_x_axis_label).split(" to ");
        // Locale.UK fixes the month names the parse expects.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd yyyy HH:mm", Locale.UK);
        assertEquals(hours * 3_600_000L, format.parse(range[1]).getTime() - format.parse(range[0]).getTime());
    }

    /** What the chart would draw: each data set's label and its values. */
    private static String series(ChartData<?> data) {
        StringBuilder out = new StringBuilder();
        // Each set adds "Label[v1, v2] " with a trailing space, so two sets read "Download[2.1,
        // 1.8] Upload[0.32, 0.28] ".
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            out.append(set.getLabel()).append('[');
            for (int j = 0; j < set.getEntryCount(); j++) out.append(j > 0 ? ", " : "").append(set.getEntryForIndex(j).getY());
            out.append("] ");
        }
        return out.toString();
    }

    /** Opens a help page from the Self care tab and walks its answers, links, plans page and Up. */
    private static void help(LandingActivity landing, int tile, Class<? extends Activity> type, String p,
                             Class<? extends Activity> plans, String links) {
        click(landing, tile);
        Activity page = follow(landing, type);
        // Tapping an answer's title opens it. Tapping another answer's expand control closes the
        // first, so at most one is open, and tapping the open answer's title closes it, leaving
        // none.
        click(page, id(page, p + "faq_two"));
        assertEquals("two", open(page, p));
        click(page, id(page, p + "faq_four_expand"));
        assertEquals("four", open(page, p));
        click(page, id(page, p + "faq_four"));
        assertEquals("", open(page, p));
        click(page, id(page, p + "faq_one_expand"));
        assertEquals("one", open(page, p));
        // Tapping the first answer's text opens the given plans screen.
        click(page, id(page, p + "faq_one_sub"));
        follow(page, plans);
        StringBuilder started = new StringBuilder();
        // Each of the five contact controls should start one intent. Its action, cut to the part
        // after android.intent.action., and its data URI are appended in order and compared with
        // links.
        for (String link : new String[]{"get_help_icon", "email_icon", "twitter_icon", "facebook_icon", "t_and_c_link"}) {
            click(page, id(page, p + link));
            Intent intent = shadowOf(page).getNextStartedActivity();
            started.append(intent.getAction().replace("android.intent.action.", "")).append(' ').append(intent.getData()).append('|');
        }
        assertEquals(links, started.toString());
        // Up must finish the help page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    /** The answers shown now, by their number. */
    private static String open(Activity page, String p) {
        StringBuilder shown = new StringBuilder();
        // Joins the numbers of the visible answers, giving "two" when only the second is open and
        // "" when none is.
        for (String n : new String[]{"one", "two", "three", "four", "five"}) {
            if (page.findViewById(id(page, p + "faq_" + n + "_sub")).getVisibility() == View.VISIBLE) shown.append(n);
        }
        return shown.toString();
    }

    private static int id(Activity page, String name) {
        // Resolves an id by its resource name, so the prefix picks between the pages' ids.
        return page.getResources().getIdentifier(name, "id", page.getPackageName());
    }
}
