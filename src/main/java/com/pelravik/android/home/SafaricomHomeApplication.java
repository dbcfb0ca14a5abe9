/*
 * Creates the dependency graph once per process at application start, handing this Application to
 * both the Room module and the application module.
 */
package com.pelravik.android.home;

import android.app.Application;

import com.pelravik.android.home.dependencyinjection.ApplicationComponent;
import com.pelravik.android.home.dependencyinjection.ApplicationModule;
import com.pelravik.android.home.dependencyinjection.DaggerApplicationComponent;
import com.pelravik.android.home.dependencyinjection.RoomModule;

/**
 * Builds the one Dagger component of the app; screens reach it through getApplicationComponent().
 */
public class SafaricomHomeApplication extends Application {

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned only after super.onCreate(), so getApplicationComponent() returns null if it is
        // called before this method runs.
        applicationComponent = DaggerApplicationComponent.builder()
                .roomModule(new RoomModule(this))
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
