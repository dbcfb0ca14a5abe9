/*
 * Shows a static placeholder screen: the fragment only inflates its layout and holds no state,
 * arguments or listeners.
 */
package com.pelravik.android.home.landingpage.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelravik.android.home.R;

public class ProductComingSoonFragment extends Fragment {

    public static ProductComingSoonFragment newInstance() {
        return new ProductComingSoonFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_coming_soon_products, container, false);
    }
}
