/*
 * Builds the home-insurance help screen and can reveal a dashboard once insurance data exists for
 * the account the user has picked. onCreate sets the layout, binds the three views, injects
 * viewModelFactory through the application component, reads the "msisdn" extra, wires the click
 * listeners, obtains HomePageViewModel and starts with the dashboard hidden. observeSelectedCI
 * watches the shared HomeFragment.selectedAccount index and passes each non-null value to
 * observeUserData. observeUserData loads the user for msisdn and shows the dashboard when any
 * insurance field at that index is set. Injection must finish before the view model is requested,
 * because the factory only exists after inject(this).
 */
package com.pelravik.android.home.gethelp.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.utils.ViewModelFactory;

import javax.inject.Inject;

public class GetHelpHomeInsurance extends AppCompatActivity {
    Intent intent;
    String msisdn;
    @Inject ViewModelFactory viewModelFactory;
    HomePageViewModel homePageViewModel;

    @BindView(R.id.get_help_insurance_dashboard) View dashboard;
    @BindView(R.id.home_insurance_fibre) View insurancePackages;
    @BindView(R.id.report_a_loss_fibre) View reportALoss;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_help_insurance);
        // Binding has to follow setContentView so the ids can be found; without it, the listener
        // calls below would run on null views.
        ButterKnife.bind(this);
        ((SafaricomHomeApplication) getApplication())
            .getApplicationComponent()
            .inject(this);
        intent = getIntent();
        // May be null when the launching intent carries no such extra; it is later used as the key
        // for the database lookup.
        msisdn = intent.getStringExtra("msisdn");

        insurancePackages.setOnClickListener(view -> startActivity(new Intent(this, GetHelpHomeInsurancePackages.class)));
        reportALoss.setOnClickListener(view -> {});

        // Must stay after the inject call above, since viewModelFactory is still null until
        // injection fills it.
        homePageViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);
        // The dashboard starts hidden, and observeUserData is the only code that makes it visible
        // again.
        dashboard.setVisibility(View.GONE);
        observeSelectedCI();
    }

    /**
     * position indexes getCustomerCIData(), so a value past the end of that list throws. Each call
     * also adds another observer tied to this activity's lifecycle.
     */
    private void observeUserData(int position) {
        homePageViewModel.getUserFromDatabase(msisdn).observe(this, user -> {
            // A null user means there is no stored record yet, and the dashboard keeps its current
            // visibility.
            if (user != null) {
                if (user.getCustomerCIData().get(position).getInsurancePolicyNo() != null) {
                    dashboard.setVisibility(View.VISIBLE);
                }
                if (user.getCustomerCIData().get(position).getInsuranceProduct() != null) {
                    dashboard.setVisibility(View.VISIBLE);
                }
                if (user.getCustomerCIData().get(position).getInsuranceStartDate() != null) {
                    dashboard.setVisibility(View.VISIBLE);
                }
                if (user.getCustomerCIData().get(position).getInsuranceEndDate() != null) {
                    dashboard.setVisibility(View.VISIBLE);
                }
                if (user.getCustomerCIData().get(position).getInsuranceLastPayAmount() != null) {
                    dashboard.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void observeSelectedCI() {
        // selectedAccount is a static field shared with HomeFragment; null indexes are skipped so
        // they never reach the list lookup.
        HomeFragment.selectedAccount.observe(this, position -> {
            if (position != null) {
                observeUserData(position);
            }
        });
    }
}
