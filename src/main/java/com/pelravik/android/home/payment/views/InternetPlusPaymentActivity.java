/*
 * Lets a user confirm an Internet Plus plan chosen elsewhere, pick the beneficiary number and
 * optionally add home insurance before paying. The launching intent supplies msisdn, ci and
 * product_name, and product_name decides which plan card is shown, the displayed total and
 * productId. Balance and proration arrive through static LiveData on HomeFragment, and the access
 * token through AuthClientViewModel; all three are cached in fields. Pressing pay either forwards
 * the request details to InternetPlusInsurancePaymentActivity, when insurance is chosen and the
 * terms are ticked, or opens a confirmation dialog. doPositiveClick builds the request and hands
 * it, with the token, to PaymentViewModel.
 */
package com.pelravik.android.home.payment.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.authorization.models.ApigeeInternetPlusRequest;
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.login.viewmodel.UserLoginViewModel;
import com.pelravik.android.home.payment.models.InternetPlusRequest;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.utils.SnackbarToaster;
import com.pelravik.android.home.utils.ViewModelFactory;
import com.pelravik.android.home.utils.dialogs.InsurancePlusTAndCDialog;
import com.pelravik.android.home.utils.dialogs.InternetPlusPaymentDialog;
import com.pelravik.android.home.utils.dialogs.InternetPlusPaymentDialogFragment;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.HashMap;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

public class InternetPlusPaymentActivity extends AppCompatActivity {

    private static final String MSISDN_STRING = "msisdn";
    private static final String BRONZE = "bronze";
    private static final String SILVER = "silver";
    private static final String GOLD = "gold";
    private static final String PLATINUM = "platinum";
    private static final String DIAMOND = "diamond";
    AuthClientViewModel authClientViewModel;
    PaymentViewModel paymentViewModel;
    @BindView(R.id.internet_plus_account)
    TextView ciTextView;
    @BindView(R.id.internet_plus_bronze_card)
    CardView bronzeCard;
    @BindView(R.id.internet_plus_silver_card)
    CardView silverCard;
    @BindView(R.id.internet_plus_gold_card)
    CardView goldCard;
    @BindView(R.id.internet_plus_platinum_card)
    CardView platinumCard;
    @BindView(R.id.internet_plus_diamond_card)
    CardView diamondCard;
    @BindView(R.id.internet_plus_my_number_radio_button)
    RadioButton myNumber;
    @BindView(R.id.internet_plus_purchase_insurance_no_button)
    RadioButton noButton;
    @BindView(R.id.internet_plus_purchase_insurance_yes_button)
    RadioButton yesButton;
    @BindView(R.id.internet_plus_other_number_radio_button)
    RadioButton otherNumber;
    @BindView(R.id.internet_plus_number_edit_text)
    EditText numberEditText;
    @BindView(R.id.internet_plus_pay_button)
    Button payButton;
    @BindView(R.id.internet_plus_total_amount)
    TextView totalAmount;
    @BindView(R.id.internet_plus_payment_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.internet_plus_terms_conditions_text)
    TextView termsText;
    @BindView(R.id.internet_plus_terms_checkbox)
    CheckBox termsCheckbox;
    /**
     * Subscriber number from the msisdn extra; it becomes the beneficiary when the edit text still
     * holds that same number.
     */
    String msisdn;
    @Inject
    ViewModelFactory viewModelFactory;
    Intent browserIntent;
    /**
     * Raw strings from HomeFragment's LiveData. prepareInternetPlusRequest parses them as doubles,
     * so both must have been delivered before any request is built.
     */
    String balance, prorationAmount;
    Logger logger = Logger.getLogger(getClass().getName());
    Intent intent;
    /**
     * Maps each lower-case tier name to the product id sent in the request. It is filled in
     * onCreate before drawCardAndSetTotal reads it.
     */
    HashMap<String, String> internetPlusProductMap = new HashMap<>();
    /**
     * Last value emitted by AuthClientViewModel.accessToken; it stays null until the first
     * emission.
     */
    private String accessToken;
    /**
     * Set by drawCardAndSetTotal, and left null when product_name matches no tier.
     */
    String productId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_plus_payment);
        // requireNonNull fails fast if the theme provides no action bar; the next line relies on
        // that check.
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.product_internet_plus);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Views must be bound before any listener or setter below touches them.
        ButterKnife.bind(this);
        ((SafaricomHomeApplication) getApplication()).getApplicationComponent().inject(this);
        // LiveData delivers the latest held values once this activity is started, and later
        // updates while it is active; the observers only copy them into fields.
        observeBalance();
        intent = getIntent();
        // Insurance defaults to no, so the terms checkbox starts hidden and only the yes button's
        // listener reveals it.
        noButton.setChecked(true);
        noButton.setEnabled(true);
        yesButton.setEnabled(true);
        termsCheckbox.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPreferences.getBoolean("T&C", false)) {
            if (yesButton.isChecked()) {

            }
        }
        termsText.setOnClickListener(view -> {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.provider.example/downloads/terms/home_insurance_terms.pdf"));
            startActivity(browserIntent);
        });
        // Choosing insurance relabels the button and shows the terms checkbox, which the pay
        // handler checks before moving on.
        yesButton.setOnClickListener(view -> {
            payButton.setText(R.string.next_button);
            termsCheckbox.setVisibility(View.VISIBLE);
        });
        noButton.setOnClickListener(view -> {
            payButton.setText(R.string.pay_all_caps);
            termsCheckbox.setVisibility(View.GONE);
        });
        // Fires on both checking and unchecking, and in either case restores the pay label.
        noButton.setOnCheckedChangeListener((buttonView, isChecked) -> payButton.setText(R.string.pay_all_caps));
        myNumber.setChecked(true);
        progressBar.setVisibility(View.INVISIBLE);
        msisdn = intent.getStringExtra(MSISDN_STRING);
        authClientViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(AuthClientViewModel.class);
        // Credential setup failures are only logged; the token request below still runs.
        try {
            authClientViewModel.initializingAuthCredentials();
        } catch (UnsupportedEncodingException | InvalidAlgorithmParameterException e) {
            logger.log(Level.WARNING, "Encoding Error {0}", e);
        }
        // The token arrives asynchronously, and observeAccessToken caches each value, so
        // doPositiveClick uses whatever token was last received.
        authClientViewModel.requestForApigeeToken(this);
        observeAccessToken();
        // Must be filled before drawCardAndSetTotal, which copies the id of the matched tier into
        // productId.
        internetPlusProductMap.put(BRONZE, "1092852710");
        internetPlusProductMap.put(SILVER, "1092852711");
        internetPlusProductMap.put(GOLD, "1092852712");
        internetPlusProductMap.put(PLATINUM, "1092852713");
        internetPlusProductMap.put(DIAMOND, "1092852713");
        // myNumber was checked just above, so the field always starts prefilled with the msisdn
        // extra and locked.
        if (myNumber.isChecked()) {
            numberEditText.setText(intent.getStringExtra(MSISDN_STRING));
            numberEditText.setEnabled(false);
        }
        // Own number: prefilled and locked; other number: editable and empty
        myNumber.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) return;
            numberEditText.setText(intent.getStringExtra(MSISDN_STRING));
            numberEditText.setEnabled(false);
        });
        otherNumber.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) return;
            numberEditText.setEnabled(true);
            numberEditText.setText("");
        });
        paymentViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(PaymentViewModel.class);
        // Depends on intent and the product map, both set above.
        drawCardAndSetTotal();
        ciTextView.setText(intent.getStringExtra("ci"));
        payButton.setOnClickListener(view -> {
            // The recipient number is validated first, on both the insurance path and the direct
            // payment path.
            if (validPhoneNumber()) {
                if (yesButton.isChecked()) {
                    Intent internetPlusInsurancePaymentIntent = new Intent(this,
                            InternetPlusInsurancePaymentActivity.class);
                    internetPlusInsurancePaymentIntent.putExtra(MSISDN_STRING, msisdn);
                    internetPlusInsurancePaymentIntent.putExtra("ci", intent.getStringExtra("ci"));
                    internetPlusInsurancePaymentIntent
                            .putExtra("internet_plus_total", totalAmount.getText().toString());
                    // The request is built only to copy its fields into extras; its amount already
                    // has balance and proration subtracted.
                    InternetPlusRequest internetPlusRequest = prepareInternetPlusRequest();
                    internetPlusInsurancePaymentIntent.putExtra("app", internetPlusRequest.getApp());
                    internetPlusInsurancePaymentIntent
                            .putExtra("amount", internetPlusRequest.getAmount());
                    internetPlusInsurancePaymentIntent
                            .putExtra("product_id", internetPlusRequest.getProductId());
                    internetPlusInsurancePaymentIntent
                            .putExtra("months", internetPlusRequest.getMonths());
                    internetPlusInsurancePaymentIntent
                            .putExtra("beneficiary_msisdn", internetPlusRequest.getBeneficiaryMsisdn());
                    // If the terms box is not ticked, the terms dialog is shown and the insurance
                    // screen is not opened.
                    if (!termsCheckbox.isChecked()) {
                        showTermsAndConditions();
                    } else {
                        startActivity(internetPlusInsurancePaymentIntent);
                    }
                } else {
                    showPaymentConfirmationDialog();
                }
            } else {
                SnackbarToaster.toastMySnackBar("Please enter a valid phone number as the recipient.", InternetPlusPaymentActivity.this);
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always reports the item as handled; the up arrow just finishes this activity.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    public void makeViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void makeAllViewsInVisible() {
        // INVISIBLE keeps each card's layout space, so the surrounding layout does not shift
        // whichever tier is shown.
        bronzeCard.setVisibility(View.INVISIBLE);
        silverCard.setVisibility(View.INVISIBLE);
        goldCard.setVisibility(View.INVISIBLE);
        platinumCard.setVisibility(View.INVISIBLE);
        diamondCard.setVisibility(View.INVISIBLE);
    }

    public void drawCardAndSetTotal() {
        // product_name must be present, or toLowerCase throws. Matching is by substring, tested in
        // tier order, so the first tier found wins. A name with no tier leaves every card as laid
        // out, productId null and the total unchanged.
        String productName = intent.getStringExtra("product_name").toLowerCase();
        if (productName.contains(BRONZE)) {
            makeAllViewsInVisible();
            makeViewVisible(bronzeCard);
            productId = internetPlusProductMap.get(BRONZE);
            totalAmount.setText(getString(R.string._3_400));
        } else if (productName.contains(SILVER)) {
            makeAllViewsInVisible();
            makeViewVisible(silverCard);
            productId = internetPlusProductMap.get(SILVER);
            totalAmount.setText(getString(R.string._4_999));
        } else if (productName.contains(GOLD)) {
            makeAllViewsInVisible();
            makeViewVisible(goldCard);
            productId = internetPlusProductMap.get(GOLD);
            totalAmount.setText(getString(R.string._6_699));
        } else if (productName.contains(PLATINUM)) {
            makeAllViewsInVisible();
            productId = internetPlusProductMap.get(PLATINUM);
            makeViewVisible(platinumCard);
            totalAmount.setText(getString(R.string._12_499));
        } else if (productName.contains(DIAMOND)) {
            makeAllViewsInVisible();
            productId = internetPlusProductMap.get(DIAMOND);
            makeViewVisible(diamondCard);
            totalAmount.setText(getString(R.string._12_499));
        }
    }

    /**
     * Builds the Internet Plus request from the screen state. The amount owed is the displayed
     * total minus the account balance and the proration, never below zero.
     */
    private InternetPlusRequest prepareInternetPlusRequest() {
        InternetPlusRequest internetPlusRequest = new InternetPlusRequest();
        internetPlusRequest.setApp(getString(R.string.home_android_app_designation));
        String internetPlusPrice = totalAmount.getText().toString();
        // Commas are removed so the display text parses, e.g. "5,000" becomes "5000"; any other
        // non-digit makes Integer.valueOf throw.
        String total = internetPlusPrice.replaceAll(",", "");
        Log.i("Total", total);
        Log.i("Balance", String.valueOf(balance));
        Log.i("ProrationAmount", String.valueOf(prorationAmount));
        // Balance and proration are truncated toward zero before subtracting, e.g. 5000 - 1200
        // (from "1200.75") - 300 (from "300.4") = 3500. Both must be non-null numeric strings at
        // this point.
        int amountDue = Integer.valueOf(total) - (Double.valueOf(balance).intValue()) - (Double.valueOf(prorationAmount).intValue());
        // A balance that covers the total, e.g. 6000 against 5000, gives -1000, which is sent as
        // "0".
        String amount = amountDue <= 0 ? "0" : String.valueOf(amountDue);
        internetPlusRequest.setAmount(amount);
        internetPlusRequest.setMsisdn(intent.getStringExtra(MSISDN_STRING));
        internetPlusRequest.setCi(intent.getStringExtra("ci"));
        internetPlusRequest.setProductId(productId);
        // Each request covers one month.
        internetPlusRequest.setMonths("1");
        // If the edit text still equals the msisdn extra, the msisdn field is used; otherwise the
        // typed number becomes the beneficiary.
        internetPlusRequest.setBeneficiaryMsisdn(numberEditText.getText().toString()
                .equals(intent.getStringExtra(MSISDN_STRING)) ? msisdn
                : numberEditText.getText().toString());
        return internetPlusRequest;
    }

    /***
     * Observing the access token
     */
    private void observeAccessToken() {
        // accessToken is static LiveData shared through AuthClientViewModel. Observing with this
        // activity as owner stops updates once the activity is destroyed.
        AuthClientViewModel.accessToken.observe(this, s -> accessToken = s);
    }

    public void observeBalance() {
        // Both sources are static LiveData on HomeFragment, so values set earlier, while the home
        // screen was active, are still held and delivered here.
        HomeFragment.accountBalance.observe(this, s -> balance = s);
        HomeFragment.proration.observe(this, s -> prorationAmount = s);
    }

    public boolean validPhoneNumber() {
        // Each prefix check is paired with an exact length: 9 characters for the first, 12 for the
        // second and 10 for the last. Any other combination is rejected.
        if (UserLoginViewModel.matchesPhoneNumberStartsWithSeven(numberEditText.getText().toString()) && numberEditText.getText().toString().length() == 9) {
            return true;
        }
        if (UserLoginViewModel.matchesPhoneNumberStartsWithTwoFiveFour(numberEditText.getText().toString()) && numberEditText.getText().toString().length() == 12) {
            return true;
        }
        return UserLoginViewModel.matchesPhoneNumberStartsWithZeroSeven(numberEditText.getText().toString()) && numberEditText.getText().toString().length() == 10;
    }

    /**
     * Shows progress, then wraps a fresh request and passes it, with the cached token and the
     * progress bar, to PaymentViewModel.
     */
    public void doPositiveClick() {
        progressBar.setVisibility(View.VISIBLE);
        ApigeeInternetPlusRequest apigeeInternetPlusRequest = new ApigeeInternetPlusRequest();
        apigeeInternetPlusRequest.setInternetPlusRequest(prepareInternetPlusRequest());
        paymentViewModel.makeInternetPlusCall(this, apigeeInternetPlusRequest, accessToken, progressBar);
    }

    public void dialogExit() {
    }

    private void showPaymentDialog() {
        FragmentManager fm = getSupportFragmentManager();
        InternetPlusPaymentDialog internetPlusPaymentDialog = InternetPlusPaymentDialog
                .newInstance("Subscription Cancellation");
        Bundle args = new Bundle();
        internetPlusPaymentDialog.setArguments(args);
        internetPlusPaymentDialog.show(fm, "fragment_payment_dialog");
    }

    /**
     * Builds the request once so the dialog gets the owed Amount and the CI, alongside the raw
     * package text and the balance and proration strings. setArguments replaces the bundle that
     * newInstance stored.
     */
    public void showPaymentConfirmationDialog() {
        FragmentManager fm = getSupportFragmentManager();

        InternetPlusPaymentDialogFragment internetPlusPaymentDialogFragment = InternetPlusPaymentDialogFragment.newInstance("Confirm Payment");
        Bundle args = new Bundle();
        InternetPlusRequest internetPlusRequest = prepareInternetPlusRequest();
        args.putString("Amount", internetPlusRequest.getAmount());
        args.putString("PackageAmount", totalAmount.getText().toString());
        args.putString("AccountBalance", balance);
        args.putString("CI",internetPlusRequest.getCi());
        args.putString("ProrationAmount",prorationAmount);
        internetPlusPaymentDialogFragment.setArguments(args);
        internetPlusPaymentDialogFragment.show(fm, "fragment_confirmation_dialog");
    }

    /**
     * Reached from the pay handler only when insurance is chosen but the terms box is unticked.
     */
    public void showTermsAndConditions() {
        FragmentManager fm = getSupportFragmentManager();
        InsurancePlusTAndCDialog insurancePlusTAndCDialog = InsurancePlusTAndCDialog.newInstance("To subscribe to Home Insurance please accept our Terms and Conditions.", getString(R.string.terms_and_conditions));
        insurancePlusTAndCDialog.show(fm, "terms_and_conditions_dialog");
    }
}
