/*
 * Robolectric tests for payment, account-picking and insurance screens that no other screen opens,
 * so each test logs in through AppRun and starts its screen with a hand-built intent carrying the
 * extras that screen reads. Results are checked both on screen and against the records of AppRun's
 * server, whose wallet and account fields change as payments go through. Most steps finish
 * asynchronously, so checks wait with waitUntil on a condition rather than asserting at once. The
 * tests also read static LiveData in HomeFragment directly, for the balance and the selected
 * account.
 */
package com.pelravik.android.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Spinner;

import com.pelravik.android.home.gethelp.views.GetHelpHomeInsurance;
import com.pelravik.android.home.gethelp.views.GetHelpHomeInsurancePackages;
import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.payment.views.HomeFibreInsuranceAcceptedPaymentActivity;
import com.pelravik.android.home.payment.views.HomeFibreInsurancePaymentActivity;
import com.pelravik.android.home.payment.views.InternetPlusPaymentActivity;
import com.pelravik.android.home.payment.views.PaymentConfirmationActivity;
import com.pelravik.android.home.payment.views.StaffPaymentActivity;
import com.pelravik.android.home.products.views.AccountPickerActivity;
import com.pelravik.android.home.utils.dialogs.StaffPaymentErrorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.pelravik.android.home.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Screens nothing in the app starts, each started by its intent after a login. */
@RunWith(RobolectricTestRunner.class)
public class UnlinkedScreensTest {

    /**
     * Covers both payment options of the staff screen. A one-off push draws 2850 from the wallet,
     * then a check-off changes the plan without touching the wallet, and a second check-off is
     * refused by the server.
     */
    @Test
    public void staffPaysByMpesaOrCheckOffAndCannotSwitchPlanTwiceInADay() {
        LandingActivity landing = login(STAFF);
        StaffPaymentActivity staff = start(StaffPaymentActivity.class, new Intent(landing, StaffPaymentActivity.class)
                .putExtra("msisdn", "0" + STAFF).putExtra("Account", "300300400")
                .putExtra("Plan", "Staff Gold oneoff").putExtra("Amount", "2850"));
        // Every extra passed in must appear somewhere in the window's text, so the screen shows
        // account, plan and amount before paying.
        String shown = shownText(staff.getWindow().getDecorView());
        assertTrue(shown, shown.contains("300300400") && shown.contains("Staff Gold oneoff") && shown.contains("2850"));
        // The screen fetches its staff packages into staffOneOffMap, and the test waits until that
        // map has filled before paying.
        waitUntil("staff packages", () -> !staff.staffOneOffMap.isEmpty());
        // The wallet is read before paying so the push can be checked as an exact drop: for a
        // wallet of 10000, the wait ends at 7150.
        int wallet = server().wallet(STAFF);
        click(staff, R.id.staff_payment_mpesa_option);
        click(staff, R.id.staff_payment_pay_button);
        waitUntil("the M-Pesa push paid", () -> server().wallet(STAFF) == wallet - 2850);
        // The push also moves the account onto the plan named in the Plan extra.
        assertEquals("Staff Gold oneoff", server().account("300300400").get("productName").getAsString());

        // The credit-limit option stays picked, so each later checkOff call goes through the
        // check-off dialog.
        click(staff, R.id.staff_payment_credit_limit_option);
        // Even the dialog's negative button carries the check-off through here: the confirmation
        // screen starts with product_id 3001004, and the plan becomes the auto one.
        checkOff(staff, DialogInterface.BUTTON_NEGATIVE);
        Intent paid = follow(staff, PaymentConfirmationActivity.class).getIntent();
        assertEquals("3001004", paid.getStringExtra("product_id"));
        assertEquals("Staff Gold auto", server().account("300300400").get("productName").getAsString());
        // The check-off leaves the wallet where the earlier push left it.
        assertEquals(wallet - 2850, server().wallet(STAFF));

        // A second check-off on the same account is refused: the error dialog tagged
        // Invalid_Request appears, and the plan stays as it was.
        checkOff(staff, DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialog(staff, "Invalid_Request") instanceof StaffPaymentErrorDialog);
        assertEquals("Staff Gold auto", server().account("300300400").get("productName").getAsString());

        // With the server out of reach, the check-off's failure is told.
        server().stop();
        checkOff(staff, DialogInterface.BUTTON_POSITIVE);
        told(staff, "Oops, something went wrong.");
    }

    /**
     * Taps Pay, then presses the given button of the dialog tagged "Staff Payment". Callers pick
     * the credit-limit option first, as the test above does.
     */
    private static void checkOff(StaffPaymentActivity staff, int button) {
        click(staff, R.id.staff_payment_pay_button);
        press(dialog(staff, "Staff Payment"), button);
    }

    /**
     * Picking another number swaps the account spinner for a text field. Next stays disabled until
     * the typed number has been checked as a known account.
     */
    @Test
    public void typedAccountIsCheckedBeforeNext() {
        LandingActivity landing = login(CUSTOMER);
        AccountPickerActivity picker = start(AccountPickerActivity.class, new Intent(landing, AccountPickerActivity.class)
                .putStringArrayListExtra("accounts", new ArrayList<>(Arrays.asList("300100200", "300100201"))));
        click(picker, R.id.select_account_other_number_radio_button);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.select_account_my_number_edittext).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.select_account_ci_spinner).getVisibility());
        View next = picker.findViewById(R.id.select_account_button);

        // An unknown number brings up the "Account Invalid" dialog and leaves Next off.
        type(picker, R.id.select_account_my_number_edittext, "99999999");
        dialog(picker, "Account Invalid");
        assertFalse(next.isEnabled());

        type(picker, R.id.select_account_my_number_edittext, "300200300");
        // The check runs asynchronously, so Next is awaited rather than asserted.
        waitUntil("Next enabled", next::isEnabled);
        click(picker, R.id.select_account_button);
        // The typed number, not one of the two passed-in accounts, travels on as the ci extra to
        // the payment screen.
        Intent started = nextStarted(picker);
        assertEquals(InternetPlusPaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("300200300", started.getStringExtra("ci"));

        // Edited, or left for the account list, the checked number no longer stands: Next waits again.
        type(picker, R.id.select_account_my_number_edittext, "3002003");
        // Any edit disables Next at once, before a new check has run.
        assertFalse(next.isEnabled());
        type(picker, R.id.select_account_my_number_edittext, "300200300");
        waitUntil("Next enabled", next::isEnabled);
        // Switching back to the own-account radio button also drops the checked number.
        click(picker, R.id.select_account_my_number_radio_button);
        assertFalse(next.isEnabled());
    }

    /**
     * Silver fibre is first paid alone, by a push for what the balance does not cover. With
     * insurance chosen, the pay button becomes NEXT and leads to the cover screen, whose premium
     * is paid by a second push.
     */
    @Test
    public void fibreWithOptionalInsurancePaysOrGoesOnToInsurance() throws Exception {
        LandingActivity landing = login(CUSTOMER);
        HomeFibreInsurancePaymentActivity fibre = start(HomeFibreInsurancePaymentActivity.class,
                new Intent(landing, HomeFibreInsurancePaymentActivity.class).putExtra("msisdn", "0" + CUSTOMER)
                        .putExtra("ci", "300100200").putExtra("product_id", "1278387").putExtra("product_name", "Home Fibre Silver"));
        // Only the card for the product named in product_name shows; INVISIBLE keeps the gold
        // card's space in the layout.
        assertEquals(View.VISIBLE, fibre.findViewById(R.id.home_fibre_insurance_silver_card).getVisibility());
        assertEquals(View.INVISIBLE, fibre.findViewById(R.id.home_fibre_insurance_gold_card).getVisibility());
        // The total is shown with a thousands separator, while the next screen shows the same
        // amount plain, as 3999.
        assertEquals("3,999", text(fibre, R.id.home_fibre_insurance_total_amount));
        assertEquals("300100200", text(fibre, R.id.home_fibre_insurance_account));

        // The push covers the total less the account balance: with a balance of 999, the wallet
        // should drop by 3000.
        int wallet = server().wallet(CUSTOMER), balance = server().account("300100200").get("accountBalance").getAsInt();
        click(fibre, R.id.home_fibre_insurance_pay_button);
        waitUntil("the STK push paid", () -> server().wallet(CUSTOMER) == wallet - (3999 - balance));
        // The home tab, pulled down, shows the balance the push used up.
        pull(front(landing).findViewById(R.id.swiperefresh));
        // The static HomeFragment.accountBalance is expected to read 0 once the push has covered
        // everything the balance did not.
        waitUntil("the new balance", () -> "0".equals(HomeFragment.accountBalance.getValue()));

        // Saying yes to insurance relabels the pay button as NEXT, and the same button then opens
        // the cover screen instead of paying.
        click(fibre, R.id.home_fibre_insurance_purchase_insurance_yes_button);
        assertEquals("NEXT", text(fibre, R.id.home_fibre_insurance_pay_button));
        click(fibre, R.id.home_fibre_insurance_pay_button);
        HomeFibreInsuranceAcceptedPaymentActivity accepted = follow(fibre, HomeFibreInsuranceAcceptedPaymentActivity.class);
        assertEquals("3999", text(accepted, R.id.internet_plus_insurance_internet_plus_content));
        assertEquals("300100200", accepted.getIntent().getStringExtra("ci"));
        Spinner cover = accepted.findViewById(R.id.internet_plus_insurance_spinner);
        // The cover spinner fills asynchronously with two packages, and index 1 is the premium
        // one.
        waitUntil("the insurance packages", () -> cover.getCount() == 2);
        select(accepted, R.id.internet_plus_insurance_spinner, 1);
        assertEquals("Home Insurance Premium", cover.getSelectedItem());
        click(accepted, R.id.internet_plus_insurance_pay_button);
        DialogFragment confirm = dialog(accepted, "fragment_payment_dialog");
        // The prompt names the account's balance, now 0, and the full premium of 4999.
        assertEquals("Selected Account 300100200 has a balance Kshs 0. Authorize deduction of Kshs 4999 from your M-PESA Account.",
                message(confirm));
        ok(confirm);
        // The wallet has dropped by the fibre push and then by the full 4999 premium.
        waitUntil("the cover paid", () -> server().wallet(CUSTOMER) == wallet - (3999 - balance) - 4999);
        assertEquals("Home Insurance Premium", server().account("300100200").get("insuranceProduct").getAsString());
        assertEquals("1000", server().account("300100200").get("insuranceLastPayAmount").getAsString());
    }

    /**
     * The insurance dashboard appears for the first account. After the landing spinner selects the
     * second account, a freshly started help screen keeps the dashboard gone.
     */
    @Test
    public void insuranceDashboardShowsForTheSelectedAccountWithInsurance() {
        LandingActivity landing = login(CUSTOMER);
        String msisdn = landing.getIntent().getStringExtra("msisdn");
        GetHelpHomeInsurance help = start(GetHelpHomeInsurance.class,
                new Intent(landing, GetHelpHomeInsurance.class).putExtra("msisdn", msisdn));
        View dashboard = help.findViewById(R.id.get_help_insurance_dashboard);
        waitUntil("the dashboard", () -> dashboard.getVisibility() == View.VISIBLE);
        click(help, R.id.home_insurance_fibre);
        follow(help, GetHelpHomeInsurancePackages.class);

        // The selection lands in the static HomeFragment.selectedAccount, which is awaited before
        // the second help screen starts.
        select(landing, R.id.landing_ci_spinner, 1);
        waitUntil("the second account selected", () -> Integer.valueOf(1).equals(
                HomeFragment.selectedAccount.getValue()));
        GetHelpHomeInsurance none = start(GetHelpHomeInsurance.class,
                new Intent(landing, GetHelpHomeInsurance.class).putExtra("msisdn", msisdn));
        // No view change marks that the user has loaded when the dashboard stays hidden, so the
        // test lets 1.5 s pass before checking it is still gone.
        long since = System.currentTimeMillis();
        waitUntil("the user loaded", () -> System.currentTimeMillis() - since > 1500);
        assertEquals(View.GONE, none.findViewById(R.id.get_help_insurance_dashboard).getVisibility());
    }
}
