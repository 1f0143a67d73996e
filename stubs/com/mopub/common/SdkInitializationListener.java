package com.mopub.common;

/**
 * Stand-in for MoPub's SdkInitializationListener: told when MoPub.initializeSdk has completed.
 */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
