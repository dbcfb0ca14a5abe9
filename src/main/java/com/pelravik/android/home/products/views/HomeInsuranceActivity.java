/*
 * Lets the user buy a home insurance package for one of the accounts tied to the phone number
 * passed in the launch intent. onCreate binds the layout, creates three view models and starts
 * three LiveData observers: the access token, the insurance package list, and the stored user
 * whose account ids fill the account spinner. Selecting a package fills the cover and total labels
 * and the amount and productID fields; selecting an account can lock the package spinner to the
 * package it last paid for. The pay button checks terms acceptance and an account selection, then
 * builds a payment request from those fields and sends it with the latest token.
 */
package com.pelravik.android.home.products.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.databinding.ActivityStandAloneInsuranceBinding;
import com.pelravik.android.home.landingpage.model.User;
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.payment.models.JubileeBuyMpesaRequest;
import com.pelravik.android.home.payment.models.Packages;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.utils.KenyaShillingFormatter;
import com.pelravik.android.home.utils.SnackbarToaster;
import com.pelravik.android.home.utils.SortByAmountForPackages;
import com.pelravik.android.home.utils.ViewModelFactory;
import com.pelravik.android.home.utils.dialogs.InsuranceTAndCDialog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

public class HomeInsuranceActivity extends AppCompatActivity {

  Logger logger = Logger.getLogger(getClass().getName());

  /**
   * Phone number read from the launch intent's "msisdn" extra. It keys the user lookup and goes
   * into the payment request.
   */
  String msisdn;
  @Inject
  ViewModelFactory viewModelFactory;
  AuthClientViewModel authClientViewModel;
  PaymentViewModel paymentViewModel;
  HomePageViewModel homePageViewModel;
  /**
   * Latest value from the access token LiveData. It stays null until the first emission and is
   * passed to the payment call as it is.
   */
  String accessToken;
  Button payButton;
  Spinner packageSpinner;
  Spinner ciSpinner;
  /**
   * Packages in the same sorted order the package spinner shows, so a spinner position indexes
   * this list. Null until the package data arrives.
   */
  List<Packages> insurancePackages;
  TextView contentSum;
  TextView highRisk;
  TextView total;
  ProgressBar progressBar;
  ConstraintLayout progressLayout;
  /**
   * amount and productID are set by the package spinner listener and read when the request is
   * built. Both stay null until a package is selected.
   */
  String amount;
  String productID;
  CheckBox termsCheckbox;
  TextView insuranceTerms;
  Intent browserIntent;
  ConstraintLayout termsLayout;

  JubileeBuyMpesaRequest stkRequest;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((SafaricomHomeApplication) getApplication()).getApplicationComponent().inject(this);
    // requireNonNull throws if the activity's theme provides no action bar.
    Objects.requireNonNull(getSupportActionBar()).setTitle("Home Insurance");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    ActivityStandAloneInsuranceBinding binding =
        DataBindingUtil.setContentView(this, R.layout.activity_stand_alone_insurance);

    payButton = binding.insuranceStandAlonePayButton;
    packageSpinner = binding.insuranceStandAloneSpinner;
    ciSpinner = binding.insuranceStandAloneAccountSpinner;
    highRisk = binding.insuranceStandAloneHighRiskItemsInsuredContent;
    contentSum = binding.insuranceStandAloneHomeContentSumContent;
    total = binding.insuranceStandAloneTotal;
    termsLayout = binding.insuranceStandAloneCheckboxLayout;
    termsCheckbox = binding.insuranceStandAloneTermsCheckbox;
    insuranceTerms = binding.insuranceStandAloneTermsConditionsText;
    progressBar = binding.insuranceStandAloneProgressBar;
    progressLayout = binding.insuranceStandAloneProgressLayout;
    // Must be read before observeCI runs, because the user lookup is made with it.
    msisdn = getIntent().getStringExtra("msisdn");
    termsLayout.setVisibility(View.GONE);

    authClientViewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthClientViewModel.class);
    paymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);
    homePageViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);

    // Credential setup errors are only logged and onCreate continues, so the screen still opens.
    // The token then depends solely on what the access token LiveData delivers.
    try {
      authClientViewModel.initializingAuthCredentials();
    } catch (UnsupportedEncodingException | InvalidAlgorithmParameterException e) {
      logger.log(Level.WARNING, "Encoding Error {0}", e);
    }
    observeAccessTokenData();
    observePackageData();
    observeCI();

    insuranceTerms.setOnClickListener(v -> {
          browserIntent = new Intent(Intent.ACTION_VIEW,
              Uri.parse("https://docs.example/terms/home_insurance_terms.pdf"));
          startActivity(browserIntent);
        }
    );

    // Each click stores whether the box is now checked, so unchecking withdraws the acceptance.
    termsCheckbox.setOnClickListener(v -> {
      PreferenceManager.getDefaultSharedPreferences(HomeInsuranceActivity.this).edit()
          .putBoolean("T&C", termsCheckbox.isChecked()).apply();
    });

    // The "T&C" flag is stored in the app's default shared preferences, so acceptance persists
    // across launches. When it is set, the terms row stays hidden and the box starts checked.
    boolean checkPref = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("T&C", false);
    if (!checkPref) {
      termsLayout.setVisibility(View.VISIBLE);
    } else {
      termsCheckbox.setChecked(true);
    }

    // Checks run in order: terms first, then account. The request is built and sent only when both
    // pass. The no-account branch hides the overlay again through dialogExit.
    payButton.setOnClickListener(v -> {
      progressLayout.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.VISIBLE);
      if (!termsCheckbox.isChecked()) {
        showTermsAndConditions();
      } else if (ciSpinner.getSelectedItem() == null) {
        dialogExit();
        SnackbarToaster.toastMySnackBar("No accounts registered for this phone number.", this);
      } else {
        prepareSTKPush();
        paymentViewModel.makeInsuranceStandAloneCall(HomeInsuranceActivity.this,
            stkRequest, accessToken);
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Hides the progress overlay every time the activity comes back to the foreground, for example
    // on return from the terms document.
    progressBar.setVisibility(View.INVISIBLE);
    progressLayout.setVisibility(View.INVISIBLE);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    // Every item is reported as handled by returning true. Only the up button acts, and it closes
    // the screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }

    return true;
  }

  private void observeAccessTokenData() {
    // accessToken is a static LiveData on the view model class, observed under this activity's
    // lifecycle so that updates stop when it is destroyed.
    AuthClientViewModel.accessToken.observe(this,
        s -> this.accessToken = s);
  }

  private void observePackageData() {
    paymentViewModel.getInsurancePackages().observe(this, this::prepareInsurancePackages);
  }

  private void observeCI() {
    // Runs again whenever the stored user changes, rebuilding the account list and replacing the
    // account listener each time.
    homePageViewModel.getUserFromDatabase(msisdn).observe(this, user -> {
      // Account ids are added in getCustomerCIData order, so spinner position i is also index i in
      // that list, which the account listener relies on.
      List<String> ciList = new ArrayList<>();
      for (int i = 0; i < user.getCustomerCIData().size(); i++) {
        ciList.add(user.getCustomerCIData().get(i).getCi());
      }
      prepareCiSpinner(ciList);
      setListenerOnCISpinner(user);
    });
  }

  private void setListenerOnCISpinner(User user) {
    ciSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // An account with a last pay amount is locked to the package whose amount equals that value;
        // if no amount matches, position stays 0, the cheapest package.
        String lastPayAmount = user.getCustomerCIData().get(i).getInsuranceLastPayAmount();
        if (lastPayAmount != null) {
          int position = 0;
          // Reads insurancePackages, which is set only once the package data arrives; if the
          // account comes first, prepareInsurancePackages applies this lock again then.
          for (int j = 0; insurancePackages != null && j < insurancePackages.size(); j++) {
            if (insurancePackages.get(j).getAmount().equals(lastPayAmount)) {
              position = j;
            }
          }
          packageSpinner.setEnabled(false);
          packageSpinner.setSelection(position);
        } else {
          // An account without a last pay amount unlocks the spinner, undoing any lock left by a
          // previously chosen account.
          packageSpinner.setEnabled(true);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
  }

  private void prepareInsurancePackages(List<Packages> packagesList) {
    // Sorts the caller's list in place before storing it, so the stored list, the spinner labels
    // and the listener all share one order.
    Collections.sort(packagesList, new SortByAmountForPackages());
    insurancePackages = packagesList;
    // The listener is attached before the adapter, so the selection the spinner makes once it gets
    // items already updates the labels and fields.
    setListenerOnPackageSpinner(packagesList);
    List<String> packages = new ArrayList<>();
    for (Packages packageItem : packagesList) {
      packages.add(packageItem.getServicePlanName());
    }
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
        R.layout.spinner_layout_textview, packages);
    packageSpinner.setAdapter(dataAdapter);
    // A new list resets the selection, so the chosen account's package lock is applied again.
    if (ciSpinner.getSelectedItem() != null) {
      ciSpinner.getOnItemSelectedListener().onItemSelected(ciSpinner, ciSpinner.getSelectedView(),
          ciSpinner.getSelectedItemPosition(), ciSpinner.getSelectedItemId());
    }
  }

  private void setListenerOnPackageSpinner(List<Packages> packagesList) {
    packageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // productSpeed must hold at least two comma-separated integers, the home content sum and
        // then the high-risk cover. For example, "500000,100000" puts 500000 and 100000 through
        // the amount formatter into the two labels. Fewer parts or non-numeric text throws here.
        String[] productSpeedSplit = packagesList.get(i).getProductSpeed().split(",");
        productID = packagesList.get(i).getProductID();
        String contentSumAmount = KenyaShillingFormatter.formatAmount().format(Integer.valueOf(productSpeedSplit[0]));
        String highRiskAmount = KenyaShillingFormatter.formatAmount().format(Integer.valueOf(productSpeedSplit[1]));
        contentSum.setText(contentSumAmount);
        highRisk.setText(highRiskAmount);
        amount = packagesList.get(i).getAmount();
        // The total shows the package's amount string unformatted, only prefixed.
        String totalText = "Kshs. " + amount;
        total.setText(totalText);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
  }

  private void prepareCiSpinner(List<String> ciList) {
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(HomeInsuranceActivity.this,
        R.layout.spinner_layout_textview, ciList);
    // A new adapter is set on every user emission, which moves the selection back to the first
    // account.
    ciSpinner.setAdapter(dataAdapter);
    ciSpinner.setEnabled(true);
  }

  /**
   * Captures the chosen account, the phone number and the selected package's productID and amount
   * at the moment of the click.
   */
  private void prepareSTKPush() {
    // Requires an item selected in the account spinner; the pay button checks there is one.
    stkRequest = new JubileeBuyMpesaRequest("Home-Android",
        ciSpinner.getSelectedItem().toString(),
        msisdn, productID, amount);
  }

  private void showTermsAndConditions() {
    FragmentManager fm = getSupportFragmentManager();
    InsuranceTAndCDialog alertDialog = InsuranceTAndCDialog.newInstance(
        "To subscribe to Home Insurance please accept our Terms and Conditions.",
        getString(R.string.terms_and_conditions));
    alertDialog.show(fm, "terms_and_conditions_dialog");
  }

  /**
   * Hides the progress overlay. It is public, so it can be called from outside this class as well
   * as from the no-account branch of the pay button.
   */
  public void dialogExit() {
    progressLayout.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.INVISIBLE);
  }
}
