/*
 * Drives the payment flows under Robolectric the way a user would: log in, tap through the landing
 * page or the products tab, pay, and then check both the screen text and the account fields and
 * wallet that the test server behind server() holds. Every test starts with a login, either
 * directly or through ownersProduct, and then follows each newly started screen with follow.
 * Failure paths are forced just before the final tap, by queuing a push answer code, expiring
 * tokens or stopping the server. The private helpers at the end read spinners, shown text, server
 * fields, private members and preferences for the assertions.
 */
package com.pelravik.android.home;

import android.app.Activity;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.pelravik.android.home.landingpage.views.MyProfileFragment;
import com.pelravik.android.home.payment.views.*;
import com.pelravik.android.home.products.views.*;
import com.pelravik.android.home.utils.KenyaShillingFormatter;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import static com.pelravik.android.home.AppRun.*;
import static org.junit.Assert.*;

/** Jobs 4-7 of the payments issue: insurance with a fibre bill, Internet Plus, stand-alone insurance, staff opt-in/out. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceAndInternetPlusTest {
    /** backend.json: GOLD is Home Fibre Gold, balance 300, last paid 1000 for cover; BARE has no plan. */
    static final String OWNER = "700500600", GOLD = "300500600", BARE = "300500601";
    /**
     * OWNER's wallet is expected to hold exactly this before any push succeeds; each wallet
     * assertion subtracts the amounts paid from it, or finds it unchanged after refusals.
     */
    static final int WALLET = 30000;

    /**
     * GOLD's fibre bill of 5699 is paid together with the insurance package it last paid for,
     * 1000, so one push of 6399 is expected. The test then checks the wallet, today's date as the
     * insurance pay date and a zero balance on the server.
     */
    @Test
    public void fibreBillWithHomeInsurance() {
        LandingActivity landing = login(OWNER);
        waitUntil("Pay shown", () -> landing.findViewById(R.id.landing_pay_button).getVisibility() == View.VISIBLE);
        click(landing, R.id.landing_pay_button);
        PaymentActivity pay = follow(landing, PaymentActivity.class);
        waitUntil("the bill", () -> text(pay, R.id.payment_amount_edit_text).equals("5699"));
        click(pay, R.id.payment_purchase_insurance_yes_button);
        click(pay, R.id.payment_pay_button);
        dialog(pay, "terms_and_conditions_dialog");
        // The first Pay, with the terms still unticked, only raises the terms dialog; a null from
        // nextStarted shows that no screen was opened.
        assertNull(nextStarted(pay));
        click(pay, R.id.payment_terms_checkbox);
        click(pay, R.id.payment_pay_button);

        HomeFibreInsuranceAcceptedPaymentActivity cover = follow(pay, HomeFibreInsuranceAcceptedPaymentActivity.class);
        Spinner plans = cover.findViewById(R.id.internet_plus_insurance_spinner);
        // Two packages are loaded, but the amount field must match GOLD's last payment before the
        // locked selection is checked.
        waitUntil("the package last paid for", () -> plans.getCount() == 2
                && text(cover, R.id.internet_plus_insurance_text_content).equals("Kshs. 1000"));
        assertEquals("Home Insurance Premium", plans.getSelectedItem());
        // The spinner is disabled, so the cover package cannot differ from the one GOLD last paid
        // for.
        assertFalse(plans.isEnabled());
        assertEquals(kshs(5699 + 1000), text(cover, R.id.internet_plus_insurance_total_content));
        click(cover, R.id.internet_plus_insurance_pay_button);
        DialogFragment confirm = dialog(cover, "fragment_payment_dialog");
        // 300 is GOLD's outstanding balance and 6399 is 5699 + 1000, the bill plus the cover.
        assertEquals("Selected Account " + GOLD + " has a balance Kshs 300. Authorize deduction of Kshs 6399 from your M-PESA Account.",
                message(confirm));
        ok(confirm);
        waitUntil("the push paid", () -> server().wallet(OWNER) == WALLET - 6399);
        assertEquals(LocalDate.now().toString(), field(GOLD, "insuranceLastPayDate"));
        // The stored balance, 300 before the push, now reads "0".
        assertEquals("0", field(GOLD, "accountBalance"));

        // Back on the bill, Other accounts with an expired session: the lookup gets HTTP 401 without a body.
        server().expireTokens();
        // Typing BARE into the account field is what starts the lookup, so the invalid_session
        // dialog is the screen's answer to the 401.
        select(pay, R.id.payment_beneficiary_spinner, 1);
        type(pay, R.id.payment_account_edittext, BARE);
        dialog(pay, "invalid_session");
    }

    /**
     * Index 1 of the account spinners is BARE, as the payment screen confirms. The owner pays
     * Bronze Plus for it from another number, after two refused pushes that must leave the wallet
     * untouched.
     */
    @Test
    public void internetPlusForAnotherNumber() {
        LandingActivity landing = login(OWNER);
        select(landing, R.id.landing_ci_spinner, 1);
        click(landing, R.id.landing_choose_plan_button);
        SelectAccountActivity choose = follow(landing, SelectAccountActivity.class);
        click(choose, R.id.select_account_internet_plus);
        InternetPlusActivity plans = follow(choose, InternetPlusActivity.class);
        waitUntil("the accounts", () -> ((Spinner) plans.findViewById(R.id.internet_plus_ci_spinner)).getCount() == 2);
        select(plans, R.id.internet_plus_ci_spinner, 1);
        click(plans, R.id.internet_plus_next_button);
        // Next without a plan picked only shows this text and opens nothing.
        assertTrue(shown(plans).contains("Kindly select a plan to proceed to payment."));
        click(plans, R.id.internet_plus_bronze_product);
        click(plans, R.id.internet_plus_next_button);
        ok(dialog(plans, "fragment_payment_dialog"));

        InternetPlusPaymentActivity pay = follow(plans, InternetPlusPaymentActivity.class);
        assertEquals(BARE, text(pay, R.id.internet_plus_account));
        assertEquals("3,400", text(pay, R.id.internet_plus_total_amount));
        // The recipient starts as the owner's own number with a leading 0.
        assertEquals("0" + OWNER, text(pay, R.id.internet_plus_number_edit_text));
        click(pay, R.id.internet_plus_other_number_radio_button);
        assertEquals("", text(pay, R.id.internet_plus_number_edit_text));
        assertTrue(pay.findViewById(R.id.internet_plus_number_edit_text).isEnabled());
        // Eleven digits, one fewer than the number accepted below, so Pay shows the validation
        // text and no dialog opens.
        type(pay, R.id.internet_plus_number_edit_text, "25471122233");
        click(pay, R.id.internet_plus_pay_button);
        assertTrue(shown(pay).contains("Please enter a valid phone number as the recipient."));
        assertTrue(dialogs(pay).isEmpty());
        type(pay, R.id.internet_plus_number_edit_text, "254711222333");
        // Each row holds the push answer code, the tag of the error dialog it should raise, and
        // that dialog's message.
        String[][] refusals = {{"605", "Transaction_Cancelled", "User has cancelled the transaction"},
                {"403", "Backend_Service_Error", "Sorry our service is experiencing some technical issues. Please try again later."}};
        for (String[] refused : refusals) {
            // The code is queued for the owner's next push only, so each pass of the loop needs
            // its own.
            server().answerNextPush(OWNER, refused[0]);
            click(pay, R.id.internet_plus_pay_button);
            ok(dialog(pay, "fragment_confirmation_dialog"));
            DialogFragment error = dialog(pay, refused[1]);
            assertEquals(refused[2], message(error));
            ok(error);
        }
        // Neither refused push may have taken money.
        assertEquals(WALLET, server().wallet(OWNER));
        click(pay, R.id.internet_plus_pay_button);
        DialogFragment confirm = dialog(pay, "fragment_confirmation_dialog");
        // BARE has no plan, so both its balance and its refund read 0; the trailing newline is
        // part of the expected text.
        assertEquals("Selected Account " + BARE + " has a balance Kshs 0 plus a refund of Ksh. 0. Authorize deduction of Kshs 3400 from your M-PESA Account.\n",
                message(confirm));
        ok(confirm);
        PaymentConfirmationActivity done = follow(pay, PaymentConfirmationActivity.class);
        assertEquals("3400", text(done, R.id.payment_confirmation_amount_content));
        // The package title fills in after the screen opens, hence the wait rather than a plain
        // assertion.
        waitUntil("the plan title", () -> text(done, R.id.payment_confirmation_package_title).equals("Bronze Plus"));
        assertEquals(WALLET - 3400, server().wallet(OWNER));
    }

    /**
     * Here Internet Plus is reached through the products tab, and Gold Plus at 6699 is bought for
     * BARE with the Basic cover at 500. A second Pay after the session expires must end in
     * invalid_session with the progress bar hidden.
     */
    @Test
    public void internetPlusWithInsuranceFromProducts() {
        LandingActivity landing = login(OWNER);
        select(landing, R.id.landing_ci_spinner, 1);
        click(landing, R.id.navigation_products);
        click(landing, R.id.product_internet_plus);
        InternetPlusActivity plans = follow(landing, InternetPlusActivity.class);
        waitUntil("the accounts", () -> ((Spinner) plans.findViewById(R.id.internet_plus_ci_spinner)).getCount() == 2);
        select(plans, R.id.internet_plus_ci_spinner, 1);
        click(plans, R.id.internet_plus_gold_product);
        click(plans, R.id.internet_plus_next_button);
        ok(dialog(plans, "fragment_payment_dialog"));
        InternetPlusPaymentActivity pay = follow(plans, InternetPlusPaymentActivity.class);
        assertEquals("6,699", text(pay, R.id.internet_plus_total_amount));
        click(pay, R.id.internet_plus_purchase_insurance_yes_button);
        click(pay, R.id.internet_plus_pay_button);
        dialog(pay, "terms_and_conditions_dialog");
        click(pay, R.id.internet_plus_terms_checkbox);
        click(pay, R.id.internet_plus_pay_button);
        InternetPlusInsurancePaymentActivity cover = follow(pay, InternetPlusInsurancePaymentActivity.class);
        Spinner packages = cover.findViewById(R.id.internet_plus_insurance_spinner);
        waitUntil("the insurance packages", () -> packages.getCount() == 2);
        // The package is picked by its label because the test does not depend on the spinner's
        // order.
        choose(cover, R.id.internet_plus_insurance_spinner, "Home Insurance Basic");
        assertEquals("Kshs. 500", text(cover, R.id.internet_plus_insurance_text_content));
        // The total is 6699 + 500 = 7199, formatted the same way the screen formats it.
        assertEquals(kshs(6699 + 500), text(cover, R.id.internet_plus_insurance_total_content));
        click(cover, R.id.internet_plus_insurance_pay_button);
        ok(dialog(cover, "internet_plus_insurance_confirmation_dialog"));
        follow(cover, PaymentConfirmationActivity.class);
        // The server now records both the plan and the cover on BARE.
        assertEquals("Gold Plus", field(BARE, "productName"));
        assertEquals("Home Insurance Basic", field(BARE, "insuranceProduct"));
        assertEquals(WALLET - 6699 - 500, server().wallet(OWNER));

        // Back on this screen with an expired session: HTTP 401 without a body.
        server().expireTokens();
        click(cover, R.id.internet_plus_insurance_pay_button);
        ok(dialog(cover, "internet_plus_insurance_confirmation_dialog"));
        dialog(cover, "invalid_session");
        // Once the 401 has been handled the progress bar must be hidden again, so the screen is
        // not left looking busy.
        assertEquals(View.INVISIBLE, cover.findViewById(R.id.internet_plus_insurance_payment_progress_bar).getVisibility());
    }

    /**
     * The owner's first account is locked to the Premium package it last paid for. Switching to
     * BARE frees the choice, and Basic is bought after one wrong-PIN push; a last Pay with the
     * server stopped must report the failure.
     */
    @Test
    public void standAloneHomeInsurance() {
        LandingActivity landing = login(OWNER);
        click(landing, R.id.navigation_products);
        click(landing, R.id.product_home_insurance);
        InsuranceInfoActivity info = follow(landing, InsuranceInfoActivity.class);
        click(info, R.id.insurance_info_next_button);
        HomeInsuranceActivity buy = follow(info, HomeInsuranceActivity.class);
        Spinner plans = buy.findViewById(R.id.insurance_stand_alone_spinner);
        // The insured account is held to the package whose amount it last paid.
        waitUntil("the package last paid for", () -> ((Spinner) buy.findViewById(R.id.insurance_stand_alone_account_spinner)).getCount() == 2
                && !plans.isEnabled() && "Home Insurance Premium".equals(plans.getSelectedItem()));
        assertEquals("Kshs. 1000", text(buy, R.id.insurance_stand_alone_total));
        // BARE has paid for no cover, so selecting it enables the package spinner.
        select(buy, R.id.insurance_stand_alone_account_spinner, 1);
        assertTrue(plans.isEnabled());
        choose(buy, R.id.insurance_stand_alone_spinner, "Home Insurance Basic");
        assertEquals("Kshs. 500", text(buy, R.id.insurance_stand_alone_total));
        // 500000 is the contents sum shown for the Basic package.
        assertEquals(kshs(500000), text(buy, R.id.insurance_stand_alone_home_content_sum_content));
        click(buy, R.id.insurance_stand_alone_pay_button);
        dialog(buy, "terms_and_conditions_dialog");
        click(buy, R.id.insurance_stand_alone_terms_checkbox);
        // Code 604 fails only the next push with Wrong_PIN, which is why the retry further down
        // reaches the confirmation screen.
        server().answerNextPush(OWNER, "604");
        click(buy, R.id.insurance_stand_alone_pay_button);
        DialogFragment error = dialog(buy, "Wrong_PIN");
        assertEquals("You have entered an incorrect MPESA PIN", message(error));
        ok(error);
        // The progress layout is hidden again after the error, so Pay can be tapped once more.
        assertEquals(View.INVISIBLE, buy.findViewById(R.id.insurance_stand_alone_progress_layout).getVisibility());
        click(buy, R.id.insurance_stand_alone_pay_button);
        PaymentConfirmationActivity done = follow(buy, PaymentConfirmationActivity.class);
        assertEquals(BARE, text(done, R.id.payment_confirmation_account_number_content));
        assertEquals("500", text(done, R.id.payment_confirmation_amount_content));
        assertEquals("Home Insurance Basic", field(BARE, "insuranceProduct"));
        assertEquals("500", field(BARE, "insuranceLastPayAmount"));
        assertEquals(WALLET - 500, server().wallet(OWNER));

        // Back on this screen with the server out of reach: the failure is told.
        server().stop();
        click(buy, R.id.insurance_stand_alone_pay_button);
        // told checks that this text reached the user once the request could not be made.
        told(buy, "Oops, something went wrong.");
    }

    /**
     * Diamond is chosen with the default account, and the started screen must carry "Diamond" as
     * product_name. A second screen opened for a number with no accounts must show a message
     * instead of the payment dialog.
     */
    @Test
    public void internetPlusDiamondCardAndNoAccount() {
        LandingActivity landing = ownersProduct(R.id.product_internet_plus);
        InternetPlusActivity plans = follow(landing, InternetPlusActivity.class);
        waitUntil("the accounts", () -> ((Spinner) plans.findViewById(R.id.internet_plus_ci_spinner)).getCount() == 2);
        click(plans, R.id.internet_plus_diamond_product);
        click(plans, R.id.internet_plus_next_button);
        ok(dialog(plans, "fragment_payment_dialog"));
        assertEquals("Diamond", nextStarted(plans).getStringExtra("product_name"));

        // A number with no stored accounts: Next says so instead of opening the payment dialog.
        InternetPlusActivity none = start(InternetPlusActivity.class,
                new Intent(landing, InternetPlusActivity.class).putExtra("msisdn", "0799000111"));
        click(none, R.id.internet_plus_bronze_product);
        click(none, R.id.internet_plus_next_button);
        assertTrue(shown(none).contains("No accounts registered for this phone number."));
        assertTrue(dialogs(none).isEmpty());
    }

    /**
     * The stand-alone screen must still lock to the last-paid package even when its database reads
     * answer in reverse order. Ticking the terms box and then unticking it must not carry over to
     * the next visit.
     */
    @Test
    public void standAloneInsuranceWithAccountsReadFirstAndTermsUnticked() throws Exception {
        InsuranceInfoActivity info = follow(ownersProduct(R.id.product_home_insurance), InsuranceInfoActivity.class);
        click(info, R.id.insurance_info_next_button);
        HomeInsuranceActivity buy = readsLastFirst(() -> follow(info, HomeInsuranceActivity.class));
        Spinner plans = buy.findViewById(R.id.insurance_stand_alone_spinner);
        waitUntil("the package last paid for", () -> !plans.isEnabled() && "Home Insurance Premium".equals(plans.getSelectedItem()));

        // Ticked and unticked again: the next visit asks for the terms again.
        click(buy, R.id.insurance_stand_alone_terms_checkbox);
        // The second tap unticks the box again, so nothing was ever accepted.
        click(buy, R.id.insurance_stand_alone_terms_checkbox);
        click(info, R.id.insurance_info_next_button);
        HomeInsuranceActivity again = follow(info, HomeInsuranceActivity.class);
        // A fresh screen shows the terms box again, unticked.
        assertEquals(View.VISIBLE, again.findViewById(R.id.insurance_stand_alone_checkbox_layout).getVisibility());
        assertFalse(((CheckBox) again.findViewById(R.id.insurance_stand_alone_terms_checkbox)).isChecked());
    }

    /** The owner's landing page, the product tapped on its products tab. */
    private static LandingActivity ownersProduct(int product) {
        LandingActivity landing = login(OWNER);
        click(landing, R.id.navigation_products);
        click(landing, product);
        return landing;
    }

    /** Opens a screen whose Room reads then answer one at a time, the last asked first, as a busy disk may. */
    private static <T extends Activity> T readsLastFirst(Supplier<T> open) throws InterruptedException {
        // Reads can be queued from the threads started below as well as from the main thread, so
        // the list is synchronized.
        List<Runnable> reads = Collections.synchronizedList(new ArrayList<>());
        // This delegate holds each disk read instead of running it, while posts to the main thread
        // still go to the main looper.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable read) { reads.add(read); }
            @Override public void postToMainThread(Runnable task) { new Handler(Looper.getMainLooper()).post(task); }
            @Override public boolean isMainThread() { return Looper.getMainLooper().isCurrentThread(); }
        });
        try {
            T opened = open.get();
            while (!reads.isEmpty()) {
                // Taking the last entry reverses the order. Each read runs on its own thread and
                // join waits for it, so only one runs at a time. idleFor(1) then lets the main
                // looper deliver the result, and reads queued meanwhile are picked up by the loop.
                Thread read = new Thread(reads.remove(reads.size() - 1));
                read.start();
                read.join();
                idleFor(1);
            }
            return opened;
        } finally {
            // setDelegate(null) restores the executor's default even if opening the screen or a
            // read throws, so later code runs Room normally.
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
    }

    /**
     * Pay on the profile tab opts a staff user in while the loaded plan is one-off, and out while
     * it is auto. The profile therefore has to be refreshed before Pay can act on the new plan.
     * The server holds the plan of account 300300400.
     */
    @Test
    public void staffOptInThenOptOut() {
        LandingActivity landing = login(AppRun.STAFF);
        click(landing, R.id.navigation_profile);
        waitUntil("Pay shown to a known staff user", () -> landing.findViewById(R.id.my_profile_pay_button).getVisibility() == View.VISIBLE
                && "staff".equals(prefs(landing).getString("userType", null)));
        click(landing, R.id.my_profile_pay_button);
        waitUntil("the opt-in toast", () -> "You have successfully opted-in!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(prefs(landing).getBoolean("Opted-In", false));
        assertEquals("Staff Gold auto", field("300300400", "productName"));

        // Pulled down, the profile reloads the account, now on the auto plan that Pay reads.
        MyProfileFragment profile = (MyProfileFragment) landing.getSupportFragmentManager().findFragmentByTag(MyProfileFragment.class.getName());
        // onRefresh is called directly instead of a pull gesture; it reloads the productName that
        // Pay reads.
        profile.onRefresh();
        // member reads the fragment's private productName field.
        waitUntil("the refreshed plan", () -> "Staff Gold auto".equals(member(profile, "productName")));
        click(landing, R.id.my_profile_pay_button);
        waitUntil("the opt-out toast", () -> "You have successfully opted-out".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(prefs(landing).getBoolean("Opted-Out", false));
        // The default here is true, so a false result shows the key was written as false rather
        // than left missing.
        assertFalse(prefs(landing).getBoolean("Opted-In", true));
        assertEquals("Staff Gold oneoff", field("300300400", "productName"));
        // Tapped again before a refresh: the server refuses a second opt-out.
        click(landing, R.id.my_profile_pay_button);
        waitUntil("the refusal toast", () -> "Your request was not successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Staff Gold oneoff", field("300300400", "productName"));

        // Reloaded on the one-off plan, Pay with the server out of reach: the opt-in's failure is told.
        profile.onRefresh();
        waitUntil("the one-off plan", () -> "Staff Gold oneoff".equals(member(profile, "productName")));
        server().stop();
        click(landing, R.id.my_profile_pay_button);
        // The plan is one-off, so Pay attempts an opt-in, and its failure text appears because the
        // server is stopped.
        told(landing, "Something went wrong!");
    }

    /**
     * Selects every item whose label matches, normally just one; a label that is not present
     * leaves the selection as it was.
     */
    private static void choose(AppCompatActivity activity, int spinner, String label) {
        Spinner list = activity.findViewById(spinner);
        for (int i = 0; i < list.getCount(); i++) if (label.equals(list.getItemAtPosition(i))) select(activity, spinner, i);
    }

    /**
     * Collects all text in the window's view tree, which includes messages shown in the layout.
     */
    private static String shown(AppCompatActivity activity) {
        return AppRun.shownText(activity.getWindow().getDecorView());
    }

    /**
     * Reads one field of the account JSON that the server stores, as a string.
     */
    private static String field(String account, String name) {
        return server().account(account).get(name).getAsString();
    }

    /**
     * Only fields declared on the object's own class are found, not inherited ones; reflective
     * failures are rethrown unchecked so the method can be used inside waitUntil lambdas.
     */
    private static Object member(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SharedPreferences prefs(Activity activity) {
        // Reads the app's default preferences, where the login and opt-in state are kept.
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Uses the app's own formatter, so expected totals match the screen's grouping and currency
     * text exactly.
     */
    private static String kshs(int amount) {
        return KenyaShillingFormatter.formatAmount().format(amount);
    }
}
