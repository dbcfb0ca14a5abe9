/*
 * Presents the product tiles of the landing page and opens a product activity when a tile is
 * tapped, forwarding the user's msisdn. The fragment receives its ViewModelFactory by injection in
 * onCreate, binds views and reads the msisdn argument in onCreateView, and builds the
 * HomePageViewModel in onViewCreated. observeUserData depends on that last step having run.
 */
package com.pelravik.android.home.landingpage.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.products.views.HomeFibreActivity;
import com.pelravik.android.home.products.views.InsuranceInfoActivity;
import com.pelravik.android.home.products.views.InternetPlusActivity;
import com.pelravik.android.home.utils.ViewModelFactory;

import java.util.Objects;

import javax.inject.Inject;

public class ProductFragment extends Fragment {

    /**
     * Bundle and intent key under which the msisdn is both received and passed on.
     */
    private static final String MSISDN_STRING = "msisdn";
    String msisdn;

    @BindView(R.id.product_home_fibre)
    View homeFibre;

    @BindView(R.id.product_internet_plus)
    View internetPlus;

    @BindView(R.id.product_home_insurance)
    View homeInsurance;

    @BindView(R.id.product_parental_control)
    View parentalControl;

    @BindView(R.id.product_entertainment)
    View entetainment;

    HomePageViewModel homePageViewModel;


    @Inject
    ViewModelFactory viewModelFactory;

    public static ProductFragment newInstance() {
        return new ProductFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After the superclass call, the application's component injects viewModelFactory. This
        // must happen before onViewCreated uses the factory, and getActivity() is required to be
        // non-null, so a detached fragment fails fast here.
        super.onCreate(savedInstanceState);
        ((SafaricomHomeApplication) Objects.requireNonNull(getActivity()).getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        ButterKnife.bind(this, view);
        // Arguments are required: newInstance attaches none, so whoever creates the fragment must
        // set a bundle or this throws; a bundle without the key leaves msisdn null.
        msisdn = Objects.requireNonNull(getArguments()).getString(MSISDN_STRING);

        // Each listener reads msisdn when tapped, not when registered; only the Home Fibre intent
        // also carries a display title.
        homeFibre.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HomeFibreActivity.class);
            intent.putExtra(MSISDN_STRING, msisdn);
            intent.putExtra("product_title", "Home Fibre");
            startActivity(intent);
        });

        internetPlus.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), InternetPlusActivity.class);
            intent.putExtra(MSISDN_STRING, msisdn);
            startActivity(intent);
        });

        homeInsurance.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), InsuranceInfoActivity.class);
            intent.putExtra(MSISDN_STRING, msisdn);
            startActivity(intent);
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, so the same instance is returned across
        // configuration changes while the fragment lives.
        homePageViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);
    }

    /**
     * Must be called after onViewCreated, since homePageViewModel is null before then; the
     * observation ends with this fragment's lifecycle.
     */
    public void observeUserData() {
        homePageViewModel.getUserFromDatabase(msisdn).observe(this, user -> {

        });
    }
}
