package com.ads.mediation;

/**
 * 广告渠道
 *
 */
public enum AdNetwork {
    ADMOB, FACEBOOK, MOPUB;

    /**
     * The constant whose name matches, ignoring case; null for null or an unknown name.
     */
    public static AdNetwork parse(String name) {
        // equalsIgnoreCase(null) is false, so null matches nothing; "admob" gives ADMOB.
        for (AdNetwork value : values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }
}
