package com.pelravik.android.home.utils;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.pelravik.android.home.R;

/**
 * class defined for creation of the snackbar
 *
 */
public class SnackbarToaster {

    //constructor
    private SnackbarToaster() {
        throw new IllegalStateException("Utility Class.");
    }

    /**
     * method to initiate snack bar
     * @param message the message to be displayed
     * @param activity page in which the snack bar will be displayed
     */
    public static void toastMySnackBar(Activity activity, String message) {
        //create a snackbar
        Snackbar mySnackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                message, Snackbar.LENGTH_SHORT);
        // Both variants share this styling; only the duration and background colour differ.
        View snackbarView = mySnackbar.getView();
        // Looks up the snackbar's own text view by its resource id so the font can be shrunk to
        // 12.
        TextView snackbarText = mySnackbar.getView().findViewById(R.id.snackbar_text);
        snackbarText.setTextSize(12);
        snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        mySnackbar.show();
    }

    /**
     * method to initiate the snack bar
     * @param message the message to be displayed
     * @param activity {@link Activity} activity to display the message
     */
    public static void toastMySnackBar(String message, Activity activity) {
        //create a snackbar

        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        // Same as the other overload, but long duration and orange background, picked by argument
        // order alone.
        View snackbarView = snackbar.getView();
        TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarText.setTextSize(12);
        // Colour is resolved against the activity so theme-specific resources apply.
        snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorOrange));
        snackbar.show();
    }
}
