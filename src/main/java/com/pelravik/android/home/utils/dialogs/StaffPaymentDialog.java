/*
 * Builds a two-choice alert from a title and message in its arguments. The positive button sends
 * "oneoff" and the negative sends "auto" to makeStaffPaymentCall, which forwards the string to the
 * host.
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
import com.pelravik.android.home.payment.views.StaffPaymentActivity;

import java.util.Objects;

/**
 * Lets a staff user pick a one-off or an auto-renew check-off; the choice goes to the hosting
 * StaffPaymentActivity.
 */
public class StaffPaymentDialog extends DialogFragment {

    /**
     * Takes the title first, then the message, the reverse of the error dialogs' newInstance, so
     * swapping them at a call site swaps what is shown.
     */
    public static StaffPaymentDialog newInstance(final String title, final String message) {

        final StaffPaymentDialog frag = new StaffPaymentDialog();
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Unlike the error dialogs, the title is plain text and is not wrapped in a
        // SpannableString.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(R.string.staff_payment_dialog_one_off, (dialog, which) -> makeStaffPaymentCall("oneoff"))
                .setNegativeButton(R.string.staff_payment_dialog_auto_renew, (dialog, which) -> makeStaffPaymentCall("auto"))
                .create();
    }

    private void makeStaffPaymentCall(String whichPackage) {
        // The host check means only a StaffPaymentActivity receives the choice; elsewhere either
        // button just dismisses the dialog.
        if (getActivity() instanceof StaffPaymentActivity) {
            ((StaffPaymentActivity) getActivity()).makeStaffPaymentCall(whichPackage);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_dialog_payment,
                container
        );
    }
}
