/*
 * Chooser screen with two images: one opens ChangePlanActivity, the other opens
 * InternetPlusActivity. Each new screen gets every extra of the intent that started this one, so
 * values such as msisdn pass straight through. The Up button closes the screen.
 */
package com.pelravik.android.home.products.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.payment.views.ChangePlanActivity;

import java.util.Objects;

public class SelectAccountActivity extends AppCompatActivity {

    String accessToken;

    @BindView(R.id.select_account_ftth)
    ImageView ftth;
    @BindView(R.id.select_account_internet_plus)
    ImageView internetPlus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SafaricomHomeApplication) getApplication()).getApplicationComponent().inject(this);
        setContentView(R.layout.activity_select_account);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.fibre_plans_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ButterKnife.bind(this);

        // The lambdas capture this intent; its extras are copied when an image is tapped.
        Intent thisIntent = getIntent();
        ftth.setOnClickListener(view -> {
            Intent intent = new Intent(this, ChangePlanActivity.class);
            // replaceExtras copies all extras, so the next screen sees exactly what the caller
            // supplied, and a key the caller left out arrives as null.
            intent.replaceExtras(thisIntent);
            this.startActivity(intent);
        });
        internetPlus.setOnClickListener(view -> {
            Intent intent = new Intent(this, InternetPlusActivity.class);
            intent.replaceExtras(thisIntent);
            this.startActivity(intent);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns true, treating every menu item as handled.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
