/*
 * Drives the login flow under Robolectric through the AppRun helpers, from number entry and terms
 * through the OTP screen, SMS retrieval and lockout to root detection and a returning visit.
 * Results are read off the screen: dialogs by fragment tag, snackbar texts gathered from the view
 * tree, and intents from the started-activity queue. Codes come back from the fake server through
 * AppRun.sentOtp, and wrongCode derives one that cannot match.
 */
package com.pelravik.android.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.pelravik.android.home.login.views.LoginActivity;
import com.pelravik.android.home.login.views.OTPActivity;
import com.pelravik.android.home.login.views.SuccessLoginActivity;
import com.pelravik.android.home.utils.AndroidBug5497Workaround;
import com.pelravik.android.home.utils.EditTextFocusChanger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.pelravik.android.home.AppRun.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void customerLogsInWithTheCodeTheServerSent() {
        // The msisdn extra is the typed number with "0" prepended, so the landing page is handed
        // that form, not the raw input.
        LandingActivity landing = AppRun.login(AppRun.CUSTOMER);
        assertEquals("0" + AppRun.CUSTOMER, landing.getIntent().getStringExtra("msisdn"));
    }

    @Test
    public void loginScreenRefusesMistakesWithTheirMessages() {
        LoginActivity login = AppRun.startApp();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("root_dialog_fragment"));
        View button = login.findViewById(R.id.login_button);

        // With the terms box unticked, a valid number only raises the terms dialog, which is
        // dismissed before the number checks below.
        AppRun.type(login, R.id.login_phone_number_editText, AppRun.CUSTOMER);
        AppRun.click(login, R.id.login_button);
        DialogFragment terms = AppRun.dialog(login, "Terms_&_Conditions");
        assertTrue(shown(terms).contains("Please accept our Terms and Conditions"));
        press(terms, DialogInterface.BUTTON_POSITIVE);

        AppRun.click(login, R.id.login_terms_checkbox);
        // Each row is an input and the snackbar text it must produce: an eight-digit number fails
        // the length check, a nine-digit one starting with 8 fails the input check, and
        // NO_CUSTOMER gets the server's no-account message.
        String[][] cases = {{"71234567", login.getString(R.string.invalid_phone_number_length)},
                {"812345678", login.getString(R.string.invalid_phone_number_input)},
                {AppRun.NO_CUSTOMER, "No accounts registered for this phone number."}};
        for (String[] c : cases) {
            AppRun.type(login, R.id.login_phone_number_editText, c[0]);
            AppRun.click(login, R.id.login_button);
            // Waiting for the button to come back before reading snackbars makes each case see its
            // own finished result, not the previous case's.
            AppRun.waitUntil("the button back", button::isEnabled);
            // snackbars joins every visible snackbar, so contains still matches if an earlier one
            // lingers.
            assertTrue(c[0], snackbars(login).contains(c[1]));
        }
        assertNull(AppRun.nextStarted(login));

        // The shadow replaces the active network with a disconnected mobile one, so the app's
        // connectivity check reports offline.
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(off);
        // Only connectivity fails now: the button stays disabled while the No Internet dialog is
        // up and returns once it is acknowledged.
        AppRun.type(login, R.id.login_phone_number_editText, AppRun.CUSTOMER);
        AppRun.click(login, R.id.login_button);
        DialogFragment noInternet = AppRun.dialog(login, "No_Internet_Connection");
        assertFalse(button.isEnabled());
        press(noInternet, DialogInterface.BUTTON_POSITIVE);
        assertTrue(button.isEnabled());
        assertNull(AppRun.nextStarted(login));
    }

    @Test
    public void termsLinkOpensAndTwoBackPressesExit() {
        LoginActivity login = AppRun.startApp();
        AppRun.click(login, R.id.login_terms_conditions_text);
        // The tap can queue more than one start; the loop drains the queue until an ACTION_VIEW
        // intent turns up, and if none does, view ends null and the next line throws.
        Intent view;
        do {
            view = shadowOf(login).getNextStartedActivity();
        } while (view != null && !Intent.ACTION_VIEW.equals(view.getAction()));
        assertTrue(view.getDataString().endsWith("terms_and_conditions.pdf"));

        login.onBackPressed();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCodeIsRefusedAndTheRetrievedSmsLogsIn() {
        OTPActivity otp = AppRun.enterNumber(AppRun.startApp(), AppRun.CUSTOMER);
        AppRun.enterOtp(otp, AppRun.CUSTOMER, wrongCode(otp));
        assertTrue(snackbars(otp).contains(otp.getString(R.string.incorrect_otp_error_message)));
        assertNull(AppRun.nextStarted(otp));

        // An SMS with the wrong code starts nothing; only one carrying the stored code leads to
        // the success screen, so the message text is checked, not just received.
        sms(otp, "Your code is " + wrongCode(otp));
        assertNull(AppRun.nextStarted(otp));
        sms(otp, "Your code is " + AppRun.sentOtp(otp, AppRun.CUSTOMER));
        AppRun.follow(otp, SuccessLoginActivity.class);
    }

    /**
     * Fakes the SMS Retriever result: an SMS_RETRIEVED_ACTION broadcast with a SUCCESS status and
     * the message text, which the OTP screen's registered receiver picks up. Idling afterwards
     * lets the receiver run before the caller looks for a started activity.
     */
    private static void sms(OTPActivity otp, String message) {
        otp.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message));
        AppRun.idle();
    }

    @Test
    public void sixthWrongCodeLocksOut() {
        OTPActivity otp = AppRun.enterNumber(AppRun.startApp(), AppRun.CUSTOMER);
        // Each wrong code is checked right after entry: isFinishing is false for tries 1 to 5 and
        // true only on the sixth.
        for (int i = 1; i <= 6; i++) {
            AppRun.enterOtp(otp, AppRun.CUSTOMER, wrongCode(otp));
            assertEquals(i == 6, otp.isFinishing());
        }
        assertTrue(snackbars(otp).contains("You have been locked out"));
        // The lockout returns to the login screen with a locked-out dialog, and confirming it
        // finishes the app.
        LoginActivity login = AppRun.follow(otp, LoginActivity.class);
        press(AppRun.dialog(login, "locked_out_dialog"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(login.isFinishing());

        DialogFragment again = AppRun.dialog(AppRun.startApp(), "locked_out_dialog");
        assertTrue(shown(again).contains("Locked Out"));
        assertTrue(shown(again).contains("You are currently locked out"));
    }

    @Test
    public void secondTapAfterAnUnknownNumberOpensTheCodeScreenOnce() {
        LoginActivity login = AppRun.startApp();
        View button = login.findViewById(R.id.login_button);
        AppRun.click(login, R.id.login_terms_checkbox);
        // After the unknown number is refused, CUSTOMER must give one OTP screen; the null check
        // after enterNumber shows that no second start was queued.
        AppRun.type(login, R.id.login_phone_number_editText, AppRun.NO_CUSTOMER);
        AppRun.click(login, R.id.login_button);
        AppRun.waitUntil("the button back", button::isEnabled);
        AppRun.enterNumber(login, AppRun.CUSTOMER);
        assertNull(AppRun.nextStarted(login));
    }

    @Test
    public void resentCodeWorksWhileTheOldOneIsRefused() {
        OTPActivity otp = AppRun.enterNumber(AppRun.startApp(), AppRun.CUSTOMER);
        String old = sentCode(otp);
        View resend = otp.findViewById(R.id.resend_text_button);
        // The resend button is still disabled at 29 seconds and is tapped after one more, at 30.
        AppRun.idleFor(29);
        assertFalse(resend.isEnabled());
        AppRun.idleFor(1);
        AppRun.click(otp, R.id.resend_text_button);
        AppRun.waitUntil("a new code", () -> AppRun.sentOtp(otp, AppRun.CUSTOMER) != null
                && !old.equals(AppRun.sentOtp(otp, AppRun.CUSTOMER)));
        AppRun.enterOtp(otp, AppRun.CUSTOMER, old);
        assertTrue(snackbars(otp).contains(otp.getString(R.string.incorrect_otp_error_message)));
        AppRun.enterOtp(otp, AppRun.CUSTOMER, null);
    }

    @Test
    public void backAndChangeNumberReturnToTheLoginScreen() {
        OTPActivity otp = AppRun.enterNumber(AppRun.startApp(), AppRun.CUSTOMER);
        // The back button keeps the typed number in the login field, while the link in the wait
        // label clears it.
        AppRun.click(otp, R.id.otp_back_button);
        LoginActivity login = AppRun.follow(otp, LoginActivity.class);
        assertEquals(AppRun.CUSTOMER, AppRun.text(login, R.id.login_phone_number_editText));

        otp = AppRun.enterNumber(login, AppRun.CUSTOMER);
        TextView wait = otp.findViewById(R.id.login_wait_label);
        ((Spanned) wait.getText()).getSpans(0, wait.length(), ClickableSpan.class)[0].onClick(wait);
        login = AppRun.follow(otp, LoginActivity.class);
        assertEquals("", AppRun.text(login, R.id.login_phone_number_editText));
    }

    @Test
    public void rootedDeviceIsRefusedByEitherButton() {
        // Setting Build.TAGS to "test-keys" makes the app show the root dialog on launch; each
        // round starts a new login screen and checks that this button finishes it.
        ShadowBuild.setTags("test-keys");
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            LoginActivity login = AppRun.startApp();
            press(AppRun.dialog(login, "root_dialog_fragment"), which);
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void returningUserGoesStraightToTheLandingPage() {
        AppRun.login(AppRun.CUSTOMER);
        // After a completed login, a fresh launch goes straight to the landing page with the same
        // msisdn, and its account spinner fills.
        LandingActivity landing = AppRun.follow(AppRun.startApp(), LandingActivity.class);
        assertEquals("0" + AppRun.CUSTOMER, landing.getIntent().getStringExtra("msisdn"));
        Spinner accounts = landing.findViewById(R.id.landing_ci_spinner);
        AppRun.waitUntil("the accounts", () -> accounts.getCount() > 0);
    }

    @Test
    public void digitInTheThirdOtpBoxMovesOnToTheFourth() {
        OTPActivity otp = AppRun.enterNumber(AppRun.startApp(), AppRun.CUSTOMER);
        ViewGroup root = otp.findViewById(R.id.root_otp_activity);
        EditText[] boxes = new EditText[4];
        // The boxes are added to the OTP root so they are attached and can take focus; once the
        // third has focus, a digit typed there must move focus to the fourth.
        for (int i = 0; i < 4; i++) root.addView(boxes[i] = new EditText(otp));
        EditTextFocusChanger.setupInputListeners(boxes[0], boxes[1], boxes[2], boxes[3], new Button(otp));
        boxes[2].requestFocus();
        boxes[2].setText("5");
        assertTrue(boxes[3].isFocused());
    }

    @Test
    public void keyboardWorkaroundKeepsTheOtpScreenInTheWindow() {
        OTPActivity otp = AppRun.enterNumber(AppRun.startApp(), AppRun.CUSTOMER);
        // A global layout pass runs the workaround's listener, after which the first child of the
        // OTP root must have the root view's height as its layout height.
        AndroidBug5497Workaround.assistActivity(otp);
        View screen = ((ViewGroup) otp.findViewById(R.id.root_otp_activity)).getChildAt(0);
        screen.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(screen.getRootView().getHeight(), screen.getLayoutParams().height);
    }

    private static String sentCode(OTPActivity otp) {
        AppRun.waitUntil("the OTP stored", () -> AppRun.sentOtp(otp, AppRun.CUSTOMER) != null);
        return AppRun.sentOtp(otp, AppRun.CUSTOMER);
    }

    /**
     * Adds one to the sent code modulo 10000 and zero-pads to four digits, so it always differs:
     * 0427 gives 0428 and 9999 wraps to 0000. A non-numeric code would make parseInt throw.
     */
    private static String wrongCode(OTPActivity otp) {
        return String.format("%04d", (Integer.parseInt(sentCode(otp)) + 1) % 10000);
    }

    private static String shown(DialogFragment dialog) {
        return AppRun.shownText(dialog.getDialog().getWindow().getDecorView());
    }

    /** The texts of the snackbars on the screen, once a second has let the latest one in. */
    private static String snackbars(Activity activity) {
        AppRun.idleFor(1);
        StringBuilder out = new StringBuilder();
        collectSnackbars(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Walks the view tree depth-first: each view with the snackbar_text id adds its text and a
     * newline, so several snackbars give several lines.
     */
    private static void collectSnackbars(View view, StringBuilder out) {
        if (view.getId() == R.id.snackbar_text) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectSnackbars(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
