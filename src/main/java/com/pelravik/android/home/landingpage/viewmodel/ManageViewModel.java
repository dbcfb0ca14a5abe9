/*
 * Starts LinkUtilizationActivity from the given activity with an explicit intent carrying no
 * extras when bandwidth utilisation is clicked.
 */
package com.pelravik.android.home.landingpage.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.pelravik.android.home.linkutilization.views.LinkUtilizationActivity;

public class ManageViewModel extends ViewModel {
    public void bandwidthUtilClicked(FragmentActivity activity){
        Intent intent = new Intent(activity, LinkUtilizationActivity.class);
        activity.startActivity(intent);
    }

}
