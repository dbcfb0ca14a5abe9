/*
 * Shows a lockout alert whose only button closes the app. newInstance gives the fragment an empty
 * argument bundle, and onCreateDialog builds the alert. Its OK button calls doPositiveClick on the
 * hosting LoginActivity, which runs finishAffinity.
 */
package com.pelravik.android.home.login.views;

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

public class LockedOutDialog extends DialogFragment {

    public static LockedOutDialog newInstance() {
        LockedOutDialog fragment = new LockedOutDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_payment, container);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be a LoginActivity, because the OK listener casts getActivity to it.
        // requireNonNull throws if the fragment is not attached when the dialog is built.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Locked Out")
                .setMessage("You are currently locked out of Kilima Connect. Please try again later.")
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> ((LoginActivity) LockedOutDialog.this.getActivity()).doPositiveClick())
                .create();
    }
}
