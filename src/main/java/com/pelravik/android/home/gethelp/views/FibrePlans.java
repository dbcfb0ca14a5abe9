/*
 * Static information screen: it shows a fixed layout and offers only the action bar's up arrow,
 * which closes it.
 */
package com.pelravik.android.home.gethelp.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.pelravik.android.home.R;

/**
 * Lists the Home Fibre plans with their monthly prices.
 */
public class FibrePlans extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fibre_plans);

        // The action bar is null under a theme without one, and the screen then shows without a
        // title or up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.fibre_plans_title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // True is returned for every item, marking any selection as handled whatever the
        // superclass decided.
        return true;
    }
}
