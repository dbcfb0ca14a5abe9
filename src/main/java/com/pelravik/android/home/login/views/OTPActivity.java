/*
 * Hosts the OTP screen for the phone number that LoginFragment sends in the "msisdn" extra.
 * onCreate copies that extra into the bundle given to the OTPFragment it adds. Back returns to
 * LoginActivity with the same number.
 */
package com.pelravik.android.home.login.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelravik.android.home.R;
import com.pelravik.android.home.login.viewmodel.UserLoginViewModel;
import com.pelravik.android.home.utils.AndroidBug5497Workaround;
import com.pelravik.android.home.utils.FragmentWorker;

import java.util.Objects;

public class OTPActivity extends AppCompatActivity {

    private static final String OTP_FRAGMENT = "OTP_FRAGMENT";
    private static final String MSISDN_STRING = "msisdn";

    AndroidBug5497Workaround helper;

    String msisdn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        Intent intent = getIntent();
        msisdn = intent.getStringExtra(MSISDN_STRING);
        Bundle bundle = new Bundle();
        bundle.putString(MSISDN_STRING, msisdn);
        // this root layout contains the whole activity_otp UI
        UserLoginViewModel.setUpTouchListener(findViewById(R.id.root_otp_activity), this);

        FragmentWorker.addFragmentToActivity(getSupportFragmentManager(), OTPFragment.newInstance(), R.id.root_otp_activity, OTP_FRAGMENT, bundle);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UserLoginViewModel.hideSoftKeyboard(Objects.requireNonNull(this));
        // LoginActivity passes this extra on to LoginFragment, which drops its first character. So
        // "0712345678" comes back as "712345678" in the phone field.
        startActivity(new Intent(this, LoginActivity.class).putExtra(MSISDN_STRING, msisdn));
    }
}
