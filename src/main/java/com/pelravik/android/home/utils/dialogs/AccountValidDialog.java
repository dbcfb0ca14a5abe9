package com.pelravik.android.home.utils.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelravik.android.home.R;
import com.pelravik.android.home.payment.views.PaymentActivity;

import java.util.Objects;

/**
 * Builds the dialog from a message and a title kept in the arguments bundle, with the title
 * coloured over its full length. It has a single OK button that reports back to a PaymentActivity
 * host. newInstance must be used so that onCreateDialog finds its arguments. show is replaced so
 * that a commit the fragment manager refuses is logged instead of crashing the caller.
 */
public class AccountValidDialog extends DialogFragment {

    /**
     * Puts the two strings under the keys "message" and "title", which onCreateDialog reads back.
     * Creating the fragment any other way leaves getArguments() null.
     */
    public static AccountValidDialog newInstance(final String message, final String title) {

        final AccountValidDialog frag = new AccountValidDialog();
        final Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Set from the arguments on each onCreateDialog call and then passed to the builder as the
     * dialog body.
     */
    String message;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        message = getArguments().getString("message");
        String title = getArguments().getString("title");

        // The colour span runs from 0 to the title's length, so every character of the title is
        // tinted. An empty title gives a zero-length span.
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(
                                Objects.requireNonNull(getActivity()),
                                R.color.colorSafaricomGreen
                        )
                ),
                0,
                spannableString.length(),
                0
        );

        // requireNonNull throws at once if the fragment is no longer attached to an activity. The
        // OK handler casts the host to PaymentActivity, so hosting this dialog in any other
        // activity fails with ClassCastException when OK is pressed.
        return new AlertDialog.Builder(
                Objects.requireNonNull(
                        getActivity()
                )
        )
                .setTitle(spannableString)
                .setMessage(message)
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> ((PaymentActivity)AccountValidDialog.this.getActivity()).dialogCiOk())
                .create();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With two-argument inflate, the layout is attached to container whenever container is
        // non-null.
        return inflater.inflate(
                R.layout.fragment_dialog_payment,
                container
        );
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment through its own transaction. If the manager has already saved its
        // state, commit throws IllegalStateException. That exception is logged at debug level and
        // the dialog is simply not shown.
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commit();
        }
        catch (IllegalStateException illegalStateException) {
            Log.d("ILLEGAL_STATE", "Exception", illegalStateException);
        }
    }
}
