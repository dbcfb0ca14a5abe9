/*
 * Builds a confirmation dialog for changing an internet plan. The message depends on whether the
 * account already has a plan. OK calls back into the hosting activity, and Cancel only closes the
 * dialog.
 */
package com.pelravik.android.home.payment.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelravik.android.home.R;
import com.pelravik.android.home.products.views.InternetPlusActivity;

import java.util.Objects;

public class InternetPlusPaymentDialog extends DialogFragment {

    /**
     * Both values are filled from the fragment arguments in onCreateDialog and stay null if there
     * are no arguments.
     */
    String currentPlan, selectedPlan;

    /**
     * Stores the given title in a new argument Bundle under the key "title".
     */
    public static InternetPlusPaymentDialog newInstance(String title) {
        InternetPlusPaymentDialog frag = new InternetPlusPaymentDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The plan names are read under the keys "CurrentPlan" and "SelectedPlan", so the caller
        // must put them in the arguments.
        if(getArguments()!=null)  {
            currentPlan = getArguments().getString("CurrentPlan");
            selectedPlan = getArguments().getString("SelectedPlan");
        }


        String dialogContent;

        // A null or empty current plan counts as no subscription. For example, currentPlan ""
        // produces the subscribe message that names selectedPlan.
        if(currentPlan != null && !currentPlan.equals("")){
            dialogContent = "You have an active "+currentPlan+" subscription, continuing will unsubscribe you from your current package. Are you sure you want to continue?";
        }else {
            dialogContent = "The selected account does not have an active package. Continuing will subscribe you to "+selectedPlan+". Are you sure you want to continue?";
        }
        // The OK handler casts the host to InternetPlusActivity and calls dialogConfirmed, so the
        // dialog has to be shown from that activity.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Confirm Payment")
                .setMessage(dialogContent)
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> ((InternetPlusActivity)getActivity()).dialogConfirmed())
                .setNegativeButton(R.string.payment_dialog_cancel, (dialog, which) -> dialogExit())
                .create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_payment, container);
    }

    private void dialogExit() {
    }
}
