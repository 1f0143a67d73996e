package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt here): only the members the app's
 * start calls. It reaches no server.
 */
public class AppLovinSdk {

    private static AppLovinSdk instance = null;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public static synchronized void initializeSdk(Context context) {
        getInstance(context);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}
