/*
 * Shows the result of a payment. It displays the account, amount and the current date and time,
 * then fills in the package title once the stored packages are loaded. onCreate injects the view
 * model factory, binds the views and reads the intent extras. It then observes package data from
 * the PaymentViewModel, maps product ids to plan names, and sets the title and tier colours from
 * that map. The Done button opens LandingActivity and passes on the msisdn and "paid" extras.
 */
package com.pelravik.android.home.payment.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.pelravik.android.home.payment.models.Packages;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.utils.ViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class PaymentConfirmationActivity extends AppCompatActivity {

    /**
     * Set by the application component in onCreate and needed before the view model is created.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    @BindView(R.id.payment_confirmation_check_mark)
    View checkMark;

    @BindView(R.id.payment_confirmation_account_details_layout)
    ConstraintLayout detailsLayout;

    @BindView(R.id.payment_confirmation_account_number_content)
    TextView account;

    @BindView(R.id.payment_confirmation_package_title)
    TextView packageTitle;

    @BindView(R.id.payment_confirmation_amount_content)
    TextView amountContent;

    @BindView(R.id.payment_confirmation_date_content)
    TextView dateContent;

    @BindView(R.id.payment_confirmation_time_content)
    TextView timeContent;

    @BindView(R.id.payment_confirmation_done)
    Button doneButton;

    /**
     * The extra key used both to read the msisdn and to pass it on to the landing screen.
     */
    private static final String MSISDN_STRING = "msisdn";

    Intent intent;
    String msisdn;

    /**
     * Maps product id to service plan name. Each delivery of package data adds to it, and a
     * repeated id overwrites its earlier entry.
     */
    HashMap<String, String> productNames;

    PaymentViewModel paymentViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, so that the view ids can be found.
        setContentView(R.layout.activity_payment_confirmation);

        ((SafaricomHomeApplication) getApplication()).getApplicationComponent().inject(this);

        // Runs after injection and setContentView, so the factory is ready and the bound views
        // exist.
        ButterKnife.bind(this);
        intent = getIntent();

        // Date and time both come from one Date, so they describe the same moment. Locale.UK keeps
        // month names and the 12-hour marker in English.
        productNames = new HashMap<>();
        Date now = new Date();
        String date = new SimpleDateFormat("dd, MMM yyyy", Locale.UK).format(now);
        String time = new SimpleDateFormat("hh:mm a", Locale.UK).format(now);
        dateContent.setText(date);
        timeContent.setText(time);
        // Reads the msisdn, account and amount straight from the intent extras. The account and
        // amount are shown as passed, without formatting.
        msisdn = intent.getStringExtra(MSISDN_STRING);
        account.setText(intent.getStringExtra("ci"));
        amountContent.setText(intent.getStringExtra("amount"));

        // Uses the injected factory so that the PaymentViewModel gets its dependencies. The view
        // model is tied to this activity's lifecycle.
        paymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);

        observePackageData();

        // The original intent's "paid" flag is passed on, and it defaults to false when absent.
        doneButton.setOnClickListener(v->{
            Intent toLanding = new Intent(PaymentConfirmationActivity.this, LandingActivity.class);
            toLanding.putExtra(MSISDN_STRING, msisdn);
            toLanding.putExtra("paid", intent.getBooleanExtra("paid", false));
            startActivity(toLanding);
        });
    }

    private void observePackageData() {
        // The activity is the lifecycle owner, so updates arrive only while it is active. Each
        // non-null update rebuilds the title and colours.
        paymentViewModel.getPackagesFromDatabase().observe(PaymentConfirmationActivity.this, data->{
            if (data != null){
                setUpProductIdsHashMap (data);
            }
        });
    }

    /**
     * Fills the map first, then looks up the title, then colours, because setUpColors reads the
     * title text set here.
     */
    private void setUpProductIdsHashMap (List<Packages> packageList) {
        for (Packages p:packageList){
            productNames.put(p.getProductID(), p.getServicePlanName());
        }

        // If no package has the intent's "product_id", the lookup returns null and the title is
        // set to null, so it shows no text.
        packageTitle.setText(productNames.get(intent.getStringExtra("product_id")));

        setUpColors();
    }

    /**
     * Checks the title for Bronze, Silver, Gold, Platinum and then Diamond. The first match wins,
     * and a title containing none of these keeps the layout's default backgrounds.
     */
    private void setUpColors(){
        if (packageTitle.getText().toString().contains("Bronze")){
            detailsLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bronze_confirmation_details));
            checkMark.setBackground(ContextCompat.getDrawable(this, R.drawable.bronze_tick_drawable));
        }else if (packageTitle.getText().toString().contains("Silver")){
            detailsLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.silver_confirmation_details));
            checkMark.setBackground(ContextCompat.getDrawable(this, R.drawable.silver_tick_drawable2));
        }else if (packageTitle.getText().toString().contains("Gold")){
            detailsLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.gold_confirmation_details2));
            checkMark.setBackground(ContextCompat.getDrawable(this, R.drawable.gold_tick_drawable));
        }else if (packageTitle.getText().toString().contains("Platinum")){
            detailsLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.platinum_confirmation_details));
            checkMark.setBackground(ContextCompat.getDrawable(this, R.drawable.platinum_tick_drawable2));
        }else if (packageTitle.getText().toString().contains("Diamond")){
            detailsLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.diamond_confirmation_details));
            checkMark.setBackground(ContextCompat.getDrawable(this, R.drawable.diamond_tick_drawable));
        }
    }
}
