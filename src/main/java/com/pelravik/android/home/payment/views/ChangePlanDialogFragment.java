/*
 * Builds the confirmation dialog shown before a plan change is paid, and routes the user's answer
 * back to the hosting ChangePlanActivity. The message depends on whether the arguments name a
 * current product. Its text is built each time the dialog is created.
 */
package com.pelravik.android.home.payment.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelravik.android.home.R;

import java.util.Objects;

public class ChangePlanDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog to one of two message texts; it is not read anywhere else in this
     * class.
     */
    String message;

    /**
     * Stores the given title under "title"; onCreateDialog does not read that key, but reads
     * "ProductName" and "SelectedPlan" instead.
     */
    public static ChangePlanDialogFragment newInstance(String alertTitle) {
        ChangePlanDialogFragment fragment = new ChangePlanDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", alertTitle);
        fragment.setArguments(bundle);
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        // A missing product name and the literal "N/A" both count as having no active package. For
        // example, "Gold" gives "You have an active Gold package, continuing will unsubscribe
        // you…".
        if (bundle.getString("ProductName") != null && !bundle.getString("ProductName").equals("N/A")){
                String productName = bundle.getString("ProductName") + " package";
                Log.i("Product", productName);
            message = "You have an active " + productName + ", continuing will unsubscribe you from your current package. Are you sure you want to continue?";
        } else {
            // With no active package, the text names the plan taken from "SelectedPlan".
            message = "The selected account does not have an active package, continuing will subscribe you to a "+bundle.getString("SelectedPlan")+" package. Are you sure you want to continue?";
        }

        // requireNonNull throws if the fragment is not attached. Both buttons cast the host to
        // ChangePlanActivity, so showing this dialog from any other activity fails with a
        // ClassCastException when a button is clicked.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Confirm Payment")
                .setMessage(message)
                .setPositiveButton(R.string.payment_dialog_ok,
                        (dialog, whichButton) -> ((ChangePlanActivity) getActivity()).doPositiveClick()
                )
                .setNegativeButton(R.string.payment_dialog_cancel,
                        (dialog, whichButton) -> ((ChangePlanActivity) getActivity()).doNegativeClick()
                )
                .create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_dialog_payment into the given container.
        return inflater.inflate(R.layout.fragment_dialog_payment, container);
    }
}
