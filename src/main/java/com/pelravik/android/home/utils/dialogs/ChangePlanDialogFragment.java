/*
 * Asks the user to confirm a plan change before payment and hands the answer to a
 * ChangePlanActivity host through doPositiveClick or doNegativeClick. The message depends on
 * whether the arguments carry a current product name. newInstance stores only "title", so any
 * "ProductName" or "SelectedPlan" values must be added to the same arguments bundle before the
 * dialog is created.
 */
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
import com.pelravik.android.home.payment.views.ChangePlanActivity;

import java.util.Objects;

public class ChangePlanDialogFragment extends DialogFragment {

    /**
     * Rebuilt on every onCreateDialog call from the bundle and used as the dialog body.
     */
    String message;

    public static ChangePlanDialogFragment newInstance(String title) {

        ChangePlanDialogFragment frag = new ChangePlanDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // A missing key gives null from getString, and both null and "N/A" count as having no
        // package. Example: ProductName "Gold" gives "You have an active Gold package, continuing
        // will unsubscribe you…". ProductName null with SelectedPlan "Basic" gives "…subscribe you
        // to a Basic package…".
        if(bundle.getString("ProductName") == null || bundle.getString("ProductName").equals("N/A")) {

            String selectedPlan = bundle.getString("SelectedPlan");
            message = "The selected account does not have an active package, continuing will subscribe you to a "+selectedPlan+" package. Are you sure you want to continue?";
        } else {

            String packageName = bundle.getString("ProductName")+" package";
            message = "You have an active "+packageName+", continuing will unsubscribe you from your current package. Are you sure you want to continue?";
        }

        // Both button handlers cast the host activity to ChangePlanActivity, so the dialog must be
        // shown from that activity.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Confirm Payment")
                .setMessage(message)
                .setPositiveButton(
                        R.string.payment_dialog_ok,
                        (dialog, which) -> ((ChangePlanActivity)ChangePlanDialogFragment.this.getActivity()).doPositiveClick()
                )
                .setNegativeButton(
                        R.string.payment_dialog_cancel,
                        (dialog, which) -> ((ChangePlanActivity)ChangePlanDialogFragment.this.getActivity()).doNegativeClick()
                )
                .create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(
                R.layout.fragment_dialog_payment,
                container
        );
    }
}
