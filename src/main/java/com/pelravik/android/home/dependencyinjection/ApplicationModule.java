package com.pelravik.android.home.dependencyinjection;

import android.app.Application;

import com.pelravik.android.home.SafaricomHomeApplication;

import dagger.Provides;

/**
 * To allow us use dependency injection we have to create a module for our application
 */
@dagger.Module
public class ApplicationModule {

    /**
     * The same instance is returned both as SafaricomHomeApplication and as Application, so both
     * types resolve to one object.
     */
    private final SafaricomHomeApplication application;

    public ApplicationModule(SafaricomHomeApplication safaricomHomeApplication){
        application = safaricomHomeApplication;
    }

    @Provides
    SafaricomHomeApplication provideSafaricomHomeApplication() {
        return application;
    }

    /**
     * Expose the application to dependents components in the app
     */
    @Provides
    Application provideApplication() {
        return application;
    }
}
