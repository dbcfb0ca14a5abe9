/*
 * Last login screen: it saves the phone number handed over by the passcode screen in default
 * shared preferences under MSISDN, and opens LandingActivity with the same number when the start
 * button is tapped.
 */
package com.pelravik.android.home.login.views;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.Toast;

import com.pelravik.android.home.R;
import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.pelravik.android.home.utils.SnackbarToaster;

public class SuccessLoginActivity extends AppCompatActivity {
    Button startButton;
    /**
     * Back presses since the last reset; there is no time limit, so any two presses exit.
     */
    int backpressed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_login);
        SnackbarToaster.toastMySnackBar(SuccessLoginActivity.this ,"Well that was easy, you are all set up now");
        Intent intent = getIntent();
        String msisdn = intent.getStringExtra("msisdn");
        startButton = findViewById(R.id.landing_get_started_button);
        // apply writes to disk in the background, but later reads in this process see the value at
        // once.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("MSISDN", msisdn).apply();

        startButton.setOnClickListener((view -> {
            Intent homePage = new Intent(getApplicationContext(), LandingActivity.class);
            homePage.putExtra("msisdn", msisdn);
            startActivity(homePage);
        }));
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never just closes this screen: the first press only shows
        // a hint, and the second resets the counter and calls finishAffinity, which closes this
        // activity and those below it in the task that share its affinity.
        backpressed++;
        Toast.makeText(SuccessLoginActivity.this, "Press Back again to exit", Toast.LENGTH_SHORT).show();
        if (backpressed == 2) {
            backpressed = 0;
            this.finishAffinity();
        }
    }
}
