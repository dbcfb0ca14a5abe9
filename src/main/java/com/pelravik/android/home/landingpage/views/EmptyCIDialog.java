/*
 * Shows a non-cancel-configured alert saying no accounts are linked to the phone number, whose
 * only button logs the user out through the hosting LandingActivity.
 */
package com.pelravik.android.home.landingpage.views;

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

public class EmptyCIDialog extends DialogFragment {
    /**
     * Arguments are an empty bundle, so the dialog reads nothing from them.
     */
    public static EmptyCIDialog newInstance() {
        EmptyCIDialog fragment = new EmptyCIDialog();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_payment, container);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() must be non-null here or requireNonNull throws; the OK handler casts the
        // host to LandingActivity, so showing this dialog from any other activity throws
        // ClassCastException on click.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Oops")
                .setMessage("Seems like there are no accounts linked with this phone number any more.")
                .setPositiveButton(R.string.payment_dialog_ok,
                        (dialogInterface, i) -> ((LandingActivity) getActivity()).logOut()).create();
    }
}
