/*
 * Runs a payment screen for a subscription package. It loads packages from a local database and
 * prices the chosen account's package over one to six months. It then sends either a push-payment
 * or change-plan request, or opens an insurance checkout screen. Package data is observed first,
 * and its callback starts observing the user record, which builds the period, account and
 * beneficiary spinners and wires their listeners. Those listeners keep productId, accountBalance,
 * prorationAmount and the package and amount fields in step. Static LiveData on the view models
 * bring back the access token, account lookups and the push result, and a true push result opens
 * the confirmation screen.
 */
package com.pelravik.android.home.payment.views;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.landingpage.model.User;
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.login.viewmodel.UserLoginViewModel;
import com.pelravik.android.home.payment.models.CIDetails;
import com.pelravik.android.home.payment.models.CIRequest;
import com.pelravik.android.home.payment.models.Packages;
import com.pelravik.android.home.payment.models.STKRequest;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.utils.Constants;
import com.pelravik.android.home.utils.ViewModelFactory;
import com.pelravik.android.home.utils.dialogs.InsuranceTAndCDialog;
import com.pelravik.android.home.utils.dialogs.PackageErrorDialog;
import com.pelravik.android.home.utils.dialogs.PaymentDialogFragment;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

/**
 * Selection state lives in fields rather than only in the views: productId, accountBalance,
 * prorationAmount, tempPackage and account are written by the spinner listeners and lookups, and
 * read later when the dialog, insurance intent or payment request is built.
 */
public class PaymentActivity extends AppCompatActivity implements IPaymentActivity {

    /**
     * Intent extra key for the subscriber number. It is read from the launching intent, used to
     * load the user record and forwarded to the insurance and confirmation screens.
     */
    private static final String MSISDN_KEY = "msisdn";
    /**
     * When the launching intent carries this extra, the screen runs in change-plan mode: both
     * spinners are locked, proration is subtracted from the amount due and makeChangePlanCall is
     * used instead of makeSTKCall. The extra's value is shown as the package title.
     */
    String changePlanKey = "change_plan";
    /**
     * In change-plan mode this extra supplies the target product. It is read through
     * requireNonNull, so a change-plan launch without it throws NullPointerException in
     * setProductId.
     */
    String productIdKey = "product_id";
    @BindView(R.id.payment_account_edittext)
    EditText accountEditText;
    @BindView(R.id.payment_amount_edit_text)
    EditText amountEditText;
    @BindView(R.id.payment_pay_button)
    Button payButton;
    @BindView(R.id.payment_beneficiary_spinner)
    Spinner beneficiarySpinner;
    @BindView(R.id.payment_account_spinner)
    Spinner accountSpinner;
    @BindView(R.id.payment_period_spinner)
    Spinner periodSpinner;
    @BindView(R.id.payment_package_edittext)
    EditText packageEditText;
    @BindView(R.id.payment_progress_layout)
    ConstraintLayout progressLayout;
    @BindView(R.id.payment_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.payment_purchase_insurance_yes_button)
    RadioButton yesButton;
    @BindView(R.id.payment_purchase_insurance_no_button)
    RadioButton noButton;
    @BindView(R.id.payment_checkbox_layout)
    ConstraintLayout paymentCheckboxLayout;
    @BindView(R.id.payment_terms_checkbox)
    CheckBox paymentCheckbox;
    @BindView(R.id.payment_terms_conditions_text)
    TextView paymentTerms;
    Context mContext;
    Activity mActivity;
    PaymentViewModel paymentViewModel;
    HomePageViewModel homePageViewModel;
    AuthClientViewModel authClientViewModel;
    Bundle intentExtras;
    String productId;
    /**
     * Sorted by service plan name once loaded from the database.
     */
    List<Packages> userPackages;
    /**
     * Maps each product id to its service plan name, filled from userPackages.
     */
    HashMap<String, String> productIds;
    /**
     * Maps each product id to its amount string. calculateAndSetAmount parses these with
     * Integer.parseInt, so they must be whole numbers. A productId with no entry here leaves the
     * package unpriced and Pay disabled.
     */
    HashMap<String, String> productAmounts;
    String amount;
    /**
     * Whole units only: the balance string is parsed as a Double and truncated by intValue, so
     * "1234.9" becomes 1234.
     */
    int accountBalance;
    /**
     * Truncated the same way as accountBalance. It is reset on every account selection so a
     * previous account's proration never carries over.
     */
    int prorationAmount;
    Intent insuranceIntent;
    Intent browserIntent;
    String msisdn;
    /**
     * Holds the last push result from PaymentViewModel.stkPushed. It may be null, which is why
     * updateSTKBoolean checks for null before unboxing.
     */
    Boolean sTKPushed;
    @Inject
    ViewModelFactory viewModelFactory;
    String account;
    /**
     * Only set for an own account outside change-plan mode, then forwarded to the insurance screen
     * as "lastPay".
     */
    String insuranceLastPay;
    /**
     * Holds the ci of each customer CI data entry in the same order, so an account spinner
     * position indexes both this list and user.getCustomerCIData().
     */
    List<String> accounts;
    HashMap<String, String> sixPlusOneMap;
    Logger logger = Logger.getLogger(getClass().getSimpleName());
    String tempAmount;
    /**
     * Raw product name of the selected own account or looked-up account, or "--" when either name
     * or cost is missing. It is sent as the package type in the dialog and insurance intent.
     */
    String tempPackage;
    /**
     * Part of the package field text before the first underscore, set when the payment request is
     * prepared.
     */
    String selectedPackage;
    /**
     * Updated by the observer in observeAccessToken. It stays null until the first token value
     * arrives, and every network call passes the current value.
     */
    String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        ((SafaricomHomeApplication) getApplication()).getApplicationComponent().inject(this);
        mContext = this;
        mActivity = this;
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.make_payment_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Views are bound only after setContentView, so every @BindView field stays null until
        // this line.
        ButterKnife.bind(this);

        // Acceptance persists across launches in the default shared preferences under "T&C", so a
        // returning user starts with the box already ticked.
        boolean termsAlreadyAccepted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("T&C", false);
        if (termsAlreadyAccepted) {
            paymentCheckbox.setChecked(true);
        }

        // "No insurance" is the default, which makes the Pay button open the payment dialog unless
        // the user switches to Yes.
        noButton.setChecked(true);
        noButton.setEnabled(true);
        yesButton.setEnabled(true);

        paymentCheckboxLayout.setVisibility(View.GONE);
        // Choosing insurance changes the button label to the next-step text. The terms checkbox
        // appears only if acceptance was never stored.
        yesButton.setOnClickListener(v -> {
            payButton.setText(R.string.next_button);
            boolean termsAccepted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("T&C", false);
            if (!termsAccepted) {
                paymentCheckboxLayout.setVisibility(View.VISIBLE);
            }
        });

        noButton.setOnClickListener(v -> {
            payButton.setText(R.string.pay_all_caps);
            paymentCheckboxLayout.setVisibility(View.GONE);
        });

        // Any click on the checkbox stores acceptance as true. Later Yes clicks then keep the
        // checkbox row hidden, and the next launch starts with the box ticked.
        paymentCheckbox.setOnClickListener(v -> PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("T&C", true).apply());

        paymentTerms.setOnClickListener(v -> {
            String fileUri = "https://www.homeprovider.example/downloads/insurance_terms_and_conditions.pdf";
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUri));
            startActivity(browserIntent);
        });
        productIds = new HashMap<>();
        sixPlusOneMap = new HashMap<>();
        productAmounts = new HashMap<>();
        // Reset so no push result from an earlier screen opens the confirmation screen before a
        // payment is made here.
        sTKPushed = false;
        progressLayout.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        intentExtras = intent.getExtras();
        userPackages = new ArrayList<>();
        msisdn = intent.getStringExtra(MSISDN_KEY);

        homePageViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);
        paymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);
        authClientViewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthClientViewModel.class);

        // Credentials are set up before the token request. On an encoding or algorithm failure the
        // error is only logged and the token request is still made.
        try {
            authClientViewModel.initializingAuthCredentials();
        } catch (UnsupportedEncodingException | InvalidAlgorithmParameterException e) {
            logger.log(Level.WARNING, "Encoding Error {0}", e);

        }
        authClientViewModel.requestForApigeeToken(this);
        // The token observer is attached before any data loading, because lookups and payment
        // calls read accessToken when they fire.
        observeAccessToken();

        observePackageData();

        // Package and amount are derived from the selected account and period, so the user cannot
        // edit them directly.
        packageEditText.setEnabled(false);
        amountEditText.setEnabled(false);
        accountEditText.setVisibility(View.INVISIBLE);
        setListenerOnAccountEditText();
        beneficiarySpinner.requestFocus();
        accountEditText.setEnabled(false);


        // The button is disabled and the progress overlay is shown before branching.
        // doNegativeClick, observeSTKService or updateSTKBoolean re-enable it later.
        payButton.setOnClickListener(v -> {
            payButton.setEnabled(false);
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            if (noButton.isChecked()) {
                showPaymentDialog();
            } else {
                doPositiveClick();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item. Only the toolbar home arrow closes the screen.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void observeCIData() {
        // Each call attaches another observer to the static ciDetails LiveData. Each delivered
        // value is passed to observeCIValidity.
        PaymentViewModel.ciDetails.observe(this, this::observeCIValidity);
    }

    private void observeAccessToken() {
        AuthClientViewModel.accessToken.observe(this, s -> PaymentActivity.this.accessToken = s);
    }

    @Override
    public void observePackageData() {
        // A null list from the database shows the package error dialog. A non-null list, even an
        // empty one, goes on to load the user record.
        paymentViewModel.getPackagesFromDatabase().observe(this, packageList -> {
            if (packageList != null) {
                userPackages = new ArrayList<>(packageList);
                // Sorting and map building must finish before observeUserData, because the account
                // and period listeners it installs read productAmounts to price packages.
                sortPackages();
                setUpProductIdsHashMap();
                observeUserData();
            } else {
                showPackageErrorDialog();
            }
        });
    }

    private void sortPackages() {
        // Compares plan names with String.compareTo, so the order is case-sensitive and a null
        // plan name throws NullPointerException.
        Collections.sort(userPackages, (first, second) -> first.getServicePlanName().compareTo(second.getServicePlanName()));
    }

    private void setUpProductIdsHashMap() {
        for (Packages aPackage : userPackages) {
            // A duplicate product id keeps the last package's name and amount.
            productIds.put(aPackage.getProductID(), aPackage.getServicePlanName());
            productAmounts.put(aPackage.getProductID(), aPackage.getAmount());
        }
    }

    @Override
    public void observeUserData() {
        homePageViewModel.getUserFromDatabase(msisdn).observe(this, user -> {
            // Pauses the calling thread for 500 ms. LiveData callbacks run on the main thread, so
            // the UI is held for that time.
            waitForSortingToFinish();
            setUpPeriodSpinner();
            setUpAccountsSpinner(user);
            setUpBeneficiariesSpinner();
            setListenerOnBeneficiarySpinner(user);
            // The listeners are set after the adapters so the first selection events see the
            // populated accounts list.
            setListenerOnAccountSpinner(user);
            setListenerOnPeriodSpinner(user);
            // Selecting the first period, with animation, fires the period listener, which prices
            // the current account for one month.
            periodSpinner.setSelection(0, true);
            observeSelectedAccount();
            // Disables Pay if the productId chosen so far has no entry in productAmounts.
            checkProductIDValidity();
        });
    }

    private void waitForSortingToFinish() {
        try {
            // Interruption is logged and the interrupt flag is restored, so callers further up can
            // still see it.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "Interrupted!", e);
            Thread.currentThread().interrupt();
        }
    }

    private void setUpPeriodSpinner() {
        // Each label starts with its month count as a single digit. doPositiveClick and
        // prepareRequestAndMakePaymentCall read that first character, so the labels must stay
        // below 10 months.
        ArrayList<String> numberOfMonths = new ArrayList<>();
        numberOfMonths.add("1 Month");
        numberOfMonths.add("2 Months");
        numberOfMonths.add("3 Months");
        numberOfMonths.add("4 Months");
        numberOfMonths.add("5 Months");
        numberOfMonths.add("6 Months");
        ArrayAdapter<String> periodSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout_textview, numberOfMonths);
        periodSpinner.setAdapter(periodSpinnerAdapter);
    }

    private void setUpAccountsSpinner(User user) {
        accounts = new ArrayList<>();
        // For a null user or null CI data no adapter is set, and the account spinner keeps
        // whatever adapter it had before.
        if (user != null) {
            if (user.getCustomerCIData() != null) {
                for (int i = 0; i < user.getCustomerCIData().size(); i++) {
                    accounts.add(user.getCustomerCIData().get(i).getCi());
                }
                ArrayAdapter<String> accountsSpinnerAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_layout_textview, accounts);
                accountSpinner.setAdapter(accountsSpinnerAdapter);
            }
        }
    }

    private void setUpBeneficiariesSpinner() {
        List<String> beneficiary = new ArrayList<>();
        // Position 0 is the user's own accounts and position 1 is a typed account. Other methods
        // test these positions directly.
        beneficiary.add("My Accounts");
        beneficiary.add("Other Accounts");
        ArrayAdapter<String> beneficiarySpinnerAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_layout_textview, beneficiary);
        beneficiarySpinner.setAdapter(beneficiarySpinnerAdapter);
    }

    public void setListenerOnBeneficiarySpinner(User user) {
        beneficiarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // "Other Accounts" swaps the account spinner for the text field, where typing
                // eight characters triggers a lookup.
                if (position == 1) {
                    accountEditText.setEnabled(true);
                    accountEditText.setVisibility(View.VISIBLE);
                    accountSpinner.setVisibility(View.INVISIBLE);

                } else {
                    // "My Accounts" shows the selected account's package. It throws if the user
                    // has no CI data.
                    int selected = accountSpinner.getSelectedItemPosition();
                    tempPackage = user.getCustomerCIData().get(selected).getProductName();
                    tempAmount = user.getCustomerCIData().get(selected).getProductCost();
                    // Either value missing marks the account as unpriced, so both fields show "--"
                    // and Pay is disabled below.
                    if (tempPackage == null || tempAmount == null) {
                        tempPackage = "--";
                        tempAmount = "--";
                    }
                    setPackageDetails();
                    amountEditText.setText(tempAmount);
                    if (tempPackage.contains("--")) {
                        payButton.setEnabled(false);
                    } else {
                        payButton.setEnabled(true);
                    }
                    accountEditText.setEnabled(false);
                    accountEditText.setVisibility(View.INVISIBLE);
                    accountSpinner.setVisibility(View.VISIBLE);
                    // Its own product, priced for the chosen period, replaces a typed account's.
                    setProductId(user, selected);
                    calculateAndSetAmount(productId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setListenerOnAccountSpinner(User user) {
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Balance and proration are taken from the CI data entry at the selected position,
                // which lines up with the accounts list.
                boolean hasAccountBalance = user.getCustomerCIData().get(position).getAccountBalance() != null;
                if (hasAccountBalance) {
                    // Proration is reset before it is re-read, so it does not carry over from a
                    // previously selected account.
                    prorationAmount = 0;
                    Double balance = Double.valueOf(user.getCustomerCIData().get(position).getAccountBalance());

                    if (user.getCustomerCIData().get(position).getProrationAmount() != null) {
                        Double proration = Double.valueOf(user.getCustomerCIData().get(position).getProrationAmount());
                        prorationAmount = proration.intValue();
                    }
                    accountBalance = balance.intValue();
                } else {
                    accountBalance = 0;
                    prorationAmount = 0;
                }
                // An account without a product name goes through the change-plan fallback.
                // Otherwise the account's own product and title are used.
                if (user.getCustomerCIData().get(position).getProductName() == null) {
                    PaymentActivity.this.customerCIDataIsNull(position);
                } else {
                    PaymentActivity.this.customerCIDataIsNotNull(user, position);
                }
                // Runs after the branch above, so productId ends up following the same precedence
                // as setProductId.
                setProductId(user, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setListenerOnPeriodSpinner(User user) {
        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Own accounts are re-read from the user record for the new period. For a typed
                // account the current productId is priced again.
                if (user.getCustomerCIData() != null && beneficiarySpinner.getSelectedItemPosition() != 1) {
                    PaymentActivity.this.customerCIDataIsNotNull(user, accountSpinner.getSelectedItemPosition());
                } else {
                    // A "--" amount means the typed or own account had no price, so the
                    // change-plan fallback in customerCIDataIsNull is tried instead.
                    if (amountEditText.getText().toString().equals("--")) {
                        customerCIDataIsNull(accountSpinner.getSelectedItemPosition());
                        return;
                    }
                    calculateAndSetAmount(productId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void customerCIDataIsNull(int position) {
        String packageTemp = "";
        int accSpinnerPosition = position;
        // Pay stays disabled unless both change_plan and ci extras are present. Even then,
        // calculateAndSetAmount can disable it again if the product has no price.
        payButton.setEnabled(false);
        if (intentExtras.get(changePlanKey) != null) {

            if (intentExtras.get("ci") != null) {
                packageTemp = (String) intentExtras.get(changePlanKey);

                String intentCi = (String) intentExtras.get("ci");
                productId = Objects.requireNonNull(intentExtras.get(productIdKey)).toString();
                sixPlusOneFix();
                // Returns -1 when the intent's ci is not among the user's accounts.
                accSpinnerPosition = accounts.indexOf(intentCi);
                // Locking both spinners pins the screen to the account and plan given by the
                // intent.
                beneficiarySpinner.setBackground(getResources().getDrawable(R.drawable.payment_edittext_rectangle));
                accountSpinner.setBackground(getResources().getDrawable(R.drawable.payment_edittext_rectangle));
                beneficiarySpinner.setEnabled(false);
                accountSpinner.setEnabled(false);
                payButton.setEnabled(true);
            }
        }
        accountSpinner.setSelection(accSpinnerPosition);
        // Outside change-plan mode this sets an empty package name, and calculateAndSetAmount then
        // marks the fields not available.
        packageEditText.setText(packageTemp);
        calculateAndSetAmount(productId);
    }

    private void customerCIDataIsNotNull(User user, int position) {
        String packageTitle;
        int spinnerSelectedId = position;
        payButton.setEnabled(true);
        // In change-plan mode the product id comes straight from the intent. Unlike the
        // own-account path, sixPlusOneFix is not applied to it.
        if (intentExtras.get(changePlanKey) != null && intentExtras.get("ci") != null) {
            packageTitle = (String) intentExtras.get(changePlanKey);
            productId = Objects.requireNonNull(intentExtras.get(productIdKey)).toString();
            String intentCi = (String) intentExtras.get("ci");
            spinnerSelectedId = accounts.indexOf(intentCi);
            beneficiarySpinner.setBackground(getResources().getDrawable(R.drawable.payment_edittext_rectangle));
            accountSpinner.setBackground(getResources().getDrawable(R.drawable.payment_edittext_rectangle));
            beneficiarySpinner.setEnabled(false);
            accountSpinner.setEnabled(false);
        } else {
            // The default backgrounds are restored for a normal own-account payment.
            beneficiarySpinner.setBackground(getResources().getDrawable(R.drawable.ic_spinner_background_white));
            accountSpinner.setBackground(getResources().getDrawable(R.drawable.ic_spinner_background_white));
            productId = user.getCustomerCIData().get(position).getProductId();
            sixPlusOneFix();
            insuranceLastPay = user.getCustomerCIData().get(position).getInsuranceLastPayAmount();
            packageTitle = user.getCustomerCIData().get(position).getProductName();
        }
        // In change-plan mode this moves the spinner to the intent's account, which selects it for
        // display.
        accountSpinner.setSelection(spinnerSelectedId);
        packageEditText.setText(packageTitle);
        calculateAndSetAmount(productId);
    }

    private void showPaymentDialog() {
        int amountTemp;
        FragmentManager fm = getSupportFragmentManager();
        PaymentDialogFragment paymentDialogFragment = PaymentDialogFragment.newInstance(getString(R.string.confirm_payment_title));
        Bundle args = new Bundle();
        // The amount due is package amount minus balance minus proration. Outside change-plan mode
        // the proration is added back, so only the balance counts. Example: 7500, balance 1000,
        // proration 500 gives 6000 when changing plan and 6500 otherwise.
        if (!amountEditText.getText().toString().equals("--")) {
            amountTemp = Integer.parseInt(amountEditText.getText().toString()) - accountBalance - prorationAmount;
        } else {
            amountTemp = 0;
        }
        // A typed account, whose text field is only enabled for "Other Accounts", takes precedence
        // over the spinner's account.
        account = accountSpinner.getSelectedItem().toString();
        if (accountEditText.isEnabled()) {
            account = accountEditText.getText().toString();
        }
        if (intentExtras.get(changePlanKey) != null) {
            args.putBoolean("ChangePlan", true);
        } else {
            amountTemp = amountTemp + prorationAmount;
        }
        // Credits larger than the package price are shown as 0 rather than a negative amount.
        String amount = amountTemp > 0 ? String.valueOf(amountTemp) : "0";
        args.putString("Amount", amount);
        // The full package price, balance and proration are passed separately alongside the amount
        // due.
        args.putString("PackageAmount", amountEditText.getText().toString());
        args.putString("AccountBalance", String.valueOf(accountBalance));
        args.putString("ProrationAmount", String.valueOf(prorationAmount));
        args.putString("CI", account);
        args.putString("PackageType", tempPackage);
        paymentDialogFragment.setArguments(args);
        paymentDialogFragment.setCancelable(false);
        paymentDialogFragment.show(fm, "fragment_payment_dialog");
    }

    @Override
    public void doPositiveClick() {
        try {
            // The Pay listener calls this method only when Yes is checked. The No branch runs when
            // doPositiveClick is called through IPaymentActivity while No is checked.
            if (yesButton.isChecked()) {
                account = accountSpinner.getSelectedItem().toString();
                if (accountEditText.isEnabled()) {
                    account = accountEditText.getText().toString();
                }

                String months = periodSpinner.getSelectedItem().toString();
                // The first character of the label is the month count, for example "3 Months"
                // becomes "3".
                months = Character.toString(months.charAt(0));
                // The insurance path subtracts only the balance, never the proration. Example:
                // 5000 with balance 6000 gives -1000, which is sent as "0".
                int amountNumber = Integer.parseInt(amountEditText.getText().toString()) - accountBalance;
                String amountString = amountNumber <= 0 ? "0" : String.valueOf(amountNumber);
                insuranceIntent = new Intent(this, HomeFibreInsuranceAcceptedPaymentActivity.class);
                insuranceIntent.putExtra("product_id", productId);
                insuranceIntent.putExtra("app", getResources().getString(R.string.home_android_app_designation));
                insuranceIntent.putExtra("ci", account);
                if (intentExtras.get(changePlanKey) != null) {
                    insuranceIntent.putExtra("changePlan", Objects.requireNonNull(intentExtras.get(changePlanKey)).toString());
                }
                insuranceIntent.putExtra("internet_plus_total", amountEditText.getText().toString());

                insuranceIntent.putExtra("amount", amountString);
                insuranceIntent.putExtra("months", months);
                insuranceIntent.putExtra(MSISDN_KEY, msisdn);
                insuranceIntent.putExtra("lastPay", insuranceLastPay);
                insuranceIntent.putExtra("packageType", tempPackage);
                insuranceIntent.putExtra("ProrationAmount", String.valueOf(prorationAmount));
                // Without ticked terms the intent is kept in insuranceIntent, and
                // showInsuranceIntent can start it later.
                if (!paymentCheckbox.isChecked()) {
                    showTermsAndConditions();
                } else {
                    startActivity(insuranceIntent);
                }
            } else {
                int amountNumber = Integer.parseInt(amountEditText.getText().toString()) - accountBalance;
                // The PIN prompt notice is shown only for a normal payment with a non-negative
                // amount after the balance.
                if (intentExtras.get(changePlanKey) == null && amountNumber >= 0) {
                    Toast.makeText(this, "Please wait to enter your MPESA PIN", Toast.LENGTH_LONG).show();
                }
                if (isNetworkConnected()) {
                    // Re-attaches the token observer so the request uses the latest token value.
                    observeAccessToken();
                    prepareRequestAndMakePaymentCall();
                } else {
                    paymentViewModel.internetAlertDialogBuilder(this);
                }
            }
        } catch (Exception e) {
            Log.e("Payment Error", "Payment not made", e);
            doNegativeClick();
        }
    }

    public void dialogExit() {
        UserLoginViewModel.hideSoftKeyboard(this);
    }

    @Override
    public void doNegativeClick() {
        // Undoes the state set by the Pay button so another attempt is possible.
        progressLayout.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        payButton.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-observes the push result each time the screen returns to the foreground. This also
        // hides the progress overlay and re-enables Pay.
        observeSTKService();
    }


    /**
     * Amount equals months times the product price, for example 3 months at 2500 gives 7500. The
     * package is only priced when its name holds one of the five tier words and the product has a
     * price. Otherwise, or when the name is "--", both fields show not available and Pay is
     * disabled.
     */
    private void calculateAndSetAmount(String productId) {
        int productPrice = 0;
        String packageName;
        String amountText;
        // The period spinner position is zero-based, so position 2 means 3 months.
        int months = periodSpinner.getSelectedItemPosition() + 1;
        packageName = packageEditText.getText().toString();
        Log.i("CIPackage", packageName);
        checkProductIDValidity();

        // Tiers are tested in this order and the first match wins. A name containing both "Gold"
        // and "Silver" is priced as Silver.
        if (packageName.contains("Bronze") && productAmounts.get(productId) != null) {
            productPrice = Integer.parseInt(productAmounts.get(productId));
            packageEditText.setText(getResources().getString(R.string.bronze_product_title));
            packageName = getResources().getString(R.string.bronze_product_title);
        } else if (packageName.contains("Silver") && productAmounts.get(productId) != null) {
            productPrice = Integer.parseInt(productAmounts.get(productId));
            packageEditText.setText(getResources().getString(R.string.silver));
            packageName = getResources().getString(R.string.silver);
        } else if (packageName.contains("Gold") && productAmounts.get(productId) != null) {
            productPrice = Integer.parseInt(productAmounts.get(productId));
            packageEditText.setText(getResources().getString(R.string.gold_product_title));
            packageName = getResources().getString(R.string.gold_product_title);
        } else if (packageName.contains("Platinum") && productAmounts.get(productId) != null) {
            productPrice = Integer.parseInt(productAmounts.get(productId));
            packageEditText.setText(getResources().getString(R.string.platinum_product_title));
            packageName = getResources().getString(R.string.platinum_product_title);
        } else if (packageName.contains("Diamond") && productAmounts.get(productId) != null) {
            productPrice = Integer.parseInt(productAmounts.get(productId));
            packageEditText.setText(getResources().getString(R.string.diamond_product_title));
            packageName = getResources().getString(R.string.diamond_product_title);
        }
        int amount = months * productPrice;
        // Price and tier text are both required. Example: tier "Silver" with a product amount of
        // "3000" and 2 months gives 6000.
        if (amount != 0 && !packageName.equals("--")) {
            Log.i("PackageEditText2", packageEditText.getText().toString());
            amountText = Integer.toString(amount);
        } else {
            packageEditText.setText(R.string.not_available);
            amountText = getResources().getString(R.string.not_available);
            payButton.setEnabled(false);
        }
        amountEditText.setText(amountText);
    }

    private void setProductId(User user, int spinnerPosition) {
        // Precedence: change-plan mode always takes the intent's product id. Otherwise the
        // account's own product id is used when present, and productId is null when it is missing.
        if (user.getCustomerCIData().get(spinnerPosition).getProductId() != null && intentExtras.get(changePlanKey) == null) {
            productId = user.getCustomerCIData().get(spinnerPosition).getProductId();
            sixPlusOneFix();
        } else if (intentExtras.get(changePlanKey) != null) {
            productId = Objects.requireNonNull(intentExtras.get(productIdKey)).toString();
        } else {
            productId = null;
        }
    }

    private void prepareRequestAndMakePaymentCall() {
        String months = periodSpinner.getSelectedItem().toString();
        months = Character.toString(months.charAt(0));
        String editText = packageEditText.getText().toString();
        // Only the part before the first underscore is kept. A title with no underscore is kept
        // whole.
        String[] array = editText.split("_");
        selectedPackage = array[0];
        STKRequest request = new STKRequest();
        request.setApp(getResources().getString(R.string.home_android_app_designation));
        request.setCi(account);
        request.setMsisdn(msisdn);
        request.setMonths(months);
        request.setProductId(productId);
        sTKPushed = false;
        // Change-plan mode subtracts proration as well as the balance. Example: 7500, balance
        // 1000, proration 500 gives 6000. Without change-plan mode the result is 6500.
        int amountNumber = Integer.parseInt(amountEditText.getText().toString()) - accountBalance;
        if (intentExtras.get(changePlanKey) != null) {
            amountNumber = amountNumber - prorationAmount;
        }
        amount = String.valueOf(amountNumber);

        if (intentExtras.get(changePlanKey) != null) {
            // A zero or negative amount is sent as "0" with the intent's product id. The push
            // result is observed straight away, because there may be no prompt for the user to
            // complete.
            if (amountNumber <= 0) {
                request.setProductId(Objects.requireNonNull(intentExtras.get(productIdKey)).toString());
                request.setAmount("0");
                paymentViewModel.makeChangePlanCall(this, request, accessToken);
                observeSTKService();
            } else {
                request.setAmount(amount);
                paymentViewModel.makeChangePlanCall(this, request, accessToken);
            }
        } else {
            if (amountNumber <= 0) {
                // Fails with NullPointerException if no product id was resolved for the account.
                request.setProductId(Objects.requireNonNull(productId));
                request.setAmount("0");
                paymentViewModel.makeSTKCall(this, request, accessToken);
                observeSTKService();
            } else {
                request.setAmount(amount);
                paymentViewModel.makeSTKCall(this, request, accessToken);
            }
        }
    }

    /**
     * Fills the fields from an account lookup. A missing product name marks both fields not
     * available and disables Pay.
     */
    public void updateCIDataInPaymentFields(CIDetails ciDetails) {
        progressBar.setVisibility(View.GONE);
        if (ciDetails.getProductName() == null) {
            packageEditText.setText(R.string.not_available);
            amountEditText.setText(R.string.not_available);
            payButton.setEnabled(false);
        } else {
            tempPackage = ciDetails.getProductName();
            payButton.setEnabled(true);
            productId = ciDetails.getProductId();
            sixPlusOneFix();
            packageEditText.setText(ciDetails.getProductName());
            // Pricing uses the package title set on the line above, so the tier check sees the
            // looked-up product name.
            calculateAndSetAmount(productId);
        }
    }

    private void setListenerOnAccountEditText() {
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit once eight or more characters are present. Each keystroke
                // past that point sends another lookup and attaches another observer.
                if (accountEditText.getText().length() >= 8) {
                    progressLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    CIRequest ciRequest = new CIRequest();
                    ciRequest.setApp(getResources().getString(R.string.home_android_app_designation));
                    ciRequest.setCi(accountEditText.getText().toString());
                    paymentViewModel.getCIDetails(mActivity, ciRequest, accessToken);
                    observeCIData();
                }
            }
        });
    }

    private void showPackageErrorDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // PackageErrorDialog can close the screen through errorDialogOnQuit.
        PackageErrorDialog.newInstance().show(fm, "package_error_dialog");
    }

    public void errorDialogOnQuit() {
        onBackPressed();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context
                .CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // null when there is no active network
        return (networkInfo != null && networkInfo.isConnected());
    }

    public void observeSTKService() {
        // Each value hides the progress overlay and is passed to updateSTKBoolean. The lines after
        // the observer run immediately, whatever the request outcome.
        PaymentViewModel.stkPushed.observe(this, aBoolean -> {
            progressBar.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.INVISIBLE);
            sTKPushed = aBoolean;
            updateSTKBoolean(sTKPushed);
        });
        progressLayout.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        payButton.setEnabled(true);
    }

    private void updateSTKBoolean(Boolean sTKPushed) {
        payButton.setEnabled(true);
        // Only a true result opens the confirmation screen. False and null only re-enable Pay.
        if (sTKPushed != null && sTKPushed) {
            Intent resultIntent = new Intent(this, PaymentConfirmationActivity.class);
            resultIntent.putExtra(MSISDN_KEY, msisdn);
            // The ci comes from the same source the user chose: the spinner for own accounts and
            // the text field for typed ones.
            if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                resultIntent.putExtra("ci", accountSpinner.getSelectedItem().toString());
            } else {
                resultIntent.putExtra("ci", accountEditText.getText().toString());
            }
            resultIntent.putExtra("amount", amountEditText.getText().toString());
            resultIntent.putExtra("product_name", packageEditText.getText().toString());
            resultIntent.putExtra("product_id", productId);
            resultIntent.putExtra("paid", true);
            startActivity(resultIntent);
            this.sTKPushed = false;
            // The shared LiveData is reset to false so that re-observing it in onResume does not
            // open the confirmation screen a second time.
            PaymentViewModel.stkPushed.setValue(false);
        }
    }

    private void observeSelectedAccount() {
        // An account position chosen on the home screen moves this spinner, which fires the
        // account listener and reprices.
        HomeFragment.selectedAccount.observe(this, position -> {
            if (position != null) {
                accountSpinner.setSelection(position);
            }
        });
    }

    private void observeCIValidity(CIDetails ciDetails) {
        // The lookup result is applied only after the validity flag arrives. A false flag clears
        // the fields, and a true flag fills them from ciDetails.
        PaymentViewModel.ciValid.observe(this, aBoolean -> {
            progressLayout.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            Log.i("Value of aBoolean ", aBoolean.toString());
            if (!aBoolean) {
                resetCILookup();
            } else {
                updateCIDataInPaymentFields(ciDetails);
            }
        });
    }

    private void resetCILookup() {
        packageEditText.setText(R.string.not_available);
        amountEditText.setText(R.string.not_available);
        payButton.setEnabled(false);
    }

    private void checkProductIDValidity() {
        // Only disables Pay and never enables it. A null productId also has no entry, so it
        // disables Pay too.
        if (productAmounts.get(productId) == null) {
            payButton.setEnabled(false);
        }
    }

    private void setPackageDetails() {
        // Same tier order as calculateAndSetAmount. If no tier word matches, the package field
        // keeps its current text.
        if (tempPackage.contains("Bronze")) {
            packageEditText.setText(getResources().getString(R.string.bronze_product_title));
        } else if (tempPackage.contains("Silver")) {
            packageEditText.setText(getResources().getString(R.string.silver));
        } else if (tempPackage.contains("Gold")) {
            packageEditText.setText(getResources().getString(R.string.gold_product_title));
        } else if (tempPackage.contains("Platinum")) {
            packageEditText.setText(getResources().getString(R.string.platinum_product_title));
        } else if (tempPackage.contains("Diamond")) {
            packageEditText.setText(getResources().getString(R.string.diamond_product_title));
        }
    }

    private void showTermsAndConditions() {
        FragmentManager fm = getSupportFragmentManager();
        InsuranceTAndCDialog.newInstance("To subscribe to Home Insurance please " + "accept our Terms and Conditions.", getString(R.string.terms_and_conditions)).show(fm, "terms_and_conditions_dialog");
    }

    private void sixPlusOneFix() {
        // Product ids that are keys in Constants.SIX_PLUS_ONE_HASH_MAP are replaced by their
        // mapped value. Other ids are left unchanged.
        if (Constants.SIX_PLUS_ONE_HASH_MAP.containsKey(productId)) {
            productId = Constants.SIX_PLUS_ONE_HASH_MAP.get(productId);
        }
    }

    public void showInsuranceIntent() {
        // Starts the intent last built in doPositiveClick. Before the first Yes payment it is
        // still null.
        startActivity(insuranceIntent);
    }

    public void dialogCiOk() {
    }
}
