/*
 * Static information screen: a fixed layout with a titled action bar, whose up arrow is the only
 * way this code closes it.
 */
package com.pelravik.android.home.gethelp.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.pelravik.android.home.R;

/**
 * Describes the Home Insurance packages.
 */
public class GetHelpHomeInsurancePackages extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_help_home_insurance_packages);

        // Skipped when the theme has no action bar, because getSupportActionBar() then returns
        // null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.insurance_packages);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Only the up arrow, which carries the platform id android.R.id.home, finishes the
        // activity; any other item leaves it open.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Reports every item as consumed, regardless of what the superclass call returned.
        return true;
    }
}
