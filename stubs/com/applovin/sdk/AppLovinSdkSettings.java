package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's settings: only the member the app's start calls.
 */
public class AppLovinSdkSettings {

    private boolean testAdsEnabled = false;

    public void setTestAdsEnabled(boolean enabled) {
        testAdsEnabled = enabled;
    }
}
