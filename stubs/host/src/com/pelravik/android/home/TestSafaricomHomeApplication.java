/*
 * Host part (Robolectric stands in for the device): Robolectric starts this class in place of the
 * application named by the manifest, so the device's AndroidKeyStore stand-in is registered before
 * the app's own onCreate runs.
 */
package com.pelravik.android.home;

import stubs.keystore.AndroidKeyStoreStandIn;

public class TestSafaricomHomeApplication extends SafaricomHomeApplication {

    @Override
    public void onCreate() {
        AndroidKeyStoreStandIn.install();
        super.onCreate();
    }
}
