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
import com.pelravik.android.home.payment.views.HomeFibreInsuranceAcceptedPaymentActivity;

import java.util.Objects;

/**
 * Builds the payment confirmation text for an insurance purchase from string arguments ("Amount",
 * "CI", "PackageAmount", "AccountBalance", "PackageType", "ProrationAmount") and the boolean
 * "ChangePlan". The message is chosen by a fixed order of checks: a plan change with zero amount
 * first, then plan-change variants, then new-purchase variants. OK and Cancel go to a
 * HomeFibreInsuranceAcceptedPaymentActivity host as doPositiveClick and doNegativeClick.
 * newInstance sets only "title", so the other keys must be added to the same arguments bundle
 * beforehand.
 */
public class InsurancePaymentConfirmationDialog extends DialogFragment {

    public static InsurancePaymentConfirmationDialog newInstance(String title) {

        InsurancePaymentConfirmationDialog frag = new InsurancePaymentConfirmationDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getString returns null for any key that was never put, and the null is then concatenated
        // as the text "null".
        String amount = getArguments().getString("Amount");
        String ci = getArguments().getString("CI");
        String packageAmount = getArguments().getString("PackageAmount");
        String accountBalance = getArguments().getString("AccountBalance");
        String packageType = getArguments().getString("PackageType");
        String prorationAmount = getArguments().getString("ProrationAmount");

        String message;

        // getBoolean gives false when "ChangePlan" is absent. Objects.equals tolerates a null
        // "Amount", so this first check never throws. Because it runs first, a zero-amount plan
        // change never reaches the package-type tests below.
        if (getArguments().getBoolean("ChangePlan") && Objects.equals(getArguments().getString("Amount"), "0")) {

            message = getString(R.string.change_plan_sufficient_resources_message) + packageAmount + " from your M-PESA Account for your Home Insurance monthly bill.";

        } else if (getArguments().getBoolean("ChangePlan")) {

            // requireNonNull throws if "PackageType" is missing. The match is a case-sensitive
            // substring test, so any type containing "Auto" or "One" takes the balance-only text.
            // Example: balance "100", package amount "1000", CI "C1" gives "Selected Account C1
            // has a balance Kshs 100. Authorize deduction of Kshs 1000…".
            if (Objects.requireNonNull(packageType).contains("Auto") || packageType.contains("One")) {

                message = "Selected Account " + ci + " has a balance Kshs " + accountBalance + ". Authorize deduction of Kshs " + packageAmount + " from your M-PESA Account.";

            } else {

                // Any other package type on a plan change also shows the refund. With balance
                // "100", proration "50" and package "1000", it reads "…balance Kshs 100 plus a
                // refund of Kshs 50. Authorize deduction of Kshs 1000…".
                message = "Selected Account " + ci + " has a balance Kshs " + accountBalance + " plus a refund of Kshs " + prorationAmount + ". Authorize deduction of Kshs " + packageAmount + " from your M-PESA Account.";
            }

        } else {

            // Outside a plan change the package type is tested before the amount. A missing
            // "Amount" therefore only throws, in amount.equals, when the type contains neither
            // substring.
            if (Objects.requireNonNull(packageType).contains("Auto") || packageType.contains("One")) {

                message = "Kindly confirm payment of Ksh " + packageAmount + " for Account " + ci + ".";

            } else if (amount.equals("0")) {

                // Zero amount adds the monthly-bill wording. A non-zero amount falls through to
                // the plain deduction text below.
                message = "Selected Account " + ci + " has a balance Kshs " + accountBalance + ". Authorize deduction of Kshs " + packageAmount + " from your M-PESA Account for your Home Insurance monthly bill.";
            } else {

                message = "Selected Account " + ci + " has a balance Kshs " + accountBalance + ". Authorize deduction of Kshs " + packageAmount + " from your M-PESA Account.";
            }
        }

        // requireNonNull throws if the fragment is detached. Both handlers cast the host to
        // HomeFibreInsuranceAcceptedPaymentActivity.
        return new AlertDialog.Builder(
                Objects.requireNonNull(
                        getActivity()
                )
        )
                .setTitle("Confirm Payment")
                .setMessage(message)
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> {
                    ((HomeFibreInsuranceAcceptedPaymentActivity) InsurancePaymentConfirmationDialog.this.getActivity()).doPositiveClick();
                })
                .setNegativeButton(R.string.payment_dialog_cancel,
                        (dialog, which) -> {
                            ((HomeFibreInsuranceAcceptedPaymentActivity) InsurancePaymentConfirmationDialog.this.getActivity()).doNegativeClick();
                        })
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
