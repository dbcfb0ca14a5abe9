/*
 * Lets the user pick one of five plan tiers for an account chosen in a spinner, then passes that
 * choice on to PaymentActivity. onCreate binds the views, injects the ViewModelFactory, creates
 * both view models and reads the intent extras; setPublicVariables then starts observeUserData,
 * which fills the spinner from the stored user. Each spinner selection stores that account's
 * product name in currentPlan, and setTicks marks the matching tier card. Card clicks move the
 * single visible tick and set packageType. The pay button runs checkPackageType, which opens
 * ChangePlanDialogFragment, and doPositiveClick builds the payment intent from the spinner,
 * packageType and customerProducts.
 */
package com.pelravik.android.home.payment.views;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.payment.models.Packages;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.utils.SnackbarToaster;
import com.pelravik.android.home.utils.ViewModelFactory;
import com.pelravik.android.home.utils.dialogs.StaffWarningDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ChangePlanActivity extends AppCompatActivity implements IChangePlanActivity {

    @BindView(R.id.change_plan_ci_spinner)
    Spinner ciSpinner;
    @BindView(R.id.change_plan_pay_button)
    Button payButton;

    @BindView(R.id.change_plan_bronze_product)
    CardView bronze;
    @BindView(R.id.change_plan_silver_product)
    CardView silver;
    @BindView(R.id.change_plan_gold_product)
    CardView gold;
    @BindView(R.id.change_plan_platinum_product)
    CardView platinum;
    @BindView(R.id.change_plan_diamond_product)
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

    @BindView(R.id.current_plan_bronze)
    TextView bronzeCurrent;
    @BindView(R.id.current_plan_silver)
    TextView silverCurrent;
    @BindView(R.id.current_plan_gold)
    TextView goldCurrent;
    @BindView(R.id.current_plan_platinum)
    TextView platinumCurrent;
    @BindView(R.id.current_plan_diamond)
    TextView diamondCurrent;

    /**
     * Passed to SnackbarToaster. It is assigned in onCreate before any click handler can read it.
     */
    Activity mActivity;
    Context mContext;
    /**
     * Maps each tier title to the product ID that doPositiveClick sends as "product_id". It is
     * filled in onCreate.
     */
    HashMap<String, String> customerProducts;
    HashMap<String, String> staffProducts;

    /**
     * Stays null until getStaffPackages first emits a non-null list; after that it holds a copy
     * sorted by service plan name.
     */
    List<Packages> staffPackages;

    PaymentViewModel mPaymentViewModel;
    HomePageViewModel homePageViewModel;
    /**
     * "N/A" marks an account with no product name. checkPackageType tests for it, and
     * onItemSelected restores it.
     */
    String currentPlan = "N/A";
    /**
     * The text "null", not Java null, means no tier is selected, so the equals and contains calls
     * on this field never throw.
     */
    String packageType = "null";
    /**
     * The tier titles serve two purposes: they are matched as substrings of the account's product
     * name, and they are the keys of customerProducts. Renaming one changes both.
     */
    String bronzeTitle = "Bronze";
    String silverTitle = "Silver";
    String goldTitle = "Gold";
    String platinumTitle = "Platinum";
    String diamondTitle = "Diamond";
    String msisdn;
    String prorationAmount;
    String accountBalance;
    @Inject ViewModelFactory viewModelFactory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_plan);

        Objects.requireNonNull(getSupportActionBar()).setTitle("Change Plan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        ((SafaricomHomeApplication) getApplication()).getApplicationComponent().inject(this);
        // Both view models must exist before setPublicVariables, because observeUserData, which it
        // calls, uses homePageViewModel.
        homePageViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);
        mPaymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);
        observeStaffPackages();


        Bundle bundle = getIntent().getExtras();

        // The extras are mandatory: if the intent carries none, requireNonNull throws here. Values
        // are compared with Objects.equals, so the extra must be the String "true", not a boolean.
        // "choose_plan" wins if both keys are set.
        if (Objects.equals(Objects.requireNonNull(bundle).get("choose_plan"), "true")) {
            Objects.requireNonNull(getSupportActionBar()).setTitle("Choose Plan");
        } else if (Objects.equals(Objects.requireNonNull(bundle).get("product_page"), "true")) {
            Objects.requireNonNull(getSupportActionBar()).setTitle("Home Fibre");
        }
        setPublicVariables(bundle);

        mContext = this;
        mActivity = this;

        // Filling the map after observers are registered is fine, because LiveData delivers only
        // once the activity has started, and the clicks that read this map come later still.
        customerProducts = new HashMap<>();
        staffProducts = new HashMap<>();
        customerProducts.put(bronzeTitle, "2086263");
        customerProducts.put(silverTitle, "1278387");
        customerProducts.put(goldTitle, "1275403");
        customerProducts.put(platinumTitle, "1275404");
        customerProducts.put(diamondTitle, "1275404");

        // Starts with no tier ticked or labelled; setTicks restores the current plan after an
        // account is selected.
        setCurrentPlanOff();
        setAllTicksOff();
        // INVISIBLE keeps the card's layout space, so the other cards stay where they are.
        platinum.setVisibility(View.INVISIBLE);

        // Each card handler clears all ticks first, so at most one tick is visible;
        // checkPackageSelected relies on that.
        bronze.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(bronzeTick);
            packageType = bronzeTitle;
        });
        silver.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(silverTick);
            packageType = silverTitle;
        });
        gold.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(goldTick);
            packageType = goldTitle;
        });
        platinum.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(platinumTick);
            packageType = platinumTitle;
        });
        diamond.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(diamondTick);
            packageType = diamondTitle;
        });
        payButton.setOnClickListener(view -> checkPackageType());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item. The toolbar up arrow finishes this activity rather than
        // navigating to a parent.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void showPaymentDialog() {
        FragmentManager manager = getSupportFragmentManager();
        com.pelravik.android.home.utils.dialogs.ChangePlanDialogFragment changePlanDialogFragment = com.pelravik.android.home.utils.dialogs.ChangePlanDialogFragment.newInstance("Confirm Change Plan");
        Bundle bundle = new Bundle();
        // The dialog receives the current product name and the selected tier title as arguments.
        bundle.putString("ProductName", currentPlan);
        bundle.putString("SelectedPlan", packageType);
        changePlanDialogFragment.setArguments(bundle);
        changePlanDialogFragment.show(manager, "fragment_payment_dialog");
    }

    @Override
    public void setAllTicksOff() {
        bronzeTick.setVisibility(View.INVISIBLE);
        silverTick.setVisibility(View.INVISIBLE);
        goldTick.setVisibility(View.INVISIBLE);
        platinumTick.setVisibility(View.INVISIBLE);
        diamondTick.setVisibility(View.INVISIBLE);
    }

    @Override
    public void makeTickVisible(View v) {
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCurrentPlanOff() {
        bronzeCurrent.setVisibility(View.INVISIBLE);
        silverCurrent.setVisibility(View.INVISIBLE);
        goldCurrent.setVisibility(View.INVISIBLE);
        platinumCurrent.setVisibility(View.INVISIBLE);
        diamondCurrent.setVisibility(View.INVISIBLE);
    }

    public void doNegativeClick() {

    }

    public void doPositiveClick() {
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        // No account to pay for until the user data has loaded.
        if (ciSpinner.getSelectedItem() == null) return;
        paymentIntent.putExtra("ci", ciSpinner.getSelectedItem().toString());
        paymentIntent.putExtra("change_plan", packageType);
        paymentIntent.putExtra("msisdn", msisdn);
        // The product ID is looked up by tier title. For packageType "Gold", this sends the value
        // stored under goldTitle. Any packageType that is not one of the five titles puts a null
        // extra.
        paymentIntent.putExtra("product_id", customerProducts.get(packageType));
        startActivity(paymentIntent);
    }

    public void setPublicVariables(Bundle bundle) {
        if (bundle != null) {
            // The default "N/A" is overwritten only when "current_plan" is present. msisdn is
            // taken as given and may be null.
            if (bundle.get("current_plan") != null) {
                currentPlan = (String) bundle.get("current_plan");
            }
            msisdn = (String) bundle.get("msisdn");

            boolean setChangedPlan = PreferenceManager
                    .getDefaultSharedPreferences(this)
                    .getBoolean("changedPlan", false);

            // The flag is written only while it is still false, so after the first visit it stays
            // true.
            if (!setChangedPlan) {
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putBoolean("changedPlan", true)
                        .apply();
            }
            // Runs last because it looks the user up by the msisdn read just above.
            observeUserData();
        }
    }

    public void setTicks() {
        // Turn off all the ticks and current-plan labels
        setAllTicksOff();
        setCurrentPlanOff();
        if (currentPlan != null) {
            if (!currentPlan.isEmpty()) {
                // The tiers are checked in order from bronze to diamond, and the first match wins.
                // A name containing "Plus" with a capital P gets no tick. For example, "Home Fibre
                // Silver" shows the silver label and tick, while "Silver Plus" shows nothing.
                // Because the current tier's tick stays visible, pressing pay without choosing
                // another card selects the current plan, and checkPackageType then rejects it.
                if (currentPlan.contains(bronzeTitle) && !currentPlan.contains("Plus")) {
                    setCurrentPlanOff();
                    bronzeCurrent.setVisibility(View.VISIBLE);
                    bronzeTick.setVisibility(View.VISIBLE);
                } else if (currentPlan.contains(silverTitle) && !currentPlan.contains("Plus")) {
                    setCurrentPlanOff();
                    silverCurrent.setVisibility(View.VISIBLE);
                    silverTick.setVisibility(View.VISIBLE);
                } else if (currentPlan.contains(goldTitle) && !currentPlan.contains("Plus")) {
                    setCurrentPlanOff();
                    goldCurrent.setVisibility(View.VISIBLE);
                    goldTick.setVisibility(View.VISIBLE);
                } else if (currentPlan.contains(platinumTitle) && !currentPlan.contains("Plus")) {
                    setCurrentPlanOff();
                    platinumCurrent.setVisibility(View.VISIBLE);
                    platinumTick.setVisibility(View.VISIBLE);
                } else if (currentPlan.contains(diamondTitle) && !currentPlan.contains("Plus")) {
                    setCurrentPlanOff();
                    diamondCurrent.setVisibility(View.VISIBLE);
                    diamondTick.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showStaffWarning() {
        FragmentManager manager = getSupportFragmentManager();
        StaffWarningDialogFragment staffWarningDialogFragment = StaffWarningDialogFragment.newInstance("Confrim Change Plan");
        Bundle bundle = new Bundle();
        bundle.putString("ProductName", currentPlan);
        staffWarningDialogFragment.setArguments(bundle);
        staffWarningDialogFragment.show(manager, "fragment_warning_dialog");
    }

    private void observeUserData() {
        homePageViewModel.getUserFromDatabase(msisdn).observe(this, user -> {
            // A null user or a null CI list leaves the spinner as it was. Otherwise the spinner is
            // rebuilt on every emission.
            if (user != null && user.getCustomerCIData() != null) {
                List<String> accountList = new ArrayList<>();
                // The CI values are added in the order of getCustomerCIData, so spinner position i
                // indexes the same list directly in onItemSelected.
                for (int i = 0; i < user.getCustomerCIData().size(); i++) {
                    accountList.add(user.getCustomerCIData().get(i).getCi());
                }

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, accountList);
                ciSpinner.setAdapter(dataAdapter);
                ciSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // A missing product name resets currentPlan to "N/A", so checkPackageType
                        // treats the account as having no plan.
                        if (user.getCustomerCIData().get(i).getProductName() != null) {
                            currentPlan = user.getCustomerCIData().get(i).getProductName();
                            prorationAmount = user.getCustomerCIData().get(i).getProrationAmount();
                            accountBalance = user.getCustomerCIData().get(i).getAccountBalance();
                        } else {
                            currentPlan = "N/A";
                            setAllTicksOff();
                            setCurrentPlanOff();
                        }
                        // Share the selected account position.
                        HomeFragment.selectedAccount.setValue(i);
                        // Must follow the currentPlan update, because setTicks reads currentPlan.
                        setTicks();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // Started only after the adapter is set, so any position received refers to this
                // account list.
                observeSelectedAccount();
            }
        });
    }

    private void observeStaffPackages() {
        mPaymentViewModel.getStaffPackages().observe(this, packageList -> {
            if (packageList != null) {
                // Copies the emitted list so that sorting does not reorder the view model's list.
                // A null emission keeps the previous copy.
                staffPackages = new ArrayList<>(packageList);
                sortPackages();
            }
        });
    }

    private void sortPackages() {
        // Sorts in ascending, case-sensitive String.compareTo order of service plan name. A
        // package with a null name throws here.
        Collections.sort(staffPackages, (object1, object2) -> object1.getServicePlanName().compareTo(object2.getServicePlanName()));
    }

    private String searchPackages(String productName) {
        int startIndex = 0;
        int endIndex = staffPackages.size() - 1;

        while (startIndex < endIndex) {
            int middleIndex = startIndex + (endIndex - startIndex) / 2;
            //If the value is found, then the amount to be added is returned
            if (staffPackages.get(middleIndex).getServicePlanName().contains(productName)) {
                return staffPackages.get(middleIndex).getAmount();
            }
            // Else, the search continues the left half
            if (staffPackages.get(middleIndex).getServicePlanName().compareTo(productName) > 0) {
                endIndex = middleIndex - 1;
            }
            // Or the right half
            else {
                startIndex = middleIndex;
            }
        }
        return staffPackages.get(0).getAmount();
    }

    private void observeSelectedAccount() {
        HomeFragment.selectedAccount.observe(this, position -> {
            // Moves the spinner to the position shared through HomeFragment.selectedAccount,
            // keeping this screen on the same account as elsewhere. Null positions are ignored.
            if (position != null) {
                ciSpinner.setSelection(position);
            }
        });
    }

    private void checkPackageType() {
        // packageType is re-derived from the ticks first, so the tick shown by setTicks counts as
        // a selection. For example, with current plan "Gold 20Mbps" and the gold tick visible,
        // packageType becomes "Gold", the first branch matches, and the user is asked to pick
        // another plan. With no tick visible, packageType is "null", which reaches the second
        // branch, because "N/A" does not contain it. Every case that passes the first two checks
        // opens the confirmation dialog.
        checkPackageSelected();
        if (currentPlan != null && currentPlan.contains(packageType) && !currentPlan.toLowerCase().contains("plus")) {
            Log.i("Current Plan", currentPlan);
            SnackbarToaster.toastMySnackBar("Please select a different plan from your current plan.", mActivity);
        } else if (packageType.equals("null")) {
            SnackbarToaster.toastMySnackBar("Kindly select a plan to proceed to payment.", mActivity);
        } else if (Objects.equals(currentPlan, "N/A")) {
            showPaymentDialog();
        } else if (!currentPlan.contains("auto") && !currentPlan.contains("one")) {
            showPaymentDialog();
        } else {
            showPaymentDialog();
        }
    }

    private void checkPackageSelected() {
        // The tick fields are checked in order from bronze to diamond, and the first visible one
        // wins. If none is visible, the result is the "null" marker.
        if (bronzeTick.getVisibility() == View.VISIBLE) {
            packageType = bronzeTitle;
        } else if (silverTick.getVisibility() == View.VISIBLE) {
            packageType = silverTitle;
        } else if (goldTick.getVisibility() == View.VISIBLE) {
            packageType = goldTitle;
        } else if (platinumTick.getVisibility() == View.VISIBLE) {
            packageType = platinumTitle;
        } else if (diamondTick.getVisibility() == View.VISIBLE) {
            packageType = diamondTitle;
        } else {
            packageType = "null";
        }
    }
}
