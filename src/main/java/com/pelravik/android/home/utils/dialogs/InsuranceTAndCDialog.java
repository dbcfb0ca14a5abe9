package com.pelravik.android.home.utils.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelravik.android.home.R;

import java.util.Objects;

/**
 * Shows terms text from the arguments under a red title with OK and Cancel buttons. Both buttons
 * call the same empty dialogExit, so each press only dismisses the dialog through AlertDialog's
 * default behaviour. show is replaced so that a transaction refused after state saving is logged
 * rather than thrown. tAndCTextView is filled by InsuranceTAndCDialog_ViewBinding when that binder
 * is constructed.
 */
public class InsuranceTAndCDialog extends DialogFragment {

    /**
     * Reassigned from the "message" argument each time the dialog is built.
     */
    String message;

    /**
     * The keys "message" and "title" written here are the ones onCreateDialog reads; creating the
     * fragment without this method leaves getArguments() null.
     */
    public static InsuranceTAndCDialog newInstance(final String message, final String title) {

        final InsuranceTAndCDialog frag = new InsuranceTAndCDialog();
        final Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    /**
     Bind Views using Butterknife
     **/
    @BindView(R.id.insurance_terms_conditions_text)
    TextView tAndCTextView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final String title = getArguments().getString("title");

        final SpannableString titleStr = new SpannableString(title);
        // Red foreground from index 0 to the title length, so the whole title is coloured.
        titleStr.setSpan(new ForegroundColorSpan(Color.RED), 0, titleStr.length(), 0);

        message = getArguments().getString("message");
        // Both buttons go to dialogExit and neither reaches the host activity, so this dialog
        // reports no choice back.
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle(titleStr)
                .setMessage(message)
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> InsuranceTAndCDialog.this.dialogExit())
                .setNegativeButton(R.string.payment_dialog_cancel,
                        (dialog, which) -> InsuranceTAndCDialog.this.dialogExit())
                .create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout that contains insurance_terms_conditions_text, the id the binder
        // requires.
        return inflater.inflate(
                R.layout.fragment_insurance_t_and_c_dialog,
                container
        );
    }

    @Override
    public void show(FragmentManager fManager, String tag) {

        // commit throws IllegalStateException once the manager has saved its state. That exception
        // is logged at debug level, and in that case the dialog does not appear.
        try {
            FragmentTransaction fragmentTransaction = fManager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commit();
        } catch (IllegalStateException illegalStateException) {

            Log.d("ILLEGAL_STATE", "Exception", illegalStateException);
        }
    }

    private void dialogExit() {
        /*
         * no implementation
         */
    }

    private void dialogCancel() {
        /*
         * no implementation
         */
    }


}
