/*
 * Builds an alert with fixed text that reads no arguments and cannot be cancelled. Its two buttons
 * report to the host's doPositiveClick and doNegativeClick.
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
import com.pelravik.android.home.login.views.LoginActivity;

import java.util.Objects;

/**
 * Shown on a rooted device; both buttons close the app through the hosting LoginActivity, and the
 * dialog cannot be dismissed otherwise.
 */
public class RootDialogFragment extends DialogFragment {

    public static RootDialogFragment newInstance() {

        RootDialogFragment frag = new RootDialogFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        // Set on the fragment rather than on a dialog, so it applies to the dialog built later and
        // is kept if the fragment is recreated; DialogFragment then makes the dialog ignore Back
        // and outside taps.
        frag.setCancelable(false);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Both handlers cast the host to LoginActivity without a check, so the dialog must be
        // shown from a LoginActivity, or a tap throws ClassCastException.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Rooted Device")
                .setMessage("This device appears to be rooted. For your security the application cannot be used on a rooted device.")
                .setPositiveButton(
                        R.string.payment_dialog_ok,
                        (dialog, which) -> ((LoginActivity) RootDialogFragment.this.getActivity()).doPositiveClick()
                )
                .setNegativeButton(
                        R.string.payment_dialog_cancel,
                        (dialog, which) -> ((LoginActivity) RootDialogFragment.this.getActivity()).doNegativeClick()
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
