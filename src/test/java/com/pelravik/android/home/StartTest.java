/*
 * Starts the app through AppRun.startApp, which hands back the login screen. It then checks that
 * the phone-number field, the terms checkbox and the login button are all visible, and that the
 * window's text includes "Log In".
 */
package com.pelravik.android.home;

import android.view.View;

import com.pelravik.android.home.login.views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherHandsOverToTheLoginForm() {
        LoginActivity login = AppRun.startApp();
        for (int id : new int[]{R.id.login_phone_number_editText, R.id.login_terms_checkbox, R.id.login_button}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
        assertTrue(AppRun.shownText(login.getWindow().getDecorView()).contains("Log In"));
    }
}
