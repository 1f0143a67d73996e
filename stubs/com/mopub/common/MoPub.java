package com.mopub.common;

import android.content.Context;

/**
 * Stand-in for MoPub's MoPub entry point: only the members the adapter calls. No ad server is
 * reached: initialisation completes at once (synchronously) and tells the listener, if one is given.
 */
public class MoPub {

    private static boolean sdkInitialized = false;

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
            SdkInitializationListener sdkInitializationListener) {
        sdkInitialized = true;
        if (sdkInitializationListener != null) {
            sdkInitializationListener.onInitializationFinished();
        }
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }
}
