package com.mopub.common;

/**
 * Stand-in for MoPub's SdkConfiguration: only the members the adapter calls. It holds the ad unit
 * id the SDK is set up with; no ad server is reached.
 */
public class SdkConfiguration {

    private final String adUnitId;

    private SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
