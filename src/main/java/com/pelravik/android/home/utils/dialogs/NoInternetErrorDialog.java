/*
 * Shows a red-titled no-connection alert and reports its closing through the static userCancel
 * LiveData, which outlives any one dialog and is shared by every instance. OK and a cancel by Back
 * or an outside tap both post true. Observers are notified each time even though the value stays
 * the same, because setValue always dispatches to active observers.
 */
package com.pelravik.android.home.utils.dialogs;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.content.DialogInterface;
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

import java.util.Objects;

/**
 * Tells the user there is no connection. Closing it sets userCancel to true, which the login and
 * home screens observe to release the login button or load the cached user.
 */
public class NoInternetErrorDialog extends DialogFragment {

    /**
     * Static, so it keeps its last value between dialogs, and an observer that starts later
     * receives the last true at once. setValue must run on the main thread, which holds here
     * because both callers are dialog callbacks.
     */
    public static MutableLiveData<Boolean> userCancel = new MutableLiveData<>();

    String message;

    public static NoInternetErrorDialog newInstance(final String message, final String title) {

        final NoInternetErrorDialog frag = new NoInternetErrorDialog();
        final Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The title must be non-null, or the SpannableString constructor below throws.
        final String title = getArguments().getString("title");

        final SpannableString titleStr = new SpannableString(title);
        titleStr.setSpan(new ForegroundColorSpan(Color.RED), 0, titleStr.length(), 0);

        message = getArguments().getString("message");
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle(titleStr)
                .setMessage(message)
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> userCancel.setValue(true))
                .create();
    }

    /**
     * Back or a tap outside counts as cancelling too.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // A button press dismisses rather than cancels, so this does not run after OK, and one
        // close posts true only once.
        super.onCancel(dialog);
        userCancel.setValue(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_dialog_payment,
                container
        );
    }
}
