package com.pelravik.android.home;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.goodiebag.pinview.Pinview;
import com.pelravik.android.home.login.views.LoginActivity;
import com.pelravik.android.home.login.views.OTPActivity;
import com.pelravik.android.home.login.views.SuccessLoginActivity;
import com.pelravik.android.home.login.views.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import stubs.server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app from its start as a user would: the server stand-in, the main looper and the screens. */
public final class AppRun {
    public static final String CUSTOMER = "712345678";
    public static final String OTHER_CUSTOMER = "722334455";
    public static final String STAFF = "733445566";
    public static final String NO_CUSTOMER = "798765432";

    private static BackendServer server;
    private static Object lastApp;
    /** The screens of this run, in the order they were started, with what drives their lifecycle. */
    private static final Map<Activity, ActivityController<?>> screens = new LinkedHashMap<>();

    private AppRun() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = new BackendServer();
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Each test is a new install against a new backend: the server stand-in starts again from its data file, and the
     * app's static LiveData (which a real process start would create anew) lose their values and the observers of
     * screens that earlier tests left behind.
     */
    public static void freshStart() {
        if (RuntimeEnvironment.getApplication() == lastApp) return; // started again within one test: same install
        lastApp = RuntimeEnvironment.getApplication();
        screens.clear();
        if (server != null) {
            // The last test's app may still have calls in hand: they end now, and their answers run before the reset.
            server.stop();
            for (int i = 0; i < 10; i++) {
                try {
                    Thread.sleep(200);
                    idle();
                    break;
                } catch (RuntimeException | InterruptedException e) {
                    // thrown by a left screen of the last test
                }
            }
        }
        server = null;
        try {
            ClassLoader loader = AppRun.class.getClassLoader();
            Path classes = Paths.get(loader.getResource("com/pelravik/android/home/R.class").toURI()).getParent();
            Path root = classes.getParent().getParent().getParent().getParent();
            Field data = LiveData.class.getDeclaredField("mData");
            Field version = LiveData.class.getDeclaredField("mVersion");
            Field notSet = LiveData.class.getDeclaredField("NOT_SET");
            Field observers = LiveData.class.getDeclaredField("mObservers");
            for (Field f : new Field[]{data, version, notSet, observers}) f.setAccessible(true);
            List<Path> files;
            try (Stream<Path> walk = Files.walk(classes)) {
                files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : files) {
                if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("LiveData")) continue;
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                for (Field f : Class.forName(name, false, loader).getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || !LiveData.class.isAssignableFrom(f.getType())) continue;
                    f.setAccessible(true);
                    LiveData<?> live = (LiveData<?>) f.get(null);
                    if (live == null) continue;
                    List<Observer> old = new ArrayList<>();
                    for (Object entry : (Iterable<?>) observers.get(live)) old.add((Observer) ((Map.Entry<?, ?>) entry).getKey());
                    for (Observer o : old) ((LiveData) live).removeObserver(o);
                    data.set(live, notSet.get(null));
                    version.setInt(live, -1);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run on, firing the delayed posts (splash, timers). */
    public static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Idles the main looper until the condition holds; HTTP and Room answer on other threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            nap();
        }
        fail("timed out waiting for " + what);
    }

    private static void nap() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Waits, as a user does before a tap, until the app has nothing left in hand: no answer from the server in the last
     * quarter second (the next call of a chain goes out within that) and the main looper run dry.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            idle();
            nap();
        } while (!server().quietFor(250) && System.currentTimeMillis() < end);
        idle();
    }

    /** The next explicit intent the activity started (permission requests and views are skipped). */
    public static Intent nextStarted(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Starts the screen that the activity started, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // A screen may start others on its way (a left-behind one, as it comes back): those are passed by.
        Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName() + " started", () -> {
            for (Intent next = nextStarted(from); next != null; next = nextStarted(from)) {
                if (next.getComponent().getClassName().equals(type.getName())) return (started[0] = next) != null;
            }
            return false;
        });
        return start(type, started[0]);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.put(controller.get(), controller);
        return front(controller.get());
    }

    /**
     * Brings the screen to the front as the user's tap or Back would: the others stop, and finished ones are destroyed,
     * as Android does with covered screens (Robolectric leaves them all resumed).
     */
    public static <T extends Activity> T front(T activity) {
        settle();
        for (Map.Entry<Activity, ActivityController<?>> screen : new ArrayList<>(screens.entrySet())) {
            Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(screen.getKey());
            if (screen.getKey() == activity || stage == Stage.DESTROYED) continue;
            if (stage == Stage.RESUMED) screen.getValue().pause();
            if (stage == Stage.RESUMED || stage == Stage.PAUSED) screen.getValue().stop();
            if (screen.getKey().isFinishing()) screen.getValue().destroy();
        }
        ActivityController<?> controller = screens.get(activity);
        Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity);
        if (controller != null && stage == Stage.STOPPED) controller.restart();
        if (controller != null && (stage == Stage.STOPPED || stage == Stage.PAUSED)) controller.resume();
        idle();
        return activity;
    }

    /** The launcher, its 3-second hand-over and the login screen's own 3-second reveal. */
    public static LoginActivity startApp() {
        freshStart();
        SplashActivity splash = start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        idleFor(3);
        LoginActivity login = follow(splash, LoginActivity.class);
        idleFor(3);
        return login;
    }

    /** Logs in from the app's start and opens the landing page with its home tab loaded. */
    public static LandingActivity login(String msisdn) {
        Activity activity = startApp();
        activity = enterOtp(enterNumber((LoginActivity) activity, msisdn), msisdn, null);
        click(activity, R.id.landing_get_started_button);
        LandingActivity landing = follow(activity, LandingActivity.class);
        waitUntil("the home tab's accounts", () -> landing.findViewById(R.id.landing_ci_spinner) != null
                && ((Spinner) landing.findViewById(R.id.landing_ci_spinner)).getCount() > 0);
        return landing;
    }

    /** Ticks the terms, types the number and taps Log In; returns the OTP screen. */
    public static OTPActivity enterNumber(LoginActivity login, String msisdn) {
        ((CheckBox) login.findViewById(R.id.login_terms_checkbox)).setChecked(true);
        type(login, R.id.login_phone_number_editText, msisdn);
        click(login, R.id.login_button);
        return follow(login, OTPActivity.class);
    }

    /** Waits for the code the server sent, types it (or the given one) and submits. */
    public static Activity enterOtp(OTPActivity otp, String msisdn, String code) {
        waitUntil("the OTP stored", () -> sentOtp(otp, msisdn) != null);
        settle(); // each token or user the screen sees asks for another code
        Pinview pin = otp.findViewById(R.id.login_otp_one);
        pin.setValue(code != null ? code : sentOtp(otp, msisdn));
        click(otp, R.id.submit_button);
        return code != null ? otp : follow(otp, SuccessLoginActivity.class);
    }

    /** The code the app has stored, once it is one the server sent to the number. */
    public static String sentOtp(Activity activity, String msisdn) {
        String stored = PreferenceManager.getDefaultSharedPreferences(activity).getString("OTP", null);
        return stored != null && server().sentOtp(msisdn, stored) ? stored : null;
    }

    public static void click(Activity activity, int id) {
        front(activity);
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        front(activity);
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Picks a spinner's item as the user's tap does. */
    public static void select(Activity activity, int id, int position) {
        front(activity);
        ((Spinner) activity.findViewById(id)).setSelection(position);
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dialog fragment shown under the tag, once it is there. */
    public static DialogFragment dialog(AppCompatActivity activity, String tag) {
        front(activity);
        waitUntil("dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** What the user's pull-down gesture ends in: the spinner shows and the listener runs. */
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
    }

    /** Taps one of a shown alert's buttons. */
    public static void press(DialogFragment shown, int which) {
        ((AlertDialog) shown.getDialog()).getButton(which).performClick();
        idle();
    }

    public static void ok(DialogFragment shown) {
        press(shown, DialogInterface.BUTTON_POSITIVE);
    }

    public static String message(DialogFragment shown) {
        return ((TextView) shown.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Every dialog fragment the activity shows now. */
    public static List<DialogFragment> dialogs(AppCompatActivity activity) {
        List<DialogFragment> shown = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) shown.add((DialogFragment) f);
        }
        return shown;
    }

    /** Waits for the message to show on the screen (a snackbar slides in). */
    public static void told(Activity activity, String message) {
        waitUntil(message, () -> {
            idleFor(1);
            return shownText(activity.getWindow().getDecorView()).contains(message);
        });
    }

    /** All the text a view tree shows, for assertions on what a user reads. */
    public static String shownText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
