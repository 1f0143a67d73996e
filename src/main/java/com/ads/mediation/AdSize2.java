package com.ads.mediation;

/**
 * 广告尺寸
 *
 */
public enum AdSize2 {
    SMALL, MEDIUM, FULLSCREEN;

    /**
     * The constant whose name matches, ignoring case; null for null or an unknown name.
     */
    public static AdSize2 parse(String name) {
        // equalsIgnoreCase(null) is false, so null matches nothing; "medium" gives MEDIUM.
        for (AdSize2 value : values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }
}
