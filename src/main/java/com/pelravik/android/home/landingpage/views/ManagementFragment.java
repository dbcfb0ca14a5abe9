/*
 * Shows the manage screen from a data-binding layout. A click on the bandwidth entry is forwarded
 * to the manage view model. The fragment injects its view model factory in onCreate, inflates the
 * binding in onCreateView and gets both view models in onViewCreated; this order matters, because
 * the factory must be set before the view models are requested. The click handler and
 * observeUserData read view models that stay null until onViewCreated.
 */
package com.pelravik.android.home.landingpage.views;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.databinding.FragmentManageBinding;
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.landingpage.viewmodel.ManageViewModel;
import com.pelravik.android.home.utils.ViewModelFactory;

import java.util.Objects;

import javax.inject.Inject;

public class ManagementFragment extends Fragment {
    private static final String MSISDN_STRING = "msisdn";

    /**
     * Set by injection in onCreate, before onViewCreated needs it.
     */
    @Inject ViewModelFactory viewModelFactory;

    HomePageViewModel homePageViewModel;
    ManageViewModel manageViewModel;

    ConstraintLayout manageView;

    String msisdn;

    public static ManagementFragment newInstance() {
        return new ManagementFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SafaricomHomeApplication) Objects.requireNonNull(getActivity()).getApplication())
                .getApplicationComponent()
                .inject(this);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentManageBinding fragmentManageBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_manage, container, false);

        View view = fragmentManageBinding.getRoot();
        manageView = fragmentManageBinding.manageBandwidth;

        // manageViewModel is assigned in onViewCreated, which runs right after this method
        // returns, so it is set before any click can reach this handler.
        manageView.setOnClickListener(v -> manageViewModel.bandwidthUtilClicked(getActivity()));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models are scoped to this fragment, so they are kept across configuration
        // changes of the fragment.
        homePageViewModel =
                ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);
        manageViewModel = ViewModelProviders.of(this, viewModelFactory).get(ManageViewModel.class);
    }

    /**
     * Throws NullPointerException if called before onViewCreated has assigned homePageViewModel.
     */
    public void observeUserData() {
        homePageViewModel
                .getUserFromDatabase(msisdn)
                .observe(
                        this,
                        user -> {});
    }
}
