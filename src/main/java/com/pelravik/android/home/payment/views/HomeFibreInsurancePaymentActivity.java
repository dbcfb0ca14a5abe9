/*
 * Shows the one fibre plan named in the launching intent, with its total, and lets the user either
 * pay now or go on to add insurance. onCreate binds the views, injects the view-model factory,
 * starts observing the shared account-balance and access-token live data, and draws the plan card.
 * On pay, prepareRegularPaymentRequest turns the shown total minus the balance into an STKRequest.
 * With "yes" checked, that request's fields go as extras to
 * HomeFibreInsuranceAcceptedPaymentActivity; otherwise PaymentViewModel.makeSTKCall sends it with
 * the latest token. Every prepared request is also published on the static liveDataSTK.
 */
package com.pelravik.android.home.payment.views;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.authorization.models.ApigeeRegularPaymentRequest;
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.payment.models.STKRequest;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.utils.ViewModelFactory;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.HashMap;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

public class HomeFibreInsurancePaymentActivity extends AppCompatActivity {
    /**
     * Launching intent, cached in onCreate before drawCardAndSetTotal and the pay listener read
     * its extras (msisdn, ci, product_id, product_name).
     */
    Intent intent;

    private static final String BRONZE = "bronze";
    private static final String SILVER = "silver";
    private static final String GOLD = "gold";
    private static final String PLATINUM = "platinum";
    private static final String DIAMOND = "diamond";
    /**
     * Static, so every instance and any observer elsewhere share one value;
     * prepareRegularPaymentRequest fills it with setValue, which must run on the main thread, as
     * the click listener does.
     */
    public static final MutableLiveData<STKRequest> liveDataSTK = new MutableLiveData<>();

    /**
     * Latest value from AuthClientViewModel.accessToken; it is null until that live data delivers,
     * and the direct-pay path sends whatever is current at click time.
     */
    private String accessToken;
    /**
     * accountBalance is copied from HomeFragment.accountBalance and parsed as a double only when a
     * request is prepared.
     */
    String accountBalance, msisdn, productId;
    PaymentViewModel paymentViewModel;
    AuthClientViewModel authClientViewModel;
    Logger logger = Logger.getLogger(this.getClass().getName());
    private static final String MSISDN_STRING = "msisdn";
    @BindView(R.id.home_fibre_insurance_account)
    TextView ciTextView;
    @BindView(R.id.home_fibre_insurance_bronze_card)
    CardView bronzeCard;
    @BindView(R.id.home_fibre_insurance_silver_card)
    CardView silverCard;
    @BindView(R.id.home_fibre_insurance_gold_card)
    CardView goldCard;
    @BindView(R.id.home_fibre_insurance_platinum_card)
    CardView platinumCard;
    @BindView(R.id.home_fibre_insurance_diamond_card)
    CardView diamondCard;
    @BindView(R.id.home_fibre_insurance_purchase_insurance_yes_button)
    RadioButton yesButton;
    @BindView(R.id.home_fibre_insurance_purchase_insurance_no_button)
    RadioButton noButton;
    @BindView(R.id.home_fibre_insurance_payment_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.home_fibre_insurance_total_amount)
    TextView totalAmount;
    @BindView(R.id.home_fibre_insurance_pay_button)
    Button payButton;

    HashMap<String, String> internetPlusProductMap = new HashMap<>();

    @Inject
    ViewModelFactory viewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_fibre_insurance_payment);
        // requireNonNull fails fast if the theme gives no action bar, which the second
        // getSupportActionBar call relies on.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Home Fibre");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view, and must precede every view access below.
        ButterKnife.bind(this);

        ((SafaricomHomeApplication) getApplication())
                .getApplicationComponent().inject(this);

        observeBalance();

        intent = getIntent();
        // No is the default, so pressing pay without touching the radios takes the direct payment
        // path; the checked-change listener is attached only later, so this initial check does not
        // fire it.
        noButton.setChecked(true);
        noButton.setEnabled(true);
        yesButton.setEnabled(true);
        // Button text tracks the choice: yes leads on to the insurance screen, no pays directly.
        yesButton.setOnClickListener(v -> payButton.setText(R.string.next_button));
        noButton.setOnClickListener(v -> payButton.setText(R.string.pay_all_caps));
        observeBalance();
        // Uses the factory injected just above; ViewModelProviders hands back the same instance
        // for this activity on later calls.
        paymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);
        // Ignores isChecked, so the text is reset both when no becomes checked and when it becomes
        // unchecked.
        noButton.setOnCheckedChangeListener((buttonView, isChecked) -> payButton.setText(R.string.pay_all_caps));
        progressBar.setVisibility(View.INVISIBLE);
        msisdn =  intent.getStringExtra(MSISDN_STRING);
        //Authenticating APIGee credentials
        authClientViewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthClientViewModel.class);

        // Credential setup failures are only logged; the token request below still runs.
        try {
            authClientViewModel.initializingAuthCredentials();
        } catch (UnsupportedEncodingException | InvalidAlgorithmParameterException e) {
            logger.log(Level.WARNING, "Encoding Error {0}", e);
        }

        //Observe Apigee Token
        authClientViewModel.requestForApigeeToken(this);
        // The observer is lifecycle-bound, so the token field updates only while the activity is
        // at least started.
        observeAccessToken();
        paymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);
        // Needs intent assigned above, since it reads the product_name extra.
        drawCardAndSetTotal();
        ciTextView.setText(intent.getStringExtra("ci"));

        payButton.setOnClickListener(v -> {
            // Both branches build the request through prepareRegularPaymentRequest, so both also
            // publish it on liveDataSTK.
            if (yesButton.isChecked()) {

                Intent insuranceIntent = new Intent(HomeFibreInsurancePaymentActivity.this, HomeFibreInsuranceAcceptedPaymentActivity.class);
                insuranceIntent.putExtra(MSISDN_STRING, msisdn);
                insuranceIntent.putExtra("ci", intent.getStringExtra("ci"));
                // Plain digits: the cover screen reads this extra with Integer.parseInt.
                insuranceIntent.putExtra("internet_plus_total", totalAmount.getText().toString().replaceAll(",", ""));
                insuranceIntent.putExtra("packageType", intent.getStringExtra("product_name"));
                STKRequest stkRequest = prepareRegularPaymentRequest();
                insuranceIntent.putExtra("app", stkRequest.getApp());
                insuranceIntent.putExtra("amount", stkRequest.getAmount());
                insuranceIntent.putExtra("product_id", stkRequest.getProductId());
                insuranceIntent.putExtra("months", stkRequest.getMonths());
                startActivity(insuranceIntent);

            } else {
                progressBar.setVisibility(View.VISIBLE);
                ApigeeRegularPaymentRequest sendRegularPaymentRequest = new ApigeeRegularPaymentRequest();
                sendRegularPaymentRequest.setRegularSTKRequest(prepareRegularPaymentRequest());
                // Sends with the current token, which is null if none has been delivered yet.
                paymentViewModel.makeSTKCall(HomeFibreInsurancePaymentActivity.this, sendRegularPaymentRequest.getRegularSTKRequest(), accessToken);
            }

        });
    }

    /**
     * Builds the request from the displayed total: commas are stripped, the balance is truncated
     * to an int and subtracted, and any result at or below zero becomes "0". For example "3,999"
     * with balance "1500.75" gives 3999 - 1500 = "2499"; balance "5000" gives -1001, sent as "0".
     * Integer.valueOf throws if anything but digits remains, and Double.valueOf throws if no
     * balance has been observed yet.
     */
    private STKRequest prepareRegularPaymentRequest() {
        STKRequest stkRequest = new STKRequest();
        stkRequest.setApp(getString(R.string.home_android_app_designation));
        String updatedPrice = totalAmount.getText().toString().replaceAll(",", "");
        int intPrice = Integer.valueOf(updatedPrice);
        int updatedTotal = intPrice - Double.valueOf(accountBalance).intValue();
        stkRequest.setAmount(updatedTotal <= 0 ? "0" : String.valueOf(updatedTotal));
        stkRequest.setMsisdn(intent.getStringExtra(MSISDN_STRING));
        stkRequest.setCi(intent.getStringExtra("ci"));
        stkRequest.setProductId(intent.getStringExtra("product_id"));
        // Always a one-month purchase.
        stkRequest.setMonths("1");
        liveDataSTK.setValue(stkRequest);
        return stkRequest;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so none reaches other handlers; only the up arrow has an
        // action, finishing the activity.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    public void dialogExit() {
    }

    private void observeAccessToken() {
        AuthClientViewModel.accessToken.observe(this, s -> accessToken = s);

    }

    /**
     * HomeFragment.accountBalance is static live data, so a value it already holds is delivered
     * once this activity starts.
     */
    public void observeBalance() {
        HomeFragment.accountBalance.observe(this, s -> accountBalance = s);
    }


    /**
     * The first plan keyword found in the lowercased product_name wins, checked from bronze to
     * diamond; e.g. "Gold Plus" matches gold. Only the matching card is made visible, and the
     * total text is set from that plan's string resource. No match leaves the cards and total as
     * the layout defines them, and a missing product_name extra throws a NullPointerException at
     * toLowerCase.
     */
    public void drawCardAndSetTotal() {

        String plan = this.intent.getStringExtra("product_name").toLowerCase();

        if (plan.contains(BRONZE)) {
            makeAllViewsInVisible();
            makeViewVisible(bronzeCard);
            productId = internetPlusProductMap.get(BRONZE);
            totalAmount.setText(getString(R.string._2_900));

        } else if (plan.contains(SILVER)) {
            makeAllViewsInVisible();
            makeViewVisible(silverCard);
            productId = internetPlusProductMap.get(SILVER);
            totalAmount.setText(getString(R.string._3_999));

        } else if (plan.contains(GOLD)) {
            makeAllViewsInVisible();
            makeViewVisible(goldCard);
            productId = internetPlusProductMap.get(GOLD);
            totalAmount.setText(getString(R.string._5_699));

        } else if (plan.contains(PLATINUM)) {
            makeAllViewsInVisible();
            productId = internetPlusProductMap.get(PLATINUM);
            makeViewVisible(platinumCard);
            totalAmount.setText(getString(R.string._11_499));

        } else if (plan.contains(DIAMOND)) {
            makeAllViewsInVisible();
            productId = internetPlusProductMap.get(DIAMOND);
            makeViewVisible(diamondCard);
            totalAmount.setText(getString(R.string._11_499));

        }
    }

    public void makeViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps each card's space in the layout, unlike GONE, so the visible card stays at
     * its own position.
     */
    public void makeAllViewsInVisible() {
        bronzeCard.setVisibility(View.INVISIBLE);
        silverCard.setVisibility(View.INVISIBLE);
        goldCard.setVisibility(View.INVISIBLE);
        platinumCard.setVisibility(View.INVISIBLE);
        diamondCard.setVisibility(View.INVISIBLE);
    }
}
