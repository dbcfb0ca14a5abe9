/*
 * Shows a fixed "Confirm Payment" warning that continuing replaces the current subscription, then
 * hands the user's choice back to the hosting HomeFibreActivity. The title passed to newInstance
 * is stored in the arguments but is never read, so every instance shows the same text.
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
import com.pelravik.android.home.products.views.HomeFibreActivity;

import java.util.Objects;

public class HomeFibreDialogFragment extends DialogFragment {

    /**
     * Puts the title under "title" in the arguments; onCreateDialog uses a hard-coded title
     * instead.
     */
    public static HomeFibreDialogFragment newInstance(String alertTitle) {
        HomeFibreDialogFragment fragment = new HomeFibreDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", alertTitle);
        fragment.setArguments(bundle);
        return fragment;
    }




    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireNonNull throws if the fragment has no activity. Each button casts the host to
        // HomeFibreActivity, so the fragment must be shown from that activity or a click throws
        // ClassCastException.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Confirm Payment")
                .setMessage("You have an active subscription, continuing will unsubscribe you from your current package.")
                .setPositiveButton(R.string.payment_dialog_ok,
                        (dialog, whichButton) -> ((HomeFibreActivity) getActivity()).doPositiveClick()
                )
                .setNegativeButton(R.string.payment_dialog_cancel,
                         (dialog, whichButton) -> ((HomeFibreActivity) getActivity()).doNegativeClick()
                )
                .create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_dialog_payment into the given container.
        return inflater.inflate(R.layout.fragment_dialog_payment, container);
    }
}
