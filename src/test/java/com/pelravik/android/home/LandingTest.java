/*
 * Drives the landing screen and its tabs under Robolectric after logging in one of AppRun's test
 * customers. The tests check what each tab shows, that Home and Profile share the selected
 * account, and that logout, an invalid session, an offline start and the empty-accounts dialog
 * lead back to login. Several tests reach past the screens: they read and rewrite the cached user
 * in the app's Room database through the instance held by the app's injection component, so
 * screens observing it redraw. Others count stored package rows, open a second session over HTTP,
 * or serve a gallery picture from a stub content provider.
 */
package com.pelravik.android.home;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelravik.android.home.gethelp.views.GetHelpHomeInsurancePackages;
import com.pelravik.android.home.landingpage.model.CustomerInfoDetails;
import com.pelravik.android.home.landingpage.model.User;
import com.pelravik.android.home.landingpage.model.UserDatabase;
import com.pelravik.android.home.landingpage.views.EmptyCIDialog;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.pelravik.android.home.landingpage.views.ManageFragment;
import com.pelravik.android.home.landingpage.views.ManagementFragment;
import com.pelravik.android.home.landingpage.views.MyProfileFragment;
import com.pelravik.android.home.landingpage.views.ProductFragment;
import com.pelravik.android.home.landingpage.views.SelfCareFragment;
import com.pelravik.android.home.linkutilization.views.LinkUtilizationActivity;
import com.pelravik.android.home.login.views.LoginActivity;
import com.pelravik.android.home.utils.InterceptorResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import javax.inject.Provider;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.pelravik.android.home.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    /**
     * OTHER_CUSTOMER's account is a Plus account, so Home shows the Plus labels. The tab loop ends
     * back on Home, so it also checks that Home can be shown again after another tab.
     */
    @Test
    public void eachTabShowsItsFragmentAndActionBar() {
        LandingActivity landing = login(OTHER_CUSTOMER);
        assertEquals(R.id.navigation_home, ((BottomNavigationView) landing.findViewById(R.id.bottom_nav_bar)).getSelectedItemId());
        assertTab(landing, HomeFragment.class, "Home");
        waitUntil("the Plus account", () -> text(landing, R.id.landing_package_type_content).equals("Gold Plus"));
        // texts joins the views' text with "|" in the order of the ids, so a single assertion
        // covers four views.
        assertEquals("Internet Plus Balance|Gold Plus|10GB|300", texts(landing, R.id.landing_service_plan_title,
                R.id.landing_progress_package_type_label, R.id.landing_package_price_content, R.id.landing_package_speed_content));
        int[] items = {R.id.navigation_manage, R.id.navigation_products, R.id.navigation_self_care, R.id.navigation_profile, R.id.navigation_home};
        Class<?>[] tabs = {ManagementFragment.class, ProductFragment.class, SelfCareFragment.class, MyProfileFragment.class, HomeFragment.class};
        String[] titles = {"Manage", "Products", "Get Help", "My Profile", "Home"};
        for (int i = 0; i < items.length; i++) {
            click(landing, items[i]);
            assertTab(landing, tabs[i], titles[i]);
        }
    }

    /**
     * Home shows the first cached account again after a pull-to-refresh. Selecting the second
     * account then publishes it through HomeFragment's shared LiveData and switches the layout to
     * the no-plan state.
     */
    @Test
    public void homeShowsTheSelectedAccountAndReloads() throws Exception {
        LandingActivity landing = login(CUSTOMER);
        assertSilverAccount(landing);
        String msisdn = PreferenceManager.getDefaultSharedPreferences(landing).getString("MSISDN", null);
        UserDatabase db = UserDatabase.getDatabase(landing.getApplication());
        // The user cached in Room for the logged-in number holds both accounts, in the order the
        // spinner shows them.
        User stored = stored(db.userDao().getUser(msisdn));
        assertEquals("300100201", stored.getCustomerCIData().get(1).getCi());
        // After login the cache holds 10 package rows.
        waitUntil("the packages in Room", () -> packagesStored(db) == 10);

        // The old view is kept so the wait below can prove the refresh built a new view rather
        // than only refilling the old one.
        View before = landing.findViewById(R.id.landing_name_textview);
        pull(landing.findViewById(R.id.swiperefresh));
        waitUntil("the home tab reloaded", () -> landing.findViewById(R.id.landing_name_textview) != before
                && landing.findViewById(R.id.landing_progress_dialog).getVisibility() != View.VISIBLE);
        assertSilverAccount(landing);

        select(landing, R.id.landing_ci_spinner, 1);
        // These static LiveData values are how the selection reaches other screens: the account
        // number, its index and its balance.
        assertEquals("300100201", HomeFragment.selectedAccountString.getValue());
        assertEquals(Integer.valueOf(1), HomeFragment.selectedAccount.getValue());
        assertEquals("0", HomeFragment.accountBalance.getValue());
        assertEquals("lavington heights", text(landing, R.id.landing_address_textview));
        // An account without a plan shows placeholders and a call to choose a plan; Pay and Change
        // plan are hidden.
        assertEquals("--|--|Inactive|N/A", texts(landing, R.id.landing_package_price_content, R.id.landing_package_speed_content,
                R.id.landing_active_textview, R.id.landing_progress_due_date_label));
        assertShown(landing, true, R.id.landing_progress_no_ci_warning, R.id.landing_progress_no_ci_call_to_action, R.id.landing_choose_plan_button);
        assertShown(landing, false, R.id.landing_pay_button, R.id.landing_change_plan_button);
    }

    /**
     * The profile must show the same account as Home in both directions, and a picked gallery
     * picture must be kept in preferences and shown again after leaving the tab.
     */
    @Test
    public void profileFollowsHomeAndKeepsItsPicture() throws Exception {
        // The permission is granted so the app may read the picked image from external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LandingActivity landing = login(CUSTOMER);
        click(landing, R.id.navigation_profile);
        waitUntil("the profile", () -> text(landing, R.id.my_profile_entire_name_textview).equals("Amina Wanjiru"));
        // The plan started 10 days ago and falls due in 20, which the profile shows as dd/MM/yyyy
        // dates.
        LocalDate start = LocalDate.now().minusDays(10), due = LocalDate.now().plusDays(20);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        assertEquals("A|0712345678|amina.wanjiru@mail.example|B12|" + day.format(start) + "|" + day.format(due)
                        + "|Kshs. 3,999.00|Kshs. 250.00|Active|Kileleshwa Gardens|Nairobi West", texts(landing, PROFILE));
        pull(landing.findViewById(R.id.swiperefresh_profile));
        waitUntil("the refresh ends", () -> !((SwipeRefreshLayout) landing.findViewById(R.id.swiperefresh_profile)).isRefreshing());

        select(landing, R.id.my_profile_ci_spinner, 1);
        // The second account has no plan, so its dates and price show as placeholders and its
        // status as Inactive.
        assertEquals("A|0712345678|amina.wanjiru@mail.example|C4|--|--|--|Ksh 0.00|Inactive|Lavington Heights|Nairobi West", texts(landing, PROFILE));
        assertShown(landing, true, R.id.my_profile_choose_plan_button);
        click(landing, R.id.navigation_home);
        // Home takes up the account chosen on Profile, and the lines below check the reverse.
        waitUntil("home on the same account", () -> ((Spinner) landing.findViewById(R.id.landing_ci_spinner)).getSelectedItemPosition() == 1);
        select(landing, R.id.landing_ci_spinner, 0);
        click(landing, R.id.navigation_profile);
        waitUntil("profile on the same account", () -> text(landing, R.id.my_profile_house_number_content).equals("B12"));

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 8x8 PNG is written so the app has a decodable file at the path the gallery
            // returns.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The stub is registered under "media", the MediaStore authority, so gallery URIs resolve
        // to it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.path = picture.getPath();
        click(landing, R.id.my_profile_name_letter_textView);
        Intent pick;
        // Other started screens are skipped until the pick intent is found.
        do pick = shadowOf(landing).getNextStartedActivityForResult().intent; while (!Intent.ACTION_PICK.equals(pick.getAction()));
        // Any item id would do, because Gallery answers every query with the same row.
        shadowOf(landing).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        assertEquals(picture.getPath(), PreferenceManager.getDefaultSharedPreferences(landing).getString("profile_image_path", null));
        assertPicture(landing);
        click(landing, R.id.navigation_home);
        // Leaving and returning recreates the profile view, which must reload the picture from the
        // saved path.
        click(landing, R.id.navigation_profile);
        assertPicture(landing);
    }

    @Test
    public void logOutReturnsToTheLoginForm() {
        LandingActivity landing = login(CUSTOMER);
        // While logged in, starting the app leads to the landing screen; started drains every
        // queued start.
        assertTrue(started(startApp()).contains(LandingActivity.class.getName()));
        shadowOf(landing).clickMenuItem(R.id.logout);
        assertLoginForm(follow(landing, LoginActivity.class));
        assertTrue(landing.isFinishing());
        // Logging out empties the cached package table.
        waitUntil("the cache cleared", () -> packagesStored(UserDatabase.getDatabase(landing.getApplication())) == 0);
        LoginActivity again = startApp();
        assertLoginForm(again);
        // After logout, starting the app no longer leads to the landing screen.
        assertFalse(started(again).contains(LandingActivity.class.getName()));
    }

    /**
     * A login from a second handset is expected to invalidate this device's session. A refresh
     * then gets both its requests refused, each with an invalid_session dialog, and OK on one
     * returns to login with every preference cleared.
     */
    @Test
    public void invalidSessionLogsOut() throws Exception {
        LandingActivity landing = login(CUSTOMER);
        otherDeviceLogsIn(CUSTOMER);
        pull(landing.findViewById(R.id.swiperefresh));
        waitUntil("customer details and packages refused", () -> dialogs(landing).size() >= 2);
        for (DialogFragment shown : dialogs(landing)) {
            assertEquals("invalid_session", shown.getTag());
            String reads = shownText(shown.getDialog().getWindow().getDecorView());
            // The dialog text is passed as the failure message, so a mismatch shows what was
            // actually displayed.
            assertTrue(reads, reads.startsWith("Invalid Session\nSorry but your session has been"));
        }
        ok(dialogs(landing).get(0));
        assertLoginForm(follow(landing, LoginActivity.class));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(landing).getAll().isEmpty());
    }

    @Test
    public void offlineHomeShowsTheCachedUser() {
        LandingActivity online = login(CUSTOMER);
        // A null active network makes the device look offline to the next screen.
        shadowOf(online.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        LandingActivity landing = follow(startApp(), LandingActivity.class);
        DialogFragment offline = dialog(landing, "No_Internet_Connection");
        Spinner accounts = landing.findViewById(R.id.landing_ci_spinner);
        // The spinner stays empty until the offline dialog is dismissed; cancelling it lets the
        // screen fall back to the cached user.
        assertEquals(0, accounts.getCount());
        offline.getDialog().cancel();
        waitUntil("the cached user", () -> accounts.getCount() == 2);
        assertSilverAccount(landing);
    }

    @Test
    public void noAccountsDialogLogsOut() {
        LandingActivity landing = login(CUSTOMER);
        // The dialog is shown directly, since no fixture customer is without accounts.
        EmptyCIDialog.newInstance().show(landing.getSupportFragmentManager(), "empty_ci");
        DialogFragment shown = dialog(landing, "empty_ci");
        assertEquals("Seems like there are no accounts linked with this phone number any more.", message(shown));
        ok(shown);
        assertLoginForm(follow(landing, LoginActivity.class));
        assertTrue(landing.isFinishing());
    }

    @Test
    public void refreshHandlesEachTokenOnce() throws Exception {
        LandingActivity landing = login(CUSTOMER);
        List<String> handled = new ArrayList<>();
        HomeFragment.accessTokenObservable.observeForever(handled::add);
        handled.clear(); // the token held now; the refresh hands it to its new view, then fetches another
        pull(landing.findViewById(R.id.swiperefresh));
        // Two distinct tokens are expected: the one already held, handed to the new view, and the
        // freshly fetched one.
        waitUntil("the new token", () -> new HashSet<>(handled).size() == 2);
        settle();
        // After settling, exactly two deliveries show that neither token was handled twice.
        assertEquals(2, handled.size());
    }

    @Test
    public void cachedAccountWithoutACostShowsItNotAvailable() throws Exception {
        LandingActivity online = login(CUSTOMER);
        JsonArray accounts = cachedAccounts(online);
        // Removing productCost from the first cached account makes the price unavailable once the
        // app starts offline.
        accounts.get(0).getAsJsonObject().remove("productCost");
        cacheAccounts(online, accounts);
        shadowOf(online.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        LandingActivity landing = follow(startApp(), LandingActivity.class);
        dialog(landing, "No_Internet_Connection").getDialog().cancel();
        waitUntil("the cached account", () -> text(landing, R.id.landing_package_type_content).equals("Home Fibre Silver"));
        // A missing cost is shown as "--".
        assertEquals("--", text(landing, R.id.landing_package_price_content));
    }

    /**
     * The profile must redraw from cached accounts that have no balance, an empty first name or an
     * unreadable balance, and must ignore an empty account list.
     */
    @Test
    public void profileTakesAccountsWithoutBalanceNameOrAny() throws Exception {
        LandingActivity landing = login(CUSTOMER);
        click(landing, R.id.navigation_profile);
        waitUntil("the profile", () -> text(landing, R.id.my_profile_entire_name_textview).equals("Amina Wanjiru"));
        JsonArray accounts = cachedAccounts(landing);
        accounts.get(0).getAsJsonObject().remove("accountBalance");
        accounts.get(0).getAsJsonObject().addProperty("firstName", "");
        cacheAccounts(landing, accounts);
        // An empty first name leaves a leading space before the surname, and the initial-letter
        // view ends up empty.
        waitUntil("the account without a name", () -> text(landing, R.id.my_profile_entire_name_textview).equals(" Wanjiru"));
        assertEquals("", text(landing, R.id.my_profile_name_letter_textView));
        // A missing balance shows as a zero overpayment and a status of Active.
        assertEquals("Kshs. 0.00|Active", texts(landing, R.id.my_profile_overpayment_content, R.id.my_profile_payment_status_content));
        accounts.get(0).getAsJsonObject().addProperty("accountBalance", "n/a");
        accounts.get(0).getAsJsonObject().addProperty("houseNumber", "B14");
        cacheAccounts(landing, accounts);
        waitUntil("the account with an unreadable balance", () -> text(landing, R.id.my_profile_house_number_content).equals("B14"));
        assertEquals("Active", text(landing, R.id.my_profile_payment_status_content));
        cacheAccounts(landing, new JsonArray());
        settle();
        // The empty list is ignored: the spinner keeps the two accounts it had.
        assertEquals(2, ((Spinner) landing.findViewById(R.id.my_profile_ci_spinner)).getCount());
    }

    @Test
    public void manageTabKeepsItsHostAndOpensUsage() {
        freshStart();
        GetHelpHomeInsurancePackages host = start(GetHelpHomeInsurancePackages.class,
                new Intent(RuntimeEnvironment.getApplication(), GetHelpHomeInsurancePackages.class));
        ManageFragment manage = ManageFragment.Companion.newInstance("0" + CUSTOMER);
        // commitNow attaches the fragment at once, so its view exists for the assertions that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, manage).commitNow();
        assertNotNull(host.findViewById(R.id.manage_background));
        manage.getView().findViewById(R.id.manage_bandwidth).performClick();
        // The bandwidth tile opens the usage screen, started from the host that holds the
        // fragment.
        assertEquals(LinkUtilizationActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    private static void assertTab(LandingActivity landing, Class<?> type, String title) {
        // The shown tab is whatever fragment sits in the container.
        Fragment shown = landing.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(type, shown.getClass());
        assertNotNull(shown.getView());
        // The title is read from the action bar's custom view and trimmed of surrounding
        // whitespace.
        assertEquals(title, shownText(landing.getSupportActionBar().getCustomView()).trim());
    }

    /** The first account as HomeFragment shows it: Silver, 10 of its 30 days used. */
    private static void assertSilverAccount(LandingActivity landing) {
        waitUntil("the silver account", () -> text(landing, R.id.landing_package_type_content).equals("Home Fibre Silver"));
        // Locale.UK fixes the month abbreviation, so the expected text does not depend on the
        // machine's locale.
        String due = "Due: " + DateTimeFormatter.ofPattern("dd, MMM yyyy", Locale.UK).format(LocalDate.now().plusDays(20));
        assertEquals("Amina Wanjiru|kileleshwa gardens|Nairobi West|Silver|Up to 10 Mbps|Kshs. 3,999.00|" + due + "|Active",
                texts(landing, R.id.landing_name_textview, R.id.landing_address_textview, R.id.landing_estate_textview,
                        R.id.landing_progress_package_type_label, R.id.landing_package_speed_content, R.id.landing_package_price_content,
                        R.id.landing_progress_due_date_label, R.id.landing_active_textview));
        // Start 10 days ago and due in 20 give 10 of 30 days, a third, shown as 33.
        assertEquals(33, ((ProgressBar) landing.findViewById(R.id.landing_due_date_progress_bar)).getProgress());
        assertShown(landing, true, R.id.landing_pay_button, R.id.landing_change_plan_button);
        assertShown(landing, false, R.id.landing_choose_plan_button, R.id.landing_progress_no_ci_warning);
    }

    /**
     * The order matches the "|"-joined strings in the profile assertions.
     */
    private static final int[] PROFILE = {R.id.my_profile_name_letter_textView, R.id.my_profile_phone_number_textview,
            R.id.my_profile_email_textview, R.id.my_profile_house_number_content, R.id.my_profile_subscription_date_content,
            R.id.my_profile_due_date_content, R.id.my_profile_package_price_content, R.id.my_profile_overpayment_content,
            R.id.my_profile_payment_status_content, R.id.my_profile_estate_name_content, R.id.my_profile_region_content};

    private static String texts(Activity activity, int... ids) {
        StringBuilder shown = new StringBuilder();
        // A separator goes before every value except the first.
        for (int id : ids) shown.append(shown.length() == 0 ? "" : "|").append(text(activity, id));
        return shown.toString();
    }

    private static void assertPicture(LandingActivity landing) {
        ImageView image = landing.findViewById(R.id.my_profile_image_holder);
        waitUntil("the picture", () -> image.getVisibility() == View.VISIBLE && image.getDrawable() != null);
        // Once the picture shows, the initial-letter view is hidden in its place.
        assertEquals(View.INVISIBLE, landing.findViewById(R.id.my_profile_name_letter_textView).getVisibility());
    }

    private static void assertShown(Activity activity, boolean shown, int... ids) {
        for (int id : ids) {
            // The resource entry name is the failure message, so a wrong view is named when it
            // fails.
            assertEquals(activity.getResources().getResourceEntryName(id), shown, activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    /** Drains what was started; Robolectric never stops the screens left behind, so old ones may start more. */
    private static List<String> started(Activity activity) {
        List<String> started = new ArrayList<>();
        // Takes started intents until none are left and records their class names.
        for (Intent next; (next = nextStarted(activity)) != null; ) started.add(next.getComponent().getClassName());
        return started;
    }

    private static void assertLoginForm(LoginActivity login) {
        idleFor(3);
        assertNotNull(login.findViewById(R.id.login_phone_number_editText));
    }

    /** Counts the package rows stored in the database file (Room keeps queries off the main thread). */
    private static int packagesStored(UserDatabase db) {
        try {
            // get blocks until Room has counted the rows off the main thread; failures are
            // rethrown unchecked so the call fits inside waitUntil.
            return CompletableFuture.supplyAsync(() -> db.packagesDao().getSize()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T stored(LiveData<T> data) {
        // The empty observer keeps the LiveData active so Room loads a value into it; it is never
        // removed.
        data.observeForever(value -> { });
        waitUntil("Room", () -> data.getValue() != null);
        return data.getValue();
    }

    /** The user the app has cached for the logged-in number, once the app has nothing left in hand. */
    private static User cachedUser(Activity activity) {
        // Pending work is settled first so the read sees the app's latest writes.
        settle();
        String msisdn = PreferenceManager.getDefaultSharedPreferences(activity).getString("MSISDN", null);
        return stored(UserDatabase.getDatabase(activity.getApplication()).userDao().getUser(msisdn));
    }

    private static JsonArray cachedAccounts(Activity activity) {
        return new Gson().toJsonTree(cachedUser(activity).getCustomerCIData()).getAsJsonArray();
    }

    /**
     * Caches these accounts for the logged-in number, as an answer from the server would: through the app's own
     * database instance, whose screens hear of the change.
     */
    @SuppressWarnings("unchecked")
    private static void cacheAccounts(Activity activity, JsonArray accounts) throws Exception {
        User user = cachedUser(activity);
        // The TypeToken rebuilds a typed list of account details from the JSON.
        user.setCustomerCIData(new Gson().fromJson(accounts, new TypeToken<List<CustomerInfoDetails>>() { }.getType()));
        Object component = ((SafaricomHomeApplication) activity.getApplication()).getApplicationComponent();
        // The field is read by reflection to get the provider, and so the very database instance
        // the app's screens observe rather than a new one.
        Field database = component.getClass().getDeclaredField("provideUserDatabaseProvider");
        database.setAccessible(true);
        UserDatabase db = ((Provider<UserDatabase>) database.get(component)).get();
        // The insert runs off the main thread, as Room requires, and get waits for it to finish.
        CompletableFuture.runAsync(() -> db.userDao().insertUser(user)).get();
        // Idling lets the observing screens receive the change and redraw.
        idle();
    }

    /** Another handset logs in with this number; the server opens a new session for it. */
    private static void otherDeviceLogsIn(String msisdn) throws Exception {
        OkHttpClient http = InterceptorResponse.buildOkHttpClient(50);
        // A client-credentials token is fetched for the other handset first.
        String token = new JsonParser().parse(http.newCall(new Request.Builder()
                .url("https://api.provider.example/oauth/v1/generate?grant_type=client_credentials")
                .header("Authorization", Credentials.basic("other", "handset")).build()).execute().body().string())
                .getAsJsonObject().get("access_token").getAsString();
        // The customer details call is sent with a different device id, so the server sees a new
        // device for this number.
        http.newCall(new Request.Builder().url("https://api.homeservice.example/contract/v1/getCustomerDetails")
                .header("Authorization", "Bearer " + token).header("X-MSISDN", msisdn).header("X-DeviceId", "other-handset")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"GetCustomerDetails\":{\"msisdn\":\"" + msisdn + "\"}}"))
                .build()).execute().close();
    }

    /** The device's picture gallery: one picture, at the path set. */
    public static class Gallery extends ContentProvider {
        /**
         * The path is static so a test can set it after Robolectric has created the provider.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The row holds one value, so it matches a query for a single column, whatever URI was
            // asked for.
            MatrixCursor pictures = new MatrixCursor(columns);
            pictures.addRow(new Object[]{path});
            return pictures;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are ignored; the test only ever reads the picture.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
