/*
 * Drives home fibre payments and plan changes under Robolectric against the fake server from
 * AppRun.server, from the landing page through the payment screen, its confirm dialog and the push
 * result to the confirmation screen. home logs in and waits for the chosen account's buttons,
 * payment waits for the payment screen to be filled, and payAndFail runs one refused payment and
 * returns its error; the tests chain these. Wallet and account figures are read from the server
 * before and after, so the amount that moved is checked exactly. Dialogs are found by fragment tag
 * and read through their window's views.
 */
package com.pelravik.android.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Spinner;

import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.pelravik.android.home.payment.views.ChangePlanActivity;
import com.pelravik.android.home.payment.views.PaymentActivity;
import com.pelravik.android.home.payment.views.PaymentConfirmationActivity;
import com.pelravik.android.home.products.views.HomeFibreActivity;
import com.pelravik.android.home.products.views.SelectAccountActivity;
import com.pelravik.android.home.utils.dialogs.ChangePlanDialogFragment;
import com.pelravik.android.home.utils.dialogs.HomeFibreDialogFragment;
import com.pelravik.android.home.utils.dialogs.PaymentErrorDialog;
import com.pelravik.android.home.utils.dialogs.StaffWarningDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static com.pelravik.android.home.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * The amount field shows the price for the chosen period, or "--" when the plan cannot be
     * priced.
     */
    private static final int AMOUNT = R.id.payment_amount_edit_text;

    /**
     * Logs in msisdn and picks the account at that spinner position, then waits until the position
     * holds and Pay or Choose Plan is visible, so the landing page has loaded that account before
     * the test taps either.
     */
    private LandingActivity home(String msisdn, int account) {
        LandingActivity landing = login(msisdn);
        Spinner accounts = landing.findViewById(R.id.landing_ci_spinner);
        select(landing, R.id.landing_ci_spinner, account);
        waitUntil("account chosen", () -> accounts.getSelectedItemPosition() == account
                && (landing.findViewById(R.id.landing_pay_button).getVisibility() == VISIBLE
                || landing.findViewById(R.id.landing_choose_plan_button).getVisibility() == VISIBLE));
        return landing;
    }

    /** The payment screen once the stored accounts and priced package are shown. */
    private PaymentActivity payment(Activity from) {
        PaymentActivity pay = follow(from, PaymentActivity.class);
        waitUntil("accounts listed", () -> ((Spinner) pay.findViewById(R.id.payment_account_spinner)).getCount() > 0
                && text(pay, AMOUNT).length() > 0);
        return pay;
    }

    private static String shown(Activity a) {
        return shownText(a.getWindow().getDecorView());
    }

    private static String shown(DialogFragment d) {
        return shownText(d.getDialog().getWindow().getDecorView());
    }

    /** Taps Pay, confirms the dialog and returns the error shown, which leaves Pay enabled again. */
    private static String payAndFail(PaymentActivity pay) {
        click(pay, R.id.payment_pay_button);
        // Pay is disabled right after the tap, before the confirm dialog is answered.
        assertFalse(pay.findViewById(R.id.payment_pay_button).isEnabled());
        press(dialog(pay, "fragment_payment_dialog"), BUTTON_POSITIVE);
        // A one-element array lets the lambda hand back the dialog it finds; if several error
        // dialogs are open, the last in the list is kept.
        DialogFragment[] error = new DialogFragment[1];
        waitUntil("an error", () -> {
            for (DialogFragment d : dialogs(pay)) if (d instanceof PaymentErrorDialog) error[0] = d;
            return error[0] != null;
        });
        assertTrue(pay.findViewById(R.id.payment_pay_button).isEnabled());
        // The text is read before pressing, while the dialog is still open.
        String text = shown(error[0]);
        press(error[0], BUTTON_POSITIVE);
        return text;
    }

    private static Object account(PaymentActivity pay) {
        // Items are account number strings, as the comparisons with "300100200" rely on.
        return ((Spinner) pay.findViewById(R.id.payment_account_spinner)).getSelectedItem();
    }

    @Test
    public void paysTheFibreBillAndLandingThanks() {
        // Balance and wallet are read before paying, to work out what must be deducted.
        int balance = server().account("300100200").get("accountBalance").getAsInt(), wallet = server().wallet(CUSTOMER);
        LandingActivity landing = home(CUSTOMER, 0);
        click(landing, R.id.landing_pay_button);
        PaymentActivity pay = payment(landing);
        Spinner accounts = pay.findViewById(R.id.payment_account_spinner);
        // CUSTOMER has two accounts; position 0 is 300100200 on Silver at 3999 for one period,
        // with six period choices.
        assertEquals(2, accounts.getCount());
        assertEquals("300100200", accounts.getSelectedItem());
        assertEquals("Silver", text(pay, R.id.payment_package_edittext));
        assertEquals("3999", text(pay, AMOUNT));
        assertEquals(6, ((Spinner) pay.findViewById(R.id.payment_period_spinner)).getCount());
        // Period position 2 is three periods: 3 × 3999 = 11997.
        select(pay, R.id.payment_period_spinner, 2);
        assertEquals("11997", text(pay, AMOUNT));

        click(pay, R.id.payment_pay_button);
        DialogFragment confirm = dialog(pay, "fragment_payment_dialog");
        // The account balance counts toward the total, so M-PESA is asked only for the rest: a
        // balance of 1000 would leave 10997.
        int due = 11997 - balance;
        assertTrue(shown(confirm), shown(confirm).contains("Selected Account 300100200 has a balance Kshs " + balance
                + ". Authorize deduction of Kshs " + due + " from your M-PESA Account."));
        press(confirm, BUTTON_POSITIVE);
        assertEquals("Please wait to enter your MPESA PIN", ShadowToast.getTextOfLatestToast());

        PaymentConfirmationActivity done = follow(pay, PaymentConfirmationActivity.class);
        waitUntil("plan title", () -> text(done, R.id.payment_confirmation_package_title).length() > 0);
        assertEquals("300100200", text(done, R.id.payment_confirmation_account_number_content));
        assertEquals("11997", text(done, R.id.payment_confirmation_amount_content));
        assertEquals("Home Fibre Silver", text(done, R.id.payment_confirmation_package_title));
        assertEquals(new SimpleDateFormat("dd, MMM yyyy", Locale.UK).format(new Date()),
                text(done, R.id.payment_confirmation_date_content));
        // The wallet drops by exactly the due part, and the account balance is used up to 0.
        assertEquals(wallet - due, server().wallet(CUSTOMER));
        assertEquals(0, server().account("300100200").get("accountBalance").getAsInt());

        // Done returns to the landing page with the thank-you toast.
        click(done, R.id.payment_confirmation_done);
        follow(done, LandingActivity.class);
        assertEquals("Thank you. Please wait for SMS confirmation.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentErrorsShowTheirMessageAndOtherAccountsAreChecked() {
        // OTHER_CUSTOMER's account at position 1 is 300200301 on Bronze at 2900.
        LandingActivity landing = home(OTHER_CUSTOMER, 1);
        click(landing, R.id.landing_pay_button);
        PaymentActivity pay = payment(landing);
        assertEquals("300200301", account(pay));
        assertEquals("Bronze", text(pay, R.id.payment_package_edittext));
        assertEquals("2900", text(pay, AMOUNT));
        // The wallet holds less than is due; six months are refused on a 6+1 plan.
        assertTrue(payAndFail(pay).contains("You do not have enough money in your M-PESA account"));
        // Period position 5 is six months; position 0 then puts back one period so the refusals
        // below come only from the server's answers.
        select(pay, R.id.payment_period_spinner, 5);
        assertTrue(payAndFail(pay).contains("6 months payment period is not allowed"));
        select(pay, R.id.payment_period_spinner, 0);
        // Each row pairs a code the fake server returns for the next push with a fragment of the
        // error the app must show; payAndFail leaves Pay enabled, so the rounds run back to back.
        String[][] answers = {{"602", "transfer limit"}, {"603", "delays"}, {"604", "incorrect MPESA PIN"},
                {"605", "cancelled the transaction"}, {"606", "already being processed"}, {"607", "upgrade your SIM"},
                {"608", "timed out"}, {"609", "on our side, please"}, {"610", "auto-renew subscription"},
                {"504", "on our side. Please"}, {"401", "twice within 24 hours"}};
        for (String[] answer : answers) {
            server().answerNextPush(OTHER_CUSTOMER, answer[0]);
            String error = payAndFail(pay);
            // The message names the code and the error actually shown.
            assertTrue(answer[0] + ": " + error, error.contains(answer[1]));
        }

        // Beneficiary position 1 pays an account typed by hand, which is looked up and priced:
        // 300100200 comes back as Silver at 3999.
        select(pay, R.id.payment_beneficiary_spinner, 1);
        type(pay, R.id.payment_account_edittext, "300100200");
        waitUntil("the typed account priced", () -> text(pay, AMOUNT).equals("3999"));
        assertEquals("Silver", text(pay, R.id.payment_package_edittext));
        assertTrue(pay.findViewById(R.id.payment_pay_button).isEnabled());
        // A plan whose name holds no tier is not priced: Pay cannot be tapped.
        type(pay, R.id.payment_account_edittext, "300600700");
        settle();
        assertEquals("--", text(pay, AMOUNT));
        assertFalse(pay.findViewById(R.id.payment_pay_button).isEnabled());
        // An unknown account raises the Account Invalid dialog and leaves Pay unpriced and
        // disabled.
        type(pay, R.id.payment_account_edittext, "399999999");
        DialogFragment invalid = dialog(pay, "Account Invalid");
        assertTrue(shown(invalid).contains("The account entered is invalid."));
        assertEquals("--", text(pay, AMOUNT));
        assertFalse(pay.findViewById(R.id.payment_pay_button).isEnabled());
        // Back on own accounts, the selected account's plan is shown and priced again.
        select(pay, R.id.payment_beneficiary_spinner, 0);
        assertEquals("Bronze", text(pay, R.id.payment_package_edittext));
        assertEquals("2900", text(pay, AMOUNT));
        assertTrue(pay.findViewById(R.id.payment_pay_button).isEnabled());
    }

    @Test
    public void changesPlanOnceAndTheSecondChangeIsRefused() {
        // CUSTOMER's account at position 1, later shown as 300100201, is the one whose plan
        // changes.
        LandingActivity landing = home(CUSTOMER, 1);
        click(landing, R.id.landing_choose_plan_button);
        SelectAccountActivity select = follow(landing, SelectAccountActivity.class);
        click(select, R.id.select_account_ftth);
        ChangePlanActivity plans = follow(select, ChangePlanActivity.class);
        // The plan screen opens on the account picked on the landing page, position 1.
        waitUntil("accounts listed", () -> ((Spinner) plans.findViewById(R.id.change_plan_ci_spinner)).getSelectedItemPosition() == 1);
        // Pay with no plan picked only prompts for one.
        click(plans, R.id.change_plan_pay_button);
        told(plans, "Kindly select a plan to proceed to payment.");
        // Account 0 is on Silver, so Silver is both current and selected, and Pay is refused as no
        // change.
        select(plans, R.id.change_plan_ci_spinner, 0);
        assertEquals(VISIBLE, plans.findViewById(R.id.selected_view_silver).getVisibility());
        assertEquals(VISIBLE, plans.findViewById(R.id.current_plan_silver).getVisibility());
        assertEquals(INVISIBLE, plans.findViewById(R.id.selected_view_gold).getVisibility());
        click(plans, R.id.change_plan_pay_button);
        told(plans, "Please select a different plan from your current plan.");

        // Account 1 clears the Silver mark; Gold is picked and the wallet read so the charge can
        // be checked.
        select(plans, R.id.change_plan_ci_spinner, 1);
        assertEquals(INVISIBLE, plans.findViewById(R.id.selected_view_silver).getVisibility());
        int wallet = server().wallet(CUSTOMER);
        click(plans, R.id.change_plan_gold_product);
        click(plans, R.id.change_plan_pay_button);
        DialogFragment sure = dialog(plans, "fragment_payment_dialog");
        assertTrue(sure instanceof ChangePlanDialogFragment);
        assertTrue(shown(sure).contains("subscribe you to a Gold package"));
        press(sure, BUTTON_POSITIVE);

        // The change leads to a payment screen locked to that account, its spinner disabled, with
        // the Gold price 5699.
        PaymentActivity pay = payment(plans);
        assertEquals("300100201", account(pay));
        assertFalse(pay.findViewById(R.id.payment_account_spinner).isEnabled());
        assertEquals("5699", text(pay, AMOUNT));
        click(pay, R.id.payment_pay_button);
        press(dialog(pay, "fragment_payment_dialog"), BUTTON_POSITIVE);
        PaymentConfirmationActivity done = follow(pay, PaymentConfirmationActivity.class);
        waitUntil("plan title", () -> text(done, R.id.payment_confirmation_package_title).equals("Home Fibre Gold"));
        assertEquals("300100201", text(done, R.id.payment_confirmation_account_number_content));
        assertEquals("Home Fibre Gold", server().account("300100201").get("productName").getAsString());
        // The full 5699 leaves the wallet, and the server now records Gold for the account.
        assertEquals(wallet - 5699, server().wallet(CUSTOMER));

        // Back on the same plan screen, Bronze is tried next; the server refuses a second change
        // within 24 hours and the plan stays Gold.
        click(plans, R.id.change_plan_bronze_product);
        click(plans, R.id.change_plan_pay_button);
        press(dialog(plans, "fragment_payment_dialog"), BUTTON_POSITIVE);
        PaymentActivity again = payment(plans);
        assertTrue(payAndFail(again).contains("Sorry, you cannot change a plan twice within 24 hours."));
        assertEquals("Home Fibre Gold", server().account("300100201").get("productName").getAsString());
    }

    /**
     * Logs in msisdn on account 0, switches the bottom bar to products and opens Home Fibre;
     * idling lets the products view appear before its item is clicked.
     */
    private HomeFibreActivity homeFibre(String msisdn) {
        LandingActivity landing = home(msisdn, 0);
        ((BottomNavigationView) landing.findViewById(R.id.bottom_nav_bar)).setSelectedItemId(R.id.navigation_products);
        idle();
        click(landing, R.id.product_home_fibre);
        HomeFibreActivity fibre = follow(landing, HomeFibreActivity.class);
        waitUntil("accounts listed", () -> ((Spinner) fibre.findViewById(R.id.home_fibre_ci_spinner)).getCount() > 0);
        return fibre;
    }

    @Test
    public void homeFibreProductStopsPlusPlansAndConfirmsAnotherPlan() {
        HomeFibreActivity fibre = homeFibre(OTHER_CUSTOMER);
        // Pay with no package prompts for one; on OTHER_CUSTOMER's account 0, Bronze is stopped by
        // the Invalid_Journey dialog naming its Gold Plus subscription.
        click(fibre, R.id.home_fibre_pay_button);
        told(fibre, "Kindly select a package to proceed to payment.");
        click(fibre, R.id.home_fibre_bronze_product);
        click(fibre, R.id.home_fibre_pay_button);
        DialogFragment stop = dialog(fibre, "Invalid_Journey");
        assertTrue(shown(stop), shown(stop).contains("Stop!") && shown(stop).contains("active Gold Plus subsription"));
        press(stop, BUTTON_POSITIVE);

        // Account 1 is on Bronze, marked current; picking Gold clears the Bronze selection, and
        // the confirm dialog leads to paying 5699 for 300200301.
        select(fibre, R.id.home_fibre_ci_spinner, 1);
        assertEquals(VISIBLE, fibre.findViewById(R.id.current_plan_bronze).getVisibility());
        click(fibre, R.id.home_fibre_gold_product);
        assertEquals(INVISIBLE, fibre.findViewById(R.id.selected_view_bronze).getVisibility());
        click(fibre, R.id.home_fibre_pay_button);
        DialogFragment sure = dialog(fibre, "fragment_payment_dialog");
        assertTrue(sure instanceof HomeFibreDialogFragment);
        press(sure, BUTTON_POSITIVE);
        PaymentActivity pay = payment(fibre);
        assertEquals("300200301", account(pay));
        assertEquals("Gold", text(pay, R.id.payment_package_edittext));
        assertEquals("5699", text(pay, AMOUNT));
    }

    @Test
    public void homeFibreWarnsStaffBeforeLeavingTheirPlan() {
        HomeFibreActivity staff = homeFibre(STAFF);
        // STAFF choosing Bronze is warned first: the negative button starts nothing, and the tap
        // can be repeated.
        click(staff, R.id.home_fibre_bronze_product);
        click(staff, R.id.home_fibre_pay_button);
        DialogFragment warning = dialog(staff, "fragment_warning_dialog");
        assertTrue(warning instanceof StaffWarningDialogFragment);
        press(warning, BUTTON_NEGATIVE);
        assertNull(nextStarted(staff));
        click(staff, R.id.home_fibre_pay_button);
        press(dialog(staff, "fragment_warning_dialog"), BUTTON_POSITIVE);
        // After the positive button, the payment start is read from the queue rather than
        // followed, so its extras can be checked: the plan name and the product id.
        Intent next = nextStarted(staff);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Bronze", next.getStringExtra("change_plan"));
        assertEquals("2086263", next.getStringExtra("product_id"));
    }
}
