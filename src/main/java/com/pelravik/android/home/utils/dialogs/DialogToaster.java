/*
 * Static helper that shows a dialog fragment under a tag on the given manager.
 */
package com.pelravik.android.home.utils.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class DialogToaster {

    /**
     * Private so the class is used only through its static method.
     */
    private DialogToaster() {
    }

    public static void toastMyDialog(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
        dialog.show(fragmentManager, tag);
    }
}
