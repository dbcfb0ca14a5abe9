package com.pelravik.android.home;

import android.app.Activity;

import com.pelravik.android.home.landingpage.views.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void customerLogsInWithTheCodeTheServerSent() {
        LandingActivity landing = AppRun.login(AppRun.CUSTOMER);
        assertEquals("0" + AppRun.CUSTOMER, landing.getIntent().getStringExtra("msisdn"));
    }
}
