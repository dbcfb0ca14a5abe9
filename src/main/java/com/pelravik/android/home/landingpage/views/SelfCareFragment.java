/*
 * Shows the self-care help menu, where each of three tiles opens the matching help activity. Views
 * are bound in onCreateView and listeners are attached right after, so the binding must run first
 * because the view fields are null until it does.
 */
package com.pelravik.android.home.landingpage.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.gethelp.views.GetHelpHomeFibre;
import com.pelravik.android.home.gethelp.views.GetHelpHomeInsurance2;
import com.pelravik.android.home.gethelp.views.GetHelpInternetPlus;

public class SelfCareFragment extends Fragment {

    @BindView(R.id.get_help_internet_plus)
    View homeInternetPlus;
    @BindView(R.id.get_help_home_fibre)
    View homeFibre;
    @BindView(R.id.get_help_home_insurance)
    View homeInsurance;

    /**
     * Takes no arguments, and onCreateView reads none.
     */
    public static SelfCareFragment newInstance() {
        return new SelfCareFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_help, container, false);
        ButterKnife.bind(this, view);

        // The intents carry no extras, so the help screens receive no user identifier, unlike the
        // product screens, which get the msisdn.
        homeInternetPlus.setOnClickListener(v -> startActivity(new Intent(getActivity(), GetHelpInternetPlus.class)));
        homeFibre.setOnClickListener(v -> startActivity(new Intent(getActivity(), GetHelpHomeFibre.class)));
        homeInsurance.setOnClickListener(v -> startActivity(new Intent(getActivity(), GetHelpHomeInsurance2.class)));

        return view;
    }

}
