/*
 * Shows the splash layout, passes the logo view to FragmentWorker.moveTheLogo, and after a 3000 ms
 * delay opens LoginActivity and finishes itself, so pressing back does not return to the splash.
 */
package com.pelravik.android.home.login.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.pelravik.android.home.R;
import com.pelravik.android.home.utils.FragmentWorker;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SplashActivity extends AppCompatActivity {
    Logger log;
    /**
     * Created along with the activity on the main thread, so the delayed task runs there.
     */
    private Handler splashHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashed);
        log = Logger.getLogger(SplashActivity.this.getClass().getName());

        FragmentWorker fragmentWorker = new FragmentWorker();
        fragmentWorker.moveTheLogo(findViewById(R.id.splash_logo_safaricom), getApplicationContext());

        splashHandler.postDelayed(() -> {
            try {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this.getApplicationContext(), LoginActivity.class));
                SplashActivity.this.finish();
            } catch (Exception ex) {
                // A failure to start LoginActivity is only logged, which leaves the splash screen
                // open.
                log.log(Level.WARNING, "Login Activity couldn't start");
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops the delayed launch if the activity is destroyed
        // within the 3000 ms.
        splashHandler.removeCallbacksAndMessages(null);
    }
}
