/*
 * Builds payment-confirmation text from values in the fragment's arguments and shows it with OK
 * and Cancel. These call doPositiveClick and doNegativeClick on the hosting PaymentActivity.
 * newInstance stores only the title; the caller adds the amounts to that same Bundle before
 * showing, and onCreateDialog reads them when the dialog is built.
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
import com.pelravik.android.home.payment.views.PaymentActivity;
import com.pelravik.android.home.utils.Constants;

import java.util.Objects;

/**
 * Payment confirmation for PaymentActivity; both buttons report back to it.
 */
public class PaymentDialogFragment extends DialogFragment {

    /**
     * Callers must add Amount, PackageAmount, AccountBalance, ProrationAmount, CI and PackageType
     * to the arguments, and ChangePlan on a plan change.
     */
    public static PaymentDialogFragment newInstance(String title) {

        PaymentDialogFragment frag = new PaymentDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Missing string keys come back null, and Java concatenation prints them as "null" in the
        // message text.
        Bundle bundle = getArguments();
        String amount = bundle.getString("Amount");
        String ci = bundle.getString("CI");
        String packageAmount = bundle.getString("PackageAmount");
        String accountBalance = bundle.getString("AccountBalance");
        String prorationAmount = bundle.getString("ProrationAmount");
        String packageType = bundle.getString("PackageType");

        String message = Constants.SELECTED_ACCOUNT + ci + Constants.HAS_BALANCE_OF + accountBalance;

        // A plan change refunds the unused part of the current plan, except for one-off and
        // auto-renew plans.
        if (bundle.getBoolean("ChangePlan") && !(packageType != null
                && (packageType.toLowerCase().contains("auto") || packageType.toLowerCase().contains("one")))) {
            // For example, ChangePlan true with PackageType "Monthly" appends the refund. "Auto
            // Renew" or "OneOff" do not, because the type is lower-cased and searched for "auto"
            // or "one". A null PackageType counts as neither and gets the refund, and an absent
            // ChangePlan reads as false.
            message = message + " plus a refund of Kshs " + prorationAmount;
        }

        // Amount is what is still due after the balance; "0" means the balance covers the package.
        if ("0".equals(amount)) {
            // The match is on exact text: "0" takes this branch but "0.00" goes to the M-PESA one.
            // With Amount "0" and PackageAmount "1500", the text ends with AUTHORIZE_DEDUCTION_OF,
            // a space, then "1500 from your Account balance."
            message = message + Constants.AUTHORIZE_DEDUCTION_OF + " " + packageAmount + " from your Account balance.";
        } else {
            message = message + Constants.AUTHORIZE_DEDUCTION_OF + " " + amount + " from your M-PESA Account.";
        }

        // Both handlers cast the host to PaymentActivity without a check, so only a
        // PaymentActivity can show this dialog.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle(R.string.confirm_payment_title)
                .setMessage(message)
                .setPositiveButton(
                        R.string.payment_dialog_ok,
                        (dialog, which) -> ((PaymentActivity) PaymentDialogFragment.this.getActivity()).doPositiveClick()
                )
                .setNegativeButton(
                        R.string.payment_dialog_cancel,
                        (dialog, which) -> ((PaymentActivity) PaymentDialogFragment.this.getActivity()).doNegativeClick()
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
