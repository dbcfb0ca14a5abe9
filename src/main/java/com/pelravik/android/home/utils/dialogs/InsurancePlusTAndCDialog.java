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
import android.widget.TextView;

import butterknife.BindView;

import com.pelravik.android.home.R;

import java.util.Objects;

/**
 * Shows terms text under a red title with OK and Cancel buttons. The buttons call private methods
 * that do nothing, so either press only dismisses the dialog, which AlertDialog does by default
 * after a button listener runs. The tAndCTextView field is filled by
 * InsurancePlusTAndCDialog_ViewBinding when that binder is built with this fragment and a view
 * holding the matching id.
 */
public class InsurancePlusTAndCDialog extends DialogFragment {

    /**
     * Read from the arguments in onCreateDialog and used as the dialog body.
     */
    String message;

    /**
     * Stores the message and title under "message" and "title"; onCreateDialog requires those
     * arguments to be present.
     */
    public static InsurancePlusTAndCDialog newInstance(final String message, final String title) {

        final InsurancePlusTAndCDialog frag = new InsurancePlusTAndCDialog();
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
        // Color.RED spans the whole title, from index 0 to its length.
        titleStr.setSpan(new ForegroundColorSpan(Color.RED), 0, titleStr.length(), 0);

        message = getArguments().getString("message");
        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle(titleStr)
                .setMessage(message)
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> InsurancePlusTAndCDialog.this.dialogExit())
                .setNegativeButton(R.string.payment_dialog_cancel,
                        (dialog, which) -> InsurancePlusTAndCDialog.this.dialogCancel())
                .create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the terms layout, which holds the view the binder looks up by
        // insurance_terms_conditions_text.
        return inflater.inflate(
                R.layout.fragment_insurance_t_and_c_dialog,
                container
        );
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
