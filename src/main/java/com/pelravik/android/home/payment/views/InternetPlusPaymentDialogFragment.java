/*
 * Builds the payment confirmation dialog from amounts passed in its arguments. It picks one of two
 * messages, depending on whether the amount due is zero. OK calls doPositiveClick on the hosting
 * InternetPlusPaymentActivity, and Cancel only closes the dialog.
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

public class InternetPlusPaymentDialogFragment extends DialogFragment {

  /**
   * Puts the given title into a new argument Bundle under the key "title".
   */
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

    // All five values are read as strings from the arguments, so the caller must set the arguments
    // before the dialog is shown.
    String amount = getArguments().getString("Amount");
    String ci = getArguments().getString("CI");
    String packageAmount = getArguments().getString("PackageAmount");
    String accountBalance = getArguments().getString("AccountBalance");
    String prorationAmount = getArguments().getString("ProrationAmount");

    String dialogContent;

    // Only the exact text "0" selects the balance-only message. Any other text, even "0.00",
    // selects the second message.
    if (amount.equals("0")) {
      dialogContent =
              "Selected Account " + ci + " has sufficient balance for the selected service plan.. Authorize deduction of Kshs " +
                      packageAmount + " from your Account balance.\n";

    } else {
      // This message combines the current balance, the refund and the amount still to pay from the
      // other account.
      dialogContent =
              "Selected Account " + ci + " has a balance Kshs " + accountBalance + " plus a refund of Ksh. " +
                      prorationAmount + ". " + "Authorize deduction of Kshs " + amount + " from your M-PESA Account.\n";
    }
    // The host activity is cast for the OK callback, so the dialog must be shown from an
    // InternetPlusPaymentActivity.
    return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
            .setTitle("Confirm Payment")
            .setMessage(dialogContent)
            .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> ((InternetPlusPaymentActivity)getActivity()).doPositiveClick())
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
