/*
 * Records itself for getInstance, then starts Flurry with the flurry_api_key string and an
 * AppLaunchListener.
 */
package com.mivorio.dev724027.app790830;

import android.app.Application;

import com.flurry.android.FlurryAgent;

/**
 * The application: keeps the running instance for code without a context and starts Flurry.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
        new FlurryAgent.Builder()
                .withListener(new AppLaunchListener())
                .build(this, getString(R.string.flurry_api_key));
    }
}
