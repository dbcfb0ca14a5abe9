/*
 * Static helpers put a fragment into a container, replacing whatever was there, with or without an
 * argument bundle. An instance method animates a view upward by a quarter of the screen height.
 */
package com.pelravik.android.home.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

public class FragmentWorker {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment,
                                             int containerId, String fragmentTag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, fragmentTag);
        // commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
        // state. If the activity is later restored, the change can be lost instead of throwing an
        // IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment,
                                             int containerId, String fragmentTag, Bundle bundle) {
        // The arguments are attached before the transaction is built, so the fragment has them
        // when it is created in the container.
        fragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, fragmentTag);
        transaction.commitAllowingStateLoss();
    }

    private float getScreenHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        return metrics.heightPixels;
    }

    public void moveTheLogo(View logo, Context context) {
        float screenHeight = getScreenHeight(context);
        float percentageToSetYTo = 25;
        float percentageFactor = 100;

        // Screen height 2000 px gives -(2000 * 25) / 100 = -500, so the logo rises 500 px over the
        // 2000 ms animation.
        float negativeScreenHeight = -(screenHeight * percentageToSetYTo) / percentageFactor;
        Log.i("Translation Value", String.valueOf(screenHeight));
        // translationY is an offset from the view's laid-out position. A second call animates to
        // the same -500 px rather than moving the view further up.
        ObjectAnimator translation = ObjectAnimator.ofFloat(logo, "translationY", negativeScreenHeight);
        translation.setDuration(2000);
        translation.start();
    }
}
