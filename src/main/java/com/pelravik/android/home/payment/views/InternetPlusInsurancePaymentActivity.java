/*
 * Lets the user add an insurance package on top of an internet plan price passed in by the
 * launching intent, then confirms and submits the combined payment. onCreate binds and injects,
 * starts observing the balance, proration and token live data, and loads insurance packages into
 * the spinner. Picking a package shows its insured sums and price and sets the displayed total to
 * plan price plus package price. The pay button runs calculateTotal() and opens a confirmation
 * dialog with the computed figures. doPositiveClick builds an InternetPlusRequest from the intent
 * extras and totalPlusInsurance and hands it to PaymentViewModel.makeInternetPlusCall.
 */
package com.pelravik.android.home.payment.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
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
import com.pelravik.android.home.authorization.models.ApigeeInternetPlusRequest;
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.payment.models.InternetPlusRequest;
import com.pelravik.android.home.payment.models.Packages;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.utils.KenyaShillingFormatter;
import com.pelravik.android.home.utils.ViewModelFactory;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

public class InternetPlusInsurancePaymentActivity extends AppCompatActivity {
    private static final String MSISDN_STRING = "msisdn";

    private String accessToken;
    /**
     * insuranceProductId and insuranceAmount come from the selected spinner package; total and
     * totalPlusInsurance are filled by calculateTotal() when pay is pressed.
     */
    String insuranceProductId, productId, msisdn, accountBalance, insuranceAmount, total, prorationAmount;
    PaymentViewModel paymentViewModel;
    int totalPlusInsurance;
    AuthClientViewModel authClientViewModel;
    Logger logger = Logger.getLogger(this.getClass().getName());
    Intent intent;
    @BindView(R.id.internet_plus_insurance_spinner)
    Spinner insurancePlanSpinner;
    @BindView(R.id.internet_plus_insurance_home_content_sum_content)
    TextView homeContentSum;
    @BindView(R.id.internet_plus_insurance_high_risk_items_insured_content)
    TextView highRiskSum;
    @BindView(R.id.internet_plus_insurance_powered_by)
    TextView poweredBy;
    @BindView(R.id.internet_plus_insurance_text_content)
    TextView insurancePackagePrice;
    @BindView(R.id.internet_plus_insurance_internet_plus_content)
    TextView internetPlusPrice;
    @BindView(R.id.internet_plus_insurance_total_content)
    TextView totalAmount;
    @BindView(R.id.internet_plus_insurance_pay_button)
    Button payButton;
    @BindView(R.id.internet_plus_insurance_payment_progress_bar)
    ProgressBar progressBar;

    @Inject
    ViewModelFactory viewModelFactory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_plus_insurance_payment);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Internet Plus Insurance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ButterKnife.bind(this);

        ((SafaricomHomeApplication) getApplication())
                .getApplicationComponent().inject(this);
        observeBalance();
        paymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);
        // Observer callbacks arrive only once the activity is started, so intent, assigned on the
        // next line, is already set when the spinner listener reads it.
        getInsurancePackages();
        intent = getIntent();
        progressBar.setVisibility(View.INVISIBLE);
        // Starting value from the intent; the HomeFragment.proration observer overwrites it once
        // that live data delivers.
        prorationAmount = getIntent().getStringExtra("ProrationAmount");

        msisdn = intent.getStringExtra(MSISDN_STRING);
        poweredBy.setText(Html.fromHtml(getString(R.string.jubilee_home_insurance_powered_by_safaricom)));
        authClientViewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthClientViewModel.class);
        //Authenticating APIGee credentials

        try {
            authClientViewModel.initializingAuthCredentials();
        } catch (UnsupportedEncodingException | InvalidAlgorithmParameterException e) {
            logger.log(Level.WARNING, "Encoding Error {0}", e);
        }

        // The token arrives asynchronously into accessToken; doPositiveClick sends whatever value
        // is current.
        authClientViewModel.requestForApigeeToken(this);
        observeAccessToken();

        // Shown exactly as passed; calculateTotal() later parses this text with its commas
        // removed.
        internetPlusPrice.setText(intent.getStringExtra("internet_plus_total"));
        payButton.setOnClickListener(v -> {
            // Totals are computed before the dialog is built, because showConfirmationDialog reads
            // total and totalPlusInsurance.
            calculateTotal();

            showConfirmationDialog();
        });
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes every menu item by returning true; only the up arrow finishes the activity.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Shows progress and submits with the current token; the progress bar itself is handed to the
     * view model along with the request.
     */
    public void doPositiveClick() {
        progressBar.setVisibility(View.VISIBLE);
        ApigeeInternetPlusRequest internetPlusRequest = new ApigeeInternetPlusRequest();
        internetPlusRequest.setInternetPlusRequest(prepareInternetPlusRequest());
        paymentViewModel.makeInternetPlusCall(InternetPlusInsurancePaymentActivity.this, internetPlusRequest, accessToken, progressBar);

    }

    public void dialogExit() {
    }


    /**
     * Works from the shown plan price without commas and from the balance, which must be an
     * integer string here, plus the proration truncated to an int. For example balance "1000",
     * proration "200.9" and price "3,999" give 1200 - 3999 = -2799. totalPlusInsurance adds the
     * "amount" extra to the selected package amount, e.g. 2499 + 500 = 2999; insuranceAmount is null
     * until a package is selected, and Integer.valueOf then throws.
     */
    private void calculateTotal() {

        String updatedPrice = internetPlusPrice.getText().toString().replaceAll(",", "");
        int credit = Integer.valueOf(accountBalance) + (Double.valueOf(prorationAmount).intValue());
        int updatedTotal = credit - Integer.valueOf(updatedPrice);
        total = String.valueOf(updatedTotal <= 0 ? updatedTotal : "0");
        totalPlusInsurance = Integer.valueOf(intent.getStringExtra("amount")) + Integer.valueOf(insuranceAmount);
    }


    /**
     * Most fields are copied from launching-intent extras; amount is totalPlusInsurance, so
     * calculateTotal() must have run first, as the pay listener ensures before the dialog opens.
     */
    private InternetPlusRequest prepareInternetPlusRequest() {
        InternetPlusRequest stkRequest = new InternetPlusRequest();
        stkRequest.setApp(getString(R.string.home_android_app_designation));
        stkRequest.setProductId(intent.getStringExtra("product_id"));
        stkRequest.setApp(intent.getStringExtra("app"));
        stkRequest.setCi(intent.getStringExtra("ci"));
        stkRequest.setMonths(intent.getStringExtra("months"));
        stkRequest.setBeneficiaryMsisdn(intent.getStringExtra("beneficiary_msisdn"));
        stkRequest.setMsisdn(msisdn);
        stkRequest.setAmount(String.valueOf(totalPlusInsurance));
        stkRequest.setInsuranceProductId(insuranceProductId);
        return stkRequest;

    }

    private void observeAccessToken() {
        AuthClientViewModel.accessToken.observe(this, s -> accessToken = s);
    }

    /**
     * Both sources are static live data; their latest values are delivered when the activity
     * starts and kept current while it is active.
     */
    public void observeBalance() {
        HomeFragment.accountBalance.observe(this, s -> accountBalance = s);
        HomeFragment.proration.observe(this, s -> prorationAmount = s);
    }

    public void getInsurancePackages() {
        paymentViewModel.getInsurancePackages().observe(this, packages -> {
            // A null emission leaves the spinner and its listener unchanged.
            if (packages != null) {
                // The listener keeps this list; the positions it receives match listPlan, which is
                // built below in the same order.
                setListenerOnSpinner(packages);
                List<String> listPlan = new ArrayList<>();
                for (Packages m : packages) {
                    listPlan.add(m.getServicePlanName());
                }
                ArrayAdapter<String> dataAdapterPlanName = new ArrayAdapter<>(
                        InternetPlusInsurancePaymentActivity.this, R.layout.spinner_layout_textview, listPlan);
                insurancePlanSpinner.setAdapter(dataAdapterPlanName);
            }
        });
    }

    private void setListenerOnSpinner(List<Packages> packages) {
        insurancePlanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getProductSpeed must hold at least two comma-separated integers, such as
                // "500000,100000": the first is shown as the home-content sum, the second as the
                // high-risk sum. Fewer parts throw ArrayIndexOutOfBoundsException, and non-digits
                // throw NumberFormatException.
                String[] splitSum = packages.get(position).getProductSpeed().split(",");
                String formattedHomeContentSum = KenyaShillingFormatter.formatAmount().format(Integer.valueOf(splitSum[0]));
                String formattedHighRiskSum = KenyaShillingFormatter.formatAmount().format(Integer.valueOf(splitSum[1]));
                homeContentSum.setText(formattedHomeContentSum);
                highRiskSum.setText(formattedHighRiskSum);
                String price = "Kshs. " + packages.get(position).getAmount();
                // Stored for calculateTotal() and for the request built on payment.
                insuranceAmount = packages.get(position).getAmount();
                insuranceProductId = packages.get(position).getProductID();
                insurancePackagePrice.setText(price);
                // Updates only the displayed total; the amount charged is computed separately when
                // pay is pressed.
                calculateTotal(packages.get(position).getAmount());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Takes the first space-separated token of the internet_plus_total extra, drops its commas and
     * adds the package amount: "3,999" with "500" gives 4499, shown through
     * KenyaShillingFormatter.
     */
    private void calculateTotal(String amount) {
        String updatedPrice = intent.getStringExtra("internet_plus_total").split(" ")[0];
        String removedCommas = updatedPrice.replaceAll(",", "");
        int intPrice = Integer.valueOf(removedCommas) + Integer.valueOf(amount);
        totalAmount.setText(KenyaShillingFormatter.formatAmount().format(intPrice));
    }

    /**
     * The arguments carry the figures from calculateTotal() plus the current balance, CI and
     * proration; the tag names this fragment in the fragment manager.
     */
    private void showConfirmationDialog() {
        FragmentManager fm = getSupportFragmentManager();
        InternetPlusInsurancePaymentDialogFragment internetPlusInsurancePaymentDialogFragment = InternetPlusInsurancePaymentDialogFragment.newInstance("Confirm Payment");
        Bundle bundle = new Bundle();
        bundle.putString("Amount", total);
        bundle.putString("PackageAmount", String.valueOf(totalPlusInsurance));
        bundle.putString("AccountBalance", accountBalance);
        bundle.putString("CI", intent.getStringExtra("ci"));
        bundle.putString("ProrationAmount", prorationAmount);
        internetPlusInsurancePaymentDialogFragment.setArguments(bundle);
        internetPlusInsurancePaymentDialogFragment.show(fm, "internet_plus_insurance_confirmation_dialog");
    }
}
