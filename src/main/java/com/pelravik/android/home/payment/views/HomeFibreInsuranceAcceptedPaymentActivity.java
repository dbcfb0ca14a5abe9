/*
 * Lets the user pick a home-insurance package to add to a Home Fibre payment, shows the combined
 * price, and submits the payment. onCreate injects dependencies, starts observing the shared
 * account balance and access token, and asks the payment view model for insurance packages. When
 * packages arrive they are sorted and loaded into the spinner, and each selection updates the
 * sums, the price, the total and the selected product id. Pressing Pay works out the amount due
 * and opens a confirmation dialog. The confirmed action then calls doPositiveClick, which builds
 * the STK request from state set by those earlier steps.
 */
package com.pelravik.android.home.payment.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.authorization.models.ApigeeRegularPaymentRequest;
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.payment.models.Packages;
import com.pelravik.android.home.payment.models.STKRequest;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.utils.KenyaShillingFormatter;
import com.pelravik.android.home.utils.SortByAmountForPackages;
import com.pelravik.android.home.utils.ViewModelFactory;
import com.pelravik.android.home.utils.dialogs.InsurancePaymentConfirmationDialog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

public class HomeFibreInsuranceAcceptedPaymentActivity extends AppCompatActivity {

    /**
     * Null until the observer started in observeAccessToken receives a token; doPositiveClick
     * passes whatever value it holds at that moment.
     */
    private String accessToken;
    private static final String MSISDN_STRING = "msisdn";
    /**
     * Amounts are kept as strings. insuranceAmount and insuranceProductId are set only by the spinner
     * listener, and accountBalance only by the balance observer.
     */
    String msisdn, insuranceProductId, accountBalance, prorationAmount, insuranceAmount, productId;
    Intent intent;
    /**
     * Computed in showPaymentDialog and read by prepareRegularPaymentRequest, so the dialog must
     * run before a request is built.
     */
    int totalPlusInsurance;

    Logger logger = Logger.getLogger(this.getClass().getName());

    AuthClientViewModel authClientViewModel;
    @Inject
    ViewModelFactory viewModelFactory;

    @BindView(R.id.internet_plus_insurance_payment_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.internet_plus_insurance_home_content_sum_content)
    TextView homeContentSum;

    @BindView(R.id.internet_plus_insurance_high_risk_items_insured_content)
    TextView highRiskSum;

    @BindView(R.id.internet_plus_insurance_spinner)
    Spinner insurancePlanSpinner;

    @BindView(R.id.internet_plus_insurance_text_content)
    TextView insurancePackagePrice;

    @BindView(R.id.internet_plus_insurance_internet_plus_content)
    TextView internetPlusPrice;

    @BindView(R.id.internet_plus_insurance_total_content)
    TextView totalAmount;

    @BindView(R.id.internet_plus_insurance_pay_button)
    Button payButton;

    @BindView(R.id.internet_plus_insurance_powered_by)
    TextView poweredBy;

    PaymentViewModel paymentViewModel;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_plus_insurance_payment);

        Objects.requireNonNull(getSupportActionBar()).setTitle("Home Fibre + Insurance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding comes before injection, and injection before any use of viewModelFactory below.
        ButterKnife.bind(this);
        ((SafaricomHomeApplication) getApplication()).getApplicationComponent().inject(this);
        // Starts observing the shared balance early, so a value is likely present by the time Pay
        // is pressed.
        observeBalance();

        if (getIntent().getStringExtra("ProrationAmount") != null){
            prorationAmount = getIntent().getStringExtra("ProrationAmount");
        } else {
            // Defaults to "0" so that Integer.parseInt in showPaymentDialog always gets a number
            // for the proration.
            prorationAmount = "0";
        }

        // Must be created before getInsurancePackages, which calls into it. The packages observer
        // is notified only once the activity is started, which is after onCreate has also assigned
        // the intent field that the spinner listener uses.
        paymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);

        getInsurancePackages();

        intent = getIntent();
        progressBar.setVisibility(View.INVISIBLE);
        msisdn = intent.getStringExtra(MSISDN_STRING);
        poweredBy.setText(Html.fromHtml(getString(R.string.jubilee_home_insurance_powered_by_safaricom)));

        authClientViewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthClientViewModel.class);

        // A credential setup failure is only logged; the token request still goes ahead.
        try {
            authClientViewModel.initializingAuthCredentials();
        } catch (UnsupportedEncodingException | InvalidAlgorithmParameterException e) {
            logger.log(Level.WARNING, "Encoding Error {0}", e);
        }
        // The result arrives later through AuthClientViewModel.accessToken, which
        // observeAccessToken watches.
        authClientViewModel.requestForApigeeToken(HomeFibreInsuranceAcceptedPaymentActivity.this);

        observeAccessToken();

        // This text is later read with Integer.parseInt in showPaymentDialog, so it has to be
        // plain digits there. calculateTotal instead parses the raw extra leniently.
        internetPlusPrice.setText(intent.getStringExtra("internet_plus_total"));

        // Enabled by default; prepareInsurancePackages disables it again when a last payment
        // amount is supplied.
        insurancePlanSpinner.setEnabled(true);

        // Pay waits for a package: showPaymentDialog adds the selected package's price.
        payButton.setEnabled(false);
        payButton.setOnClickListener(view -> showPaymentDialog());

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always reports the item as handled. Only the Up button has any effect, and it closes the
        // activity.
        super.onOptionsItemSelected(item);

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    STKRequest finalSTKRequest;
    /**
     * Combines intent extras with values set earlier: totalPlusInsurance from showPaymentDialog
     * and insuranceProductId from the spinner selection. If no package has been selected, the
     * insurance product id is null.
     */
    private STKRequest prepareRegularPaymentRequest() {

        finalSTKRequest = new STKRequest();

        finalSTKRequest.setProductId(intent.getStringExtra("product_id"));
        finalSTKRequest.setApp(intent.getStringExtra("app"));
        finalSTKRequest.setCi(intent.getStringExtra("ci"));
        finalSTKRequest.setAmount(String.valueOf(totalPlusInsurance));
        finalSTKRequest.setMonths(intent.getStringExtra("months"));

        finalSTKRequest.setMsisdn(msisdn);
        finalSTKRequest.setInsuranceProductId(insuranceProductId);

        return finalSTKRequest;
    }



    private void observeAccessToken() {
        // Observes a static LiveData bound to this activity's lifecycle, so updates stop when the
        // activity is destroyed.
        AuthClientViewModel.accessToken.observe(this, newAccessToken -> {

            accessToken = newAccessToken;
        });
    }

    public void observeBalance(){
        // The balance comes from a static LiveData owned by HomeFragment. It stays null until that
        // LiveData has a value.
        HomeFragment.accountBalance.observe(this, newAccountBalance -> {

            accountBalance = newAccountBalance;
        });
    }

    public void getInsurancePackages(){
        // Every emission re-sorts the packages and rebuilds the spinner through
        // prepareInsurancePackages.
        paymentViewModel.getInsurancePackages().observe(this, this::prepareInsurancePackages);

    }

    private void prepareInsurancePackages(List<Packages> insurancePackages) {

        // Sorts in place. The spinner listener indexes this same list by position, so labels and
        // package data stay aligned.
        Collections.sort(insurancePackages, new SortByAmountForPackages());

        // The listener keeps a reference to the sorted list, so spinner position i always means
        // insurancePackages.get(i).
        setListenerOnSpinner(insurancePackages);
        ArrayList<String> packageSpinnerList = new ArrayList<String>();

        for (Packages singlePackage : insurancePackages) {
            packageSpinnerList.add(singlePackage.getServicePlanName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                this,
                R.layout.spinner_layout_textview,
                packageSpinnerList);
        insurancePlanSpinner.setAdapter(dataAdapter);

        String lastPayAmount = getIntent().getStringExtra("lastPay");

        // Lock the spinner on the package matching the last payment
        if (lastPayAmount != null) {

            // The last matching amount wins, and no match leaves position 0. For example, amounts
            // 500, 1000, 1000 with lastPay "1000" select position 2.
            int pos = 0;
            for (int i = 0; i < insurancePackages.size(); i++) {
                if (insurancePackages.get(i).getAmount().equals(lastPayAmount)) {
                    pos = i;
                }
            }

            // When renewing at the last paid amount, the user cannot switch packages.
            insurancePlanSpinner.setEnabled(false);
            insurancePlanSpinner.setSelection(pos);
        }
    }

    private void setListenerOnSpinner(List<Packages> insurancePackages){

        insurancePlanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // productSpeed holds the home content and high-risk sums, comma-separated
                String[] productSpeeds = insurancePackages.get(i).getProductSpeed().split(",");

                String homeSum = KenyaShillingFormatter.formatAmount().format(Integer.valueOf(productSpeeds[0]));
                String formattedHighRiskSum = KenyaShillingFormatter.formatAmount().format(Integer.valueOf(productSpeeds[1]));

                homeContentSum.setText(homeSum);
                highRiskSum.setText(formattedHighRiskSum);
                String price = "Kshs. " + insurancePackages.get(i).getAmount();
                // Kept for showPaymentDialog, where it is added to the amount due.
                insuranceAmount = insurancePackages.get(i).getAmount();
                payButton.setEnabled(true);
                insurancePackagePrice.setText(price);
                insuranceProductId = insurancePackages.get(i).getProductID();

                // Every selection, including the first one the spinner fires after its adapter is
                // set, recomputes the displayed total.
                calculateTotal(insurancePackages.get(i).getAmount());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void calculateTotal(String price){

        // Takes the first space-separated token of the internet price and removes its commas. For
        // example, "3,500 Kshs" plus price "700" gives 3500 + 700 = 4200.
        int total = Integer.valueOf(intent.getStringExtra("internet_plus_total").split(" ")[0].replaceAll(",", ""))+Integer.valueOf(price);


        totalAmount.setText(KenyaShillingFormatter.formatAmount().format(total));

    }

    /**
     * totalAmount has text only after a package is selected; while it is empty, the internet
     * amount stays 0. Both branches need accountBalance to hold an integer string.
     */
    private void showPaymentDialog(){

        FragmentManager fm = getSupportFragmentManager();
        InsurancePaymentConfirmationDialog newFragment = InsurancePaymentConfirmationDialog.newInstance(getString(R.string.confirm_payment_title));
        Bundle bundle = new Bundle();

        String amount;
        int amountToBePaid =0;
        if (!totalAmount.getText().toString().equals("") && intent.getStringExtra("changePlan") != null){
            int internetPlusTotal = Integer.parseInt(internetPlusPrice.getText().toString());
            int currentBal = Integer.parseInt(accountBalance);
            int prorationAmt = Integer.parseInt(prorationAmount);

            // For a plan change, the balance and proration both reduce what is owed. For example,
            // 3000 - (500 + 1000) = 1500. Without a plan change, 3000 - 500 = 2500.
            amountToBePaid = internetPlusTotal - (currentBal + prorationAmt);
        } else if (!totalAmount.getText().toString().equals("")){
            amountToBePaid = Integer.parseInt(internetPlusPrice.getText().toString()) - Integer.parseInt(accountBalance);
        }

        // A credit larger than the price never yields a negative amount; it is floored to "0".
        if (amountToBePaid > 0) {
            amount = String.valueOf(amountToBePaid);
        } else {
            amount = "0";
        }

        // The insurance price is always added in full, even when the internet amount is 0. For
        // example, 1500 + 700 = 2200. This needs a selected package, because insuranceAmount comes from
        // the spinner.
        totalPlusInsurance = Integer.valueOf(amount)+Integer.valueOf(insuranceAmount);
        Log.i("Total+Insurance", String.valueOf(totalPlusInsurance));

        // Only the presence of the "changePlan" extra matters here, not its value; doPositiveClick
        // checks it the same way.
        if (intent.getStringExtra("changePlan") != null){
            bundle.putBoolean("ChangePlan", true);
        }

        bundle.putString("Amount", amount);
        bundle.putString("PackageAmount", String.valueOf(totalPlusInsurance));
        bundle.putString("AccountBalance", String.valueOf(accountBalance));
        bundle.putString("ProrationAmount", prorationAmount);
        bundle.putString("CI", intent.getStringExtra("ci"));
        bundle.putString("PackageType", intent.getStringExtra("packageType"));


        newFragment.setArguments(bundle);

        // Not cancelable, so the dialog can be left only through one of its buttons.
        newFragment.setCancelable(false);
        newFragment.show(fm, "fragment_payment_dialog");

    }


    /**
     * Shows the progress bar, which is not hidden here. It then sends the request built from the
     * current state, routed to the change-plan call or the plain STK call by the "changePlan"
     * extra. It uses the access token as last observed.
     */
    public void doPositiveClick() {

        progressBar.setVisibility(View.VISIBLE);

        ApigeeRegularPaymentRequest regularPaymentRequest = new ApigeeRegularPaymentRequest();
        regularPaymentRequest.setRegularSTKRequest(prepareRegularPaymentRequest());

        if (intent.getStringExtra("changePlan") != null){
            paymentViewModel.makeChangePlanCall(this, regularPaymentRequest.getRegularSTKRequest(), accessToken);
        } else {
            paymentViewModel.makeSTKCall(this, regularPaymentRequest.getRegularSTKRequest(), accessToken);
        }
    }

    public void dialogExit() {
    }

    public void doNegativeClick() {

    }

}
