package com.ads.mediation;

/**
 * Hidden strings of the code pass through here. This class decodes nothing: decrypt returns its
 * argument unchanged, so every remote key is the hidden string as written in the code.
 *
 */
public class AesCrypto {

    /**
     * Any argument, null included, comes back as it is.
     */
    public static String decrypt(String text) {
        return text;
    }
}
