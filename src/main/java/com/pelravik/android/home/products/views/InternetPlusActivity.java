/*
 * Shows plan cards the user ticks to choose an Internet Plus plan, keeps the choice in
 * packageType, and on Next opens a payment dialog; dialogConfirmed then starts the payment screen.
 * onCreate reads the recommended plan, current plan, msisdn and proration amount from the
 * launching intent and ticks a card from the recommended plan. It also observes the user's stored
 * data to fill the CI spinner. Picking a spinner entry replaces recommendedPlan with that
 * account's product name, re-ticks through setTicks and writes the index into the shared
 * HomeFragment.selectedAccount and MyProfileFragment.selectedCI. changes to selectedAccount move
 * the spinner in turn.
 */
package com.pelravik.android.home.products.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.landingpage.model.User;
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.landingpage.views.MyProfileFragment;
import com.pelravik.android.home.payment.views.InternetPlusPaymentActivity;
import com.pelravik.android.home.payment.views.InternetPlusPaymentDialog;
import com.pelravik.android.home.utils.SnackbarToaster;
import com.pelravik.android.home.utils.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class InternetPlusActivity extends AppCompatActivity {

    /**
     * Assigned only at the end of onCreate, after injection, and must be set before
     * observeUserData runs.
     */
    HomePageViewModel homePageViewModel;

    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * packageType stays null until a card is ticked, which verifyThatPackageIsSelected treats as
     * no choice; it holds capitalised labels such as "Gold" that are passed on to the dialog and
     * payment screen.
     */
    String packageType, recommendedPlan, currentPlan, prorationAmount, msisdn;
    /**
     * Lowercase keywords matched with contains against the lowercased plan name, e.g. "Gold Plus
     * 20" becomes "gold plus 20", which contains both "gold" and "plus".
     */
    String bronzeTitle = "bronze", silverTitle = "silver", goldTitle = "gold",
            platinumTitle = "platinum", diamondTitle = "diamond", plus = "plus";

    @BindView(R.id.internet_plus_platinum_product)
    CardView platinum;
    @BindView(R.id.internet_plus_silver_product)
    CardView silver;
    @BindView(R.id.internet_plus_bronze_product)
    CardView bronze;
    @BindView(R.id.internet_plus_diamond_product)
    CardView diamond;
    @BindView(R.id.selected_view_bronze)
    View bronzeTick;
    @BindView(R.id.selected_view_silver)
    View silverTick;
    @BindView(R.id.selected_view_gold)
    View goldTick;
    @BindView(R.id.selected_view_platinum)
    View platinumTick;
    @BindView(R.id.selected_view_diamond)
    View diamondTick;
    @BindView(R.id.internet_plus_gold_product)
    CardView gold;
    @BindView(R.id.internet_plus_bronze)
    TextView bronzeRecommended;
    @BindView(R.id.internet_plus_silver)
    TextView silverRecommended;
    @BindView(R.id.internet_plus_gold)
    TextView goldRecommended;
    @BindView(R.id.internet_plus_platinum)
    TextView platinumRecommended;
    @BindView(R.id.internet_plus_next_button)
    Button nextButton;
    @BindView(R.id.internet_plus_ci_spinner)
    Spinner ciSpinner;
    @BindView(R.id.internet_plus_ci_spinner_label)
    TextView ciLabel;

    private static final String PACKAGE_TYPE = "PackageType";
    /**
     * Used both to read the msisdn extra here and to write it for the payment screen, so the two
     * keys always match.
     */
    private static final String MSISDN_STRING = "msisdn";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SafaricomHomeApplication) getApplication()).getApplicationComponent().inject(this);
        // Throws if the theme gives this activity no action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.internet_plus_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_internet_plus);
        // Must follow setContentView; every @BindView field is null until this call.
        ButterKnife.bind(this);

        Intent thisIntent = getIntent();
        recommendedPlan = thisIntent.getStringExtra("recommended_plan");
        currentPlan = thisIntent.getStringExtra("current_plan");
        observeSelectedAccount();
        // From here on, currentPlan from the intent is overwritten whenever
        // HomeFragment.selectedAccountPackage emits a value.
        observeCurrentPlan();

        // The platinum card is hidden, but its click listener is still set below.
        platinum.setVisibility(View.INVISIBLE);
        // Clears all labels and ticks before checkWhichPlanIsTicked marks the plan from the
        // intent.
        setRecommendedPlanOff();
        setAllTicksOff();
        setListenersOnCardViews();
        checkWhichPlanIsTicked();

        // Read before observeUserData, which looks up the user by this msisdn.
        msisdn = thisIntent.getStringExtra(MSISDN_STRING);
        prorationAmount = thisIntent.getStringExtra("proration_amount");
        // With no account listed or no plan chosen, Next only shows a snackbar and opens no dialog.
        nextButton.setOnClickListener(view -> {
            if (ciSpinner.getSelectedItem() == null)
                SnackbarToaster.toastMySnackBar("No accounts registered for this phone number.", this);
            else if (verifyThatPackageIsSelected())
                showPaymentDialog();
        });
        homePageViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);

        observeUserData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns true, so every menu item counts as handled; only the Up button also
        // closes the screen.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Requires a selected spinner item; the CI passed on is the text of that entry, along with
     * packageType, msisdn and the proration amount read at start.
     */
    public void dialogConfirmed(){
        Intent intent = new Intent(this, InternetPlusPaymentActivity.class);
        intent.putExtra("product_name", packageType);
        intent.putExtra("ci", ciSpinner.getSelectedItem().toString());
        intent.putExtra(MSISDN_STRING, msisdn);
        intent.putExtra("ProrationAmount", prorationAmount);
        startActivity(intent);
    }

    public void makeTickVisible(View tick) {
        tick.setVisibility(View.VISIBLE);
    }

    public void setRecommendedPlanOff() {
        bronzeRecommended.setVisibility(View.INVISIBLE);
        silverRecommended.setVisibility(View.INVISIBLE);
        goldRecommended.setVisibility(View.INVISIBLE);
        platinumRecommended.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns early on a null or empty name and leaves the ticks as they are. Branches are tried
     * in the order bronze, silver, gold, platinum and the first match wins, e.g. "Silver Plus"
     * ticks silver and sets "Silver". A name with no "plus" in any case clears the ticks and
     * leaves packageType unchanged.
     */
    public void checkWhichPlanIsTicked() {
        if (recommendedPlan == null || recommendedPlan.isEmpty())
            return;
        setAllTicksOff();

        if (recommendedPlan.toLowerCase().contains(bronzeTitle) &&
                recommendedPlan.toLowerCase().contains(plus)) {
            setRecommendedPlanOff();
            bronzeTick.setVisibility(View.VISIBLE);
            packageType = "Bronze";
        } else if (recommendedPlan.toLowerCase().contains(silverTitle) &&
                recommendedPlan.toLowerCase().contains(plus)) {
            setRecommendedPlanOff();
            silverTick.setVisibility(View.VISIBLE);
            packageType = "Silver";
        } else if (recommendedPlan.toLowerCase().contains(goldTitle) &&
                recommendedPlan.toLowerCase().contains(plus)) {
            setRecommendedPlanOff();
            goldTick.setVisibility(View.VISIBLE);
            packageType = "Gold";
        } else if (recommendedPlan.toLowerCase().contains(platinumTitle) &&
                recommendedPlan.toLowerCase().contains(plus)) {
            setRecommendedPlanOff();
            platinumTick.setVisibility(View.VISIBLE);
            packageType = "Platinum";
        }

    }

    /**
     * Each listener clears all ticks first, so at most one tick is visible after a tap.
     */
    public void setListenersOnCardViews() {
        bronze.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(bronzeTick);
            packageType = "Bronze";
        });
        silver.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(silverTick);
            packageType = "Silver";
        });
        gold.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(goldTick);
            packageType = "Gold";
        });
        platinum.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(platinumTick);
            packageType = "Platinum";
        });
        diamond.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(diamondTick);
            packageType = "Diamond";
        });
    }

    public void setAllTicksOff() {
        bronzeTick.setVisibility(View.INVISIBLE);
        silverTick.setVisibility(View.INVISIBLE);
        goldTick.setVisibility(View.INVISIBLE);
        platinumTick.setVisibility(View.INVISIBLE);
        diamondTick.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks only for null; any earlier tick, from the intent or a tap, counts as a selection.
     */
    public boolean verifyThatPackageIsSelected() {
        if (packageType == null) {
            SnackbarToaster.toastMySnackBar("Kindly select a plan to proceed to payment.", this);
            return false;
        }

        return true;
    }

    private void observeUserData() {
        // The observer is tied to this activity's lifecycle, and each new emission rebuilds the
        // spinner.
        homePageViewModel.getUserFromDatabase(msisdn).observe(this, this::setUpAndUpdateCISpinner);
    }

    /**
     * Adds the CI strings in customer-data order, so spinner position i maps to
     * getCustomerCIData().get(i), which onItemSelected relies on. Any exception, such as a null
     * user or list, is logged and the list is left partial or empty.
     */
    private void setUpAndUpdateCISpinner(User user) {
        List<String> spinnerArray =  new ArrayList<>();
        try {
            for (int i = 0; i < user.getCustomerCIData().size(); i++)
                spinnerArray.add(user.getCustomerCIData().get(i).getCi());
        } catch (Exception e) {
            Log.e("Spinner Array Error", e.getMessage());
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, spinnerArray);
        ciSpinner.setAdapter(spinnerArrayAdapter);
        // A spinner reports its first item once it is laid out, so recommendedPlan is replaced by
        // the first account's product name even before the user touches it.
        ciSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                recommendedPlan = user.getCustomerCIData().get(i).getProductName();
                HomeFragment.selectedAccount.setValue(i);
                MyProfileFragment.selectedCI.setValue(i);
                setTicks();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        observeSelectedAccountFromProfilePage();
    }

    private void observeSelectedAccountFromProfilePage() {
        // Setting the spinner to the index it already shows fires no new selection, so the write
        // to selectedAccount in onItemSelected ends here and does not loop.
        HomeFragment.selectedAccount.observe(this, index -> {
            if (index != null) {
                ciSpinner.setSelection(index);
            }
        });
    }

    /**
     * Unlike checkWhichPlanIsTicked, this clears ticks before the null check, also matches
     * diamond, and needs "Plus" in exactly that case; e.g. "Diamond Plus" ticks diamond and sets
     * "Diamond", while "diamond plus" ticks nothing.
     */
    public void setTicks() {
        setAllTicksOff();
        if (recommendedPlan == null || recommendedPlan.isEmpty())
            return;

        if (recommendedPlan.toLowerCase().contains(bronzeTitle) &&
                recommendedPlan.contains("Plus")) {
            bronzeTick.setVisibility(View.VISIBLE);
            packageType = "Bronze";
        } else if (recommendedPlan.toLowerCase().contains(silverTitle) &&
                recommendedPlan.contains("Plus")) {
            silverTick.setVisibility(View.VISIBLE);
            packageType = "Silver";
        } else if (recommendedPlan.toLowerCase().contains(goldTitle) &&
                recommendedPlan.contains("Plus")) {
            goldTick.setVisibility(View.VISIBLE);
            packageType = "Gold";
        } else if (recommendedPlan.toLowerCase().contains(platinumTitle) &&
                recommendedPlan.contains("Plus")) {
            platinumTick.setVisibility(View.VISIBLE);
            packageType = "Platinum";
        } else if (recommendedPlan.toLowerCase().contains(diamondTitle) &&
                recommendedPlan.contains("Plus")) {
            diamondTick.setVisibility(View.VISIBLE);
            packageType = "Diamond";
        }
    }

    private void observeSelectedAccount() {
    }

    private void observeCurrentPlan() {
        // The latest value is what showPaymentDialog sends as "CurrentPlan".
        HomeFragment.selectedAccountPackage.observe(this, plan -> {
            currentPlan = plan;
        });
    }

    /**
     * Passes the chosen and current plan to the dialog as the "SelectedPlan" and "CurrentPlan"
     * arguments; the title string goes to newInstance unchanged.
     */
    private void showPaymentDialog() {
        FragmentManager fm = getSupportFragmentManager();
        InternetPlusPaymentDialog internetPlusPaymentDialog = InternetPlusPaymentDialog.newInstance("Subscription Cancellation");
        Bundle bundle = new Bundle();
        bundle.putString("SelectedPlan", packageType);
        bundle.putString("CurrentPlan", currentPlan);
        internetPlusPaymentDialog.setArguments(bundle);

        internetPlusPaymentDialog.show(fm, "fragment_payment_dialog");
    }
}
