package com.ads.mediation;

/**
 * 广告类型
 *
 */
public enum AdType {
    BANNER, INTERSTITIAL, NATIVE, REWARDEDVIDEO;

    /**
     * The constant whose name matches, ignoring case; null for null or an unknown name.
     */
    public static AdType parse(String name) {
        // equalsIgnoreCase(null) is false, so null matches nothing; "native" gives NATIVE.
        for (AdType value : values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }
}
