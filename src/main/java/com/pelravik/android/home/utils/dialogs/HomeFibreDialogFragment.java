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
import com.pelravik.android.home.products.views.HomeFibreActivity;

import java.util.Objects;

/**
 * Shows a fixed confirmation text warning that continuing replaces the current subscription. The
 * OK and Cancel buttons are forwarded to a HomeFibreActivity host as doPositiveClick and
 * doNegativeClick. The text does not depend on the arguments, so the same message appears on every
 * show.
 */
public class HomeFibreDialogFragment extends DialogFragment {

    public static HomeFibreDialogFragment newInstance(String title) {

        HomeFibreDialogFragment frag = new HomeFibreDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Both handlers cast getActivity() to HomeFibreActivity, so any other host fails with
        // ClassCastException on a button press. requireNonNull throws if the fragment is detached
        // when the dialog is built.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Confirm Payment")
                .setMessage("You have an active subscription, continuing will unsubscribe you from your current package.")
                .setPositiveButton(
                        R.string.payment_dialog_ok,
                        (dialog, which) -> ((HomeFibreActivity)HomeFibreDialogFragment.this.getActivity()).doPositiveClick()
                )
                .setNegativeButton(
                        R.string.payment_dialog_cancel,
                        (dialog, which) -> ((HomeFibreActivity)HomeFibreDialogFragment.this.getActivity()).doNegativeClick())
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

}
