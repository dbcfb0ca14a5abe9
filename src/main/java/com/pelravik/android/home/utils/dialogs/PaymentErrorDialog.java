/*
 * Shows a red-titled error built from the title and message in its arguments. On OK it hands
 * control back to whichever payment screen hosts it, through that screen's own dialogExit. The
 * private dialogExit tests the host against six activity classes in turn and casts to the first
 * that matches.
 */
package com.pelravik.android.home.utils.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelravik.android.home.R;
import com.pelravik.android.home.payment.views.HomeFibreInsuranceAcceptedPaymentActivity;
import com.pelravik.android.home.payment.views.HomeFibreInsurancePaymentActivity;
import com.pelravik.android.home.payment.views.InternetPlusInsurancePaymentActivity;
import com.pelravik.android.home.payment.views.InternetPlusPaymentActivity;
import com.pelravik.android.home.payment.views.PaymentActivity;
import com.pelravik.android.home.products.views.HomeInsuranceActivity;

import java.util.Objects;

/**
 * Payment error; OK calls dialogExit on the hosts that have one. Other hosts just close it.
 */
public class PaymentErrorDialog extends DialogFragment {

    /**
     * Set from the arguments in onCreateDialog; null before the dialog is built.
     */
    String message;

    public static PaymentErrorDialog newInstance(final String message, final String title) {

        final PaymentErrorDialog frag = new PaymentErrorDialog();
        final Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A null title makes the SpannableString constructor throw, so newInstance needs a
        // non-null one.
        final String title = getArguments().getString("title");

        final SpannableString titleStr = new SpannableString(title);
        titleStr.setSpan(new ForegroundColorSpan(Color.RED), 0, titleStr.length(), 0);

        message = getArguments().getString("message");
        // The handler calls the private dialogExit below, not the host directly, so the host check
        // happens at tap time.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle(titleStr)
                .setMessage(message)
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> dialogExit())
                .create();
    }

    /**
     * Several screens show this dialog, so the host's type decides which dialogExit runs.
     */
    private void dialogExit() {
        // The first matching class wins, so at most one dialogExit runs. A host matching none, or
        // a detached fragment whose getActivity() is null, falls through every test, and the
        // button only dismisses the dialog. A new host screen needs its own branch here.
        if (getActivity() instanceof PaymentActivity) {
            ((PaymentActivity) getActivity()).dialogExit();
        } else if (getActivity() instanceof HomeInsuranceActivity) {
            ((HomeInsuranceActivity) getActivity()).dialogExit();
        } else if (getActivity() instanceof HomeFibreInsurancePaymentActivity) {
            ((HomeFibreInsurancePaymentActivity) getActivity()).dialogExit();
        } else if (getActivity() instanceof HomeFibreInsuranceAcceptedPaymentActivity) {
            ((HomeFibreInsuranceAcceptedPaymentActivity) getActivity()).dialogExit();
        } else if (getActivity() instanceof InternetPlusPaymentActivity) {
            ((InternetPlusPaymentActivity) getActivity()).dialogExit();
        } else if (getActivity() instanceof InternetPlusInsurancePaymentActivity) {
            ((InternetPlusInsurancePaymentActivity) getActivity()).dialogExit();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout that every dialog in this package shares; the title, message and
        // buttons come from the AlertDialog built in onCreateDialog.
        return inflater.inflate(
                R.layout.fragment_dialog_payment,
                container
        );
    }
}
