/*
 * Builds a confirmation dialog for a home-insurance payment from strings in its arguments bundle,
 * and on OK calls doPositiveClick on its host, which must be an
 * InternetPlusInsurancePaymentActivity. newInstance stores only a title, so callers must supply
 * the Amount, CI, PackageAmount, AccountBalance and ProrationAmount keys themselves before the
 * dialog is shown.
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

import java.util.Objects;

public class InternetPlusInsurancePaymentDialogFragment extends DialogFragment {

    public InternetPlusInsurancePaymentDialogFragment() {
        ///Required empty constructor
    }

    public static InternetPlusInsurancePaymentDialogFragment newInstance(String title) {
        InternetPlusInsurancePaymentDialogFragment fragment = new InternetPlusInsurancePaymentDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_dialog_payment, container);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Amount must be present: a missing key yields null, and the equals call below then
        // throws.
        String amount = getArguments().getString("Amount");
        String ci = getArguments().getString("CI");
        String packageAmount = getArguments().getString("PackageAmount");
        String balance = getArguments().getString("AccountBalance");
        String proration = getArguments().getString("ProrationAmount");
        // An Amount of exactly "0" means nothing beyond the plan is owed, so the text only asks to
        // authorise PackageAmount. Any other value, e.g. "3500", switches to the wording that
        // quotes the balance and the proration refund.
        String message = amount.equals("0") ? "Selected Account " + ci
                + " has sufficient balance for the selected service plan.. Authorize deduction of Kshs "
                + packageAmount + " from your M-PESA Account for your Home Insurance monthly bill."
                : "Selected Account " + ci + " has a balance Kshs " + balance + " plus a refund of Ksh. " +proration + ". Authorize deduction of Kshs "
                + packageAmount + " from your M-PESA Account.\n";
        // requireNonNull fails fast if the fragment is detached, because the builder needs an
        // activity context. The title here is fixed and does not depend on the argument that
        // newInstance set.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity())).setTitle("Confirm Payment")
                .setMessage(message).setPositiveButton(
                        R.string.payment_dialog_ok,
                        (dialog, whichButton) -> ((InternetPlusInsurancePaymentActivity) getActivity())
                                .doPositiveClick()).setNegativeButton(R.string.payment_dialog_cancel,
                        (dialog, whichButton) -> dialogExit()).create();
    }

    private void dialogExit() {

    }
}
