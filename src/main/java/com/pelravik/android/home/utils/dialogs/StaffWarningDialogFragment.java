/*
 * Builds a plan-change warning that names the current plan, with OK and Cancel routed through
 * doPositiveClick and doNegativeClick. Each of these calls the same-named method on the host when
 * it is a HomeFibreActivity or a ChangePlanActivity, and does nothing for other hosts.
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
import com.pelravik.android.home.payment.views.ChangePlanActivity;
import com.pelravik.android.home.products.views.HomeFibreActivity;

import java.util.Objects;

/**
 * Warns a user on a staff one-off or auto-renew plan before moving to another plan; both buttons
 * report back to the host, HomeFibreActivity or ChangePlanActivity.
 */
public class StaffWarningDialogFragment extends DialogFragment {

    /**
     * Callers may add ProductName, the current plan, to the arguments.
     */
    public static StaffWarningDialogFragment newInstance(String title) {

        StaffWarningDialogFragment frag = new StaffWarningDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Guards both the arguments and the key. With neither, the plan falls back to "staff",
        // giving "You have an active staff subscription, ..."; a ProductName of "Gold" gives "You
        // have an active Gold subscription, ...".
        String productName = getArguments() == null ? null : getArguments().getString("ProductName");
        String plan = productName == null ? "staff" : productName;
        String message = "You have an active " + plan + " subscription, continuing will unsubscribe you from your current package. Are you sure you want to continue?";

        return new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Confirm Change Plan")
                .setMessage(message)
                .setPositiveButton(R.string.payment_dialog_ok, (dialog, which) -> doPositiveClick())
                .setNegativeButton(R.string.payment_dialog_cancel, (dialog, which) -> doNegativeClick())
                .create();
    }

    private void doPositiveClick() {
        // HomeFibreActivity is tested first. A host of neither class, or a detached fragment, gets
        // no call, and OK only dismisses.
        if (getActivity() instanceof HomeFibreActivity) {
            ((HomeFibreActivity) getActivity()).doPositiveClick();
        } else if (getActivity() instanceof ChangePlanActivity) {
            ((ChangePlanActivity) getActivity()).doPositiveClick();
        }
    }

    private void doNegativeClick() {
        // Mirrors doPositiveClick, so both must list the same hosts, or a screen would receive one
        // button's call but not the other's.
        if (getActivity() instanceof HomeFibreActivity) {
            ((HomeFibreActivity) getActivity()).doNegativeClick();
        } else if (getActivity() instanceof ChangePlanActivity) {
            ((ChangePlanActivity) getActivity()).doNegativeClick();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout shared by every dialog in this package; the shown text and buttons
        // come from the AlertDialog in onCreateDialog.
        return inflater.inflate(
                R.layout.fragment_dialog_payment,
                container
        );
    }
}
