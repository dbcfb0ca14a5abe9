/*
 * Shows a fixed red-titled alert saying packages could not load; it reads no arguments. OK calls
 * errorDialogOnQuit on the hosting activity.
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
import com.pelravik.android.home.payment.views.PaymentActivity;

import java.util.Objects;

/**
 * Shown when no packages could be loaded; OK leaves the hosting PaymentActivity.
 */
public class PackageErrorDialog extends DialogFragment {

    /**
     * The Bundle stays empty, because the title and message are fixed in onCreateDialog.
     */
    public static PackageErrorDialog newInstance() {

        PackageErrorDialog frag = new PackageErrorDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final SpannableString titleStr = new SpannableString("Packages Unavailable");
        titleStr.setSpan(new ForegroundColorSpan(Color.RED), 0, titleStr.length(), 0);

        // The OK handler casts the host to PaymentActivity without a check, so this dialog must be
        // shown from a PaymentActivity; any other host throws ClassCastException on the tap.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle(titleStr)
                .setMessage("Sorry, we could not load the packages. Please try again later.")
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> ((PaymentActivity) PackageErrorDialog.this.getActivity()).errorDialogOnQuit())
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
