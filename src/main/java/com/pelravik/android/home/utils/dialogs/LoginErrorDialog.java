/*
 * Builds a one-button alert with a red title for login failures. The title and message travel in
 * the fragment's arguments, as in the other dialogs here. OK calls dialogExit on the host only
 * when that host is a LoginActivity.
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
import com.pelravik.android.home.login.views.LoginActivity;

import java.util.Objects;

/**
 * Error shown on the login screen; OK hands back to the hosting LoginActivity.
 */
public class LoginErrorDialog extends DialogFragment {

    /**
     * Set from the arguments in onCreateDialog; null before the dialog is built.
     */
    String message;

    public static LoginErrorDialog newInstance(final String message, final String title) {

        final LoginErrorDialog frag = new LoginErrorDialog();
        final Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A null title makes the SpannableString constructor throw, so newInstance must be given a
        // non-null title.
        final String title = getArguments().getString("title");

        final SpannableString titleStr = new SpannableString(title);
        titleStr.setSpan(new ForegroundColorSpan(Color.RED), 0, titleStr.length(), 0);

        message = getArguments().getString("message");
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle(titleStr)
                .setMessage(message)
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> {
                    // getActivity() is read at tap time. Any other host, or none (instanceof is
                    // false for null), skips the call, and the button only dismisses the dialog.
                    if (getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).dialogExit();
                    }
                })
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
