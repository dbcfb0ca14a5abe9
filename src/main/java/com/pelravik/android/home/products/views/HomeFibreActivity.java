/*
 * Shows the plan cards, lets the user tick one, and routes the pay button to payment or to a
 * dialog depending on the plan the selected account already holds. The spinner lists the ci values
 * from the user record that HomePageViewModel loads for the msisdn extra. Choosing an account
 * copies its product name into currentPlan, and setTicks marks the matching card.
 * HomeFragment.selectedAccount can preselect the account. The visible tick is the only record of
 * the user's choice: checkPackageSelected turns it into packageType, checkPackageType picks the
 * next step, and doPositiveClick builds the PaymentActivity intent using customerProducts.
 */
package com.pelravik.android.home.products.views;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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
import com.pelravik.android.home.payment.views.PaymentActivity;
import com.pelravik.android.home.utils.SnackbarToaster;
import com.pelravik.android.home.utils.ViewModelFactory;
import com.pelravik.android.home.utils.dialogs.DialogToaster;
import com.pelravik.android.home.utils.dialogs.HomeFibreDialogFragment;
import com.pelravik.android.home.utils.dialogs.PaymentErrorDialog;
import com.pelravik.android.home.utils.dialogs.StaffWarningDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class HomeFibreActivity extends AppCompatActivity {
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
    @BindView(R.id.home_fibre_bronze_product)
    CardView bronze;
    @BindView(R.id.home_fibre_silver_product)
    CardView silver;
    @BindView(R.id.home_fibre_gold_product)
    CardView gold;
    @BindView(R.id.home_fibre_platinum_product)
    CardView platinum;
    @BindView(R.id.home_fibre_diamond_product)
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
    @BindView(R.id.home_fibre_pay_button)
    Button payButton;
    @BindView(R.id.home_fibre_ci_spinner)
    Spinner ciSpinner;
    Context mContext;
    Activity mActivity;
    /**
     * Keyed by the title fields, so packageType must hold one of those exact strings for
     * doPositiveClick to find an id; any other key yields null.
     */
    HashMap<String, String> customerProducts;
    String msisdn;
    /**
     * Means no plan is known; checkPackageType treats exactly "N/A" as a first purchase and goes
     * straight to payment.
     */
    String currentPlan = "N/A";
    /**
     * The titles are matched as substrings of product names in setTicks, and they also serve as
     * customerProducts keys and packageType values.
     */
    String bronzeTitle = "Bronze";
    String silverTitle = "Silver";
    String goldTitle = "Gold";
    String platinumTitle = "Platinum";
    String diamondTitle = "Diamond";
    HomePageViewModel homePageViewModel;
    /**
     * Holds a title after setTicks, the string "null" while checkPackageType runs, and then the
     * ticked title.
     */
    String packageType;


    @Inject
    ViewModelFactory viewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_fibre);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Home Fibre");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        ((SafaricomHomeApplication) getApplication()).getApplicationComponent().inject(this);

        // msisdn must be set before observeUserData, because it selects which stored user is
        // loaded.
        msisdn = getIntent().getStringExtra("msisdn");
        homePageViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);


        // LiveData delivers to an observer only once the activity is started, so this callback
        // runs after the resets below, not before them.
        observeUserData();

        mContext = this;
        mActivity = this;
        // Maps each product name to its product id
        customerProducts = new HashMap<>();
        customerProducts.put(bronzeTitle, "2086263");
        customerProducts.put(silverTitle, "1278387");
        customerProducts.put(goldTitle, "1275403");
        customerProducts.put(platinumTitle, "1275404");
        customerProducts.put(diamondTitle, "1275404");

        setCurrentPlanOff();
        setAllTicksOff();
        // INVISIBLE hides the card and stops it taking taps while keeping its space in the layout.
        platinum.setVisibility(View.INVISIBLE);

        // Each card leaves exactly one tick visible, and checkPackageSelected later reads that
        // single choice.
        bronze.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(bronzeTick);
        });

        silver.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(silverTick);
        });

        gold.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(goldTick);
        });

        platinum.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(platinumTick);
        });

        diamond.setOnClickListener(view -> {
            setAllTicksOff();
            makeTickVisible(diamondTick);
        });

        payButton.setOnClickListener(view -> checkPackageType());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, but only the Up button acts, and it closes this
        // screen.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void showPaymentDialog() {
        FragmentManager fm = getSupportFragmentManager();
        HomeFibreDialogFragment paymentDialogFragment = HomeFibreDialogFragment.newInstance("Confirm Home Fibre Selection");

        Bundle bundle = new Bundle();
        paymentDialogFragment.setArguments(bundle);
        paymentDialogFragment.show(fm, "fragment_payment_dialog");
    }

    public void setAllTicksOff() {
        bronzeTick.setVisibility(View.INVISIBLE);
        silverTick.setVisibility(View.INVISIBLE);
        goldTick.setVisibility(View.INVISIBLE);
        platinumTick.setVisibility(View.INVISIBLE);
        diamondTick.setVisibility(View.INVISIBLE);
    }


    public void makeTickVisible(View tick) {
        tick.setVisibility(View.VISIBLE);
    }

    public void setCurrentPlanOff() {
        bronzeCurrent.setVisibility(View.INVISIBLE);
        silverCurrent.setVisibility(View.INVISIBLE);
        goldCurrent.setVisibility(View.INVISIBLE);
        platinumCurrent.setVisibility(View.INVISIBLE);
        diamondCurrent.setVisibility(View.INVISIBLE);
    }

    public void doNegativeClick() {

    }

    /**
     * Both "product_name" and "change_plan" carry packageType. If the spinner has no selection,
     * getSelectedItem returns null and toString throws; the catch then tells the user and starts
     * no payment.
     */
    public void doPositiveClick() {
        try {
            Intent intent = new Intent(HomeFibreActivity.this, PaymentActivity.class);
            intent.putExtra("ci", ciSpinner.getSelectedItem().toString());
            intent.putExtra("msisdn", msisdn);
            intent.putExtra("product_name", packageType);
            intent.putExtra("product_id", customerProducts.get(packageType));
            intent.putExtra("change_plan", packageType);
            startActivity(intent);
        } catch (NullPointerException e) {
            SnackbarToaster.toastMySnackBar("No accounts registered for this phone number.", mActivity);
        }
    }

    /**
     * currentPlan changes only when the bundle holds one, but msisdn is always overwritten,
     * becoming null when the key is absent. Observing again then loads the user for that msisdn.
     * changedPlan is written as true only when it was found false.
     */
    public void setPublicVariables(Bundle bundle) {

        if (bundle != null) {
            if (bundle.get("current_plan") != null) {
                currentPlan = (String) bundle.get("current_plan");
            }
            msisdn = (String) bundle.get("msisdn");
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("changedPlan", false)) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("changedPlan", true).apply();

            }
            observeUserData();
        }
    }

    /**
     * Matching is by case-sensitive substring in card order and skips names containing "Plus". For
     * example, "Gold Monthly" ticks Gold and "Gold Plus" ticks nothing. When nothing matches, all
     * ticks stay off and packageType and the current-plan labels keep their previous state.
     */
    public void setTicks() {
        setAllTicksOff();
        if (currentPlan != null && !currentPlan.isEmpty()) {
            if (currentPlan.contains(bronzeTitle) && !currentPlan.contains("Plus")) {
                setCurrentPlanOff();
                bronzeCurrent.setVisibility(View.VISIBLE);
                bronzeTick.setVisibility(View.VISIBLE);
                packageType = "Bronze";
            } else if (currentPlan.contains(silverTitle) && !currentPlan.contains("Plus")) {
                setCurrentPlanOff();
                silverCurrent.setVisibility(View.VISIBLE);
                silverTick.setVisibility(View.VISIBLE);
                packageType = "Silver";
            } else if (currentPlan.contains(goldTitle) && !currentPlan.contains("Plus")) {
                setCurrentPlanOff();
                goldCurrent.setVisibility(View.VISIBLE);
                goldTick.setVisibility(View.VISIBLE);
                packageType = "Gold";
            } else if (currentPlan.contains(platinumTitle) && !currentPlan.contains("Plus")) {
                setCurrentPlanOff();
                platinumCurrent.setVisibility(View.VISIBLE);
                platinumTick.setVisibility(View.VISIBLE);
                packageType = "Platinum";
            } else if (currentPlan.contains(diamondTitle) && !currentPlan.contains("Plus")) {
                setCurrentPlanOff();
                diamondCurrent.setVisibility(View.VISIBLE);
                diamondTick.setVisibility(View.VISIBLE);
                packageType = "Diamond";
            }

        }
    }

    private void showStaffWarning() {
        FragmentManager fm = getSupportFragmentManager();
        StaffWarningDialogFragment warningDialogFragment = StaffWarningDialogFragment.newInstance("Confrim Change Plan");

        Bundle bundle = new Bundle();
        warningDialogFragment.setArguments(bundle);
        warningDialogFragment.show(fm, "fragment_warning_dialog");
    }

    /**
     * Spinner position i lists getCustomerCIData().get(i), which the selection listener relies on
     * to read that entry's product name. A null user or a null list leaves the spinner untouched.
     */
    private void observeUserData() {
        homePageViewModel.getUserFromDatabase(msisdn).observe(this, user -> {
            if (user != null) {
                if (user.getCustomerCIData() != null) {
                    List<String> ci = new ArrayList<>();
                    for (int i = 0; i < user.getCustomerCIData().size(); i++) {
                        ci.add(user.getCustomerCIData().get(i).getCi());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, ci);
                    ciSpinner.setAdapter(adapter);
                    ciSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // A null product name keeps the previous currentPlan, so the ticks
                            // show the last known plan instead of clearing.
                            if (user.getCustomerCIData().get(position).getProductName() != null) {
                                currentPlan = user.getCustomerCIData().get(position).getProductName();
                            }
                            setTicks();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // Preselection is wired only after the adapter is set, so setSelection has
                    // items to pick from.
                    observeSelectedAccount();
                }
            }
        });
    }

    private void observeSelectedAccount() {
        // selectedAccount is static on HomeFragment and shared with it, and its Integer is used
        // directly as the spinner position.
        HomeFragment.selectedAccount.observe(this, integer -> {
            if (integer != null) {
                ciSpinner.setSelection(integer);
            }
        });
    }

    /**
     * "null" stands for no tick. The checks run in this order: any plan containing "plus" in any
     * case gets the error dialog; exactly "N/A" pays at once; a plan containing lowercase "auto"
     * or "one" gets the staff warning; anything else gets the confirmation dialog. For example,
     * currentPlan "Silver" with Gold ticked reaches showPaymentDialog.
     */
    private void checkPackageType() {
        packageType = "null";

        checkPackageSelected();
        if(packageType.equals("null")){
            SnackbarToaster.toastMySnackBar("Kindly select a package to proceed to payment.",mActivity);

        }else {
            if (currentPlan.toLowerCase().contains("plus")) {

                DialogToaster.toastMyDialog(getSupportFragmentManager(),
                        PaymentErrorDialog.newInstance("Sorry but you have an active " + currentPlan + " subsription. Return to the Home Page if you with to change your plan. ", "Stop!")
                        , "Invalid_Journey");

            } else if (Objects.equals(currentPlan, "N/A")) {
                doPositiveClick();


            } else if (currentPlan.contains("auto") || currentPlan.contains("one")) {
                showStaffWarning();

            } else {
                showPaymentDialog();

            }
        }
    }

    /**
     * Checks the ticks in card order and keeps the first visible one; with none visible,
     * packageType keeps the value the caller set.
     */
    private void checkPackageSelected(){
        if(bronzeTick.getVisibility() == View.VISIBLE){
            packageType = bronzeTitle;
        }else if(silverTick.getVisibility() == View.VISIBLE){
            packageType = silverTitle;

        }else if(goldTick.getVisibility() == View.VISIBLE){
            packageType = goldTitle;

        }else if(platinumTick.getVisibility() == View.VISIBLE){
            packageType = platinumTitle;

        }else if(diamondTick.getVisibility() == View.VISIBLE){
            packageType = diamondTitle;

        }
    }
}
