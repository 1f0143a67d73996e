package com.mopub.mobileads;

/**
 * Stand-in for MoPub's MoPubErrorCode: the reason given to a banner's or an interstitial's
 * failure callback. The stand-in ads never fail; one code is kept so the type has a value.
 */
public enum MoPubErrorCode {
    NO_FILL
}
