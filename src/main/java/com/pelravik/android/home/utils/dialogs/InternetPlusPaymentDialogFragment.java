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
import com.pelravik.android.home.payment.views.InternetPlusPaymentActivity;

import java.util.Objects;

/**
 * Builds a payment confirmation that always shows the selected account, its balance and a
 * proration refund. The deduction amount and source depend on whether "Amount" is "0". OK calls
 * doPositiveClick on an InternetPlusPaymentActivity host, and Cancel only dismisses through an
 * empty private method. All values are read as strings from the arguments, which must carry these
 * keys in addition to the "title" that newInstance stores.
 */
public class InternetPlusPaymentDialogFragment extends DialogFragment {

    public static InternetPlusPaymentDialogFragment newInstance(String title) {

        InternetPlusPaymentDialogFragment frag = new InternetPlusPaymentDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Missing keys come back as null and are concatenated as "null", except "Amount", whose
        // null makes amount.equals throw.
        String amount = getArguments().getString("Amount");
        String ci = getArguments().getString("CI");
        String packageAmount = getArguments().getString("PackageAmount");
        String accountBalance = getArguments().getString("AccountBalance");
        String prorationAmount = getArguments().getString("ProrationAmount");

        String message;

        // "0" means the package amount is taken from the account balance. Example: PackageAmount
        // "2500" gives "Authorize deduction of Kshs 2500 from your Account balance.". Any other
        // value is itself the deduction, charged to the other account named in the text. For
        // example, "300" gives "…deduction of Kshs 300 from…".
        if (amount.equals("0")) {

            message = "Selected Account " + ci + " has a balance Kshs " + accountBalance + " plus a refund of Ksh. " + prorationAmount + ". Authorize deduction of Kshs " + packageAmount + " from your Account balance.\n";
        } else {

            message = "Selected Account " + ci + " has a balance Kshs " + accountBalance + " plus a refund of Ksh. " + prorationAmount + ". Authorize deduction of Kshs " + amount + " from your M-PESA Account.\n";

        }

        // requireNonNull throws if the fragment is detached. The OK handler casts the host to
        // InternetPlusPaymentActivity.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Confirm Payment")
                .setMessage(message)
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> ((InternetPlusPaymentActivity) InternetPlusPaymentDialogFragment.this.getActivity()).doPositiveClick())
                .setNegativeButton(R.string.payment_dialog_cancel,
                        (dialog, which) -> InternetPlusPaymentDialogFragment.this.dialogExit())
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
