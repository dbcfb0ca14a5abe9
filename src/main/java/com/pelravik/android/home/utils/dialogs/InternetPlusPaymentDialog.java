package com.pelravik.android.home.utils.dialogs;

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

/**
 * Asks whether to switch plans or start one, using the optional "CurrentPlan" and "SelectedPlan"
 * arguments. OK calls dialogConfirmed on an InternetPlusActivity host. Cancel calls a private
 * method that does nothing, so it only dismisses. newInstance puts only "title", so the plan keys
 * must be added to the same bundle before the dialog is built.
 */
public class InternetPlusPaymentDialog extends DialogFragment {

    public static InternetPlusPaymentDialog newInstance(String title) {

        InternetPlusPaymentDialog frag = new InternetPlusPaymentDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }
    
    /**
     * Both fields keep their previous values when getArguments() is null, and start as null.
     */
    String currentPlan;
    String selectedPlan;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        
        // The null check on getArguments() avoids a NullPointerException when the fragment was
        // created without arguments.
        if (getArguments() != null) {

            currentPlan = getArguments().getString("CurrentPlan");
            selectedPlan = getArguments().getString("SelectedPlan");
        }

        String message;

        // A non-null current plan chooses the switch warning. Example: CurrentPlan "X" gives "You
        // have an active X subscription…". With both keys absent the second branch runs and the
        // text reads "…subscribe you to null.".
        if(currentPlan != null) {

            message = "You have an active "+currentPlan+" subscription, continuing will unsubscribe you from your current package. Are you sure you wish to continue?";
        } else {

            message = "The selected account does not have an active package. Continuing will subscribe you to "+selectedPlan+". Are you sure you wish to continue?";

        }
        // requireNonNull throws if the fragment is detached. The OK handler casts the host to
        // InternetPlusActivity.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Confirm Payment")
                .setMessage(message)
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> ((InternetPlusActivity)InternetPlusPaymentDialog.this.getActivity()).dialogConfirmed())
                .setNegativeButton(R.string.payment_dialog_cancel,
                        (dialog, which) -> InternetPlusPaymentDialog.this.dialogExit())
                .create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two-argument inflate attaches the layout to container whenever container is
        // non-null.
        return inflater.inflate(
                R.layout.fragment_dialog_payment,
                container
        );
    }

    private void dialogExit() {
        /*
         * no implementation
         */
    }

}
