package com.ads.mediation;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Test helper: sets the values Remote Config holds, and lets AdManager2 parse the unit lists anew.
 */
public class Remote {

    public static final String ADS_SWITCH = "Mr6LlX6ViiJBPdg4EjNWkhI5ksZDCjHII3GP01U9O+U";

    /** Replaces every remote value with the given key, value pairs. */
    public static void set(Object... keysAndValues) throws Exception {
        Map<String, Object> values = new HashMap<>();
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // The new defaults replace all earlier ones, so a call with no arguments clears every
        // value.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        // the unit lists are cached an hour: this is the hour passing
        Field lastFetchTime = AdManager2.class.getDeclaredField("lastFetchTime");
        lastFetchTime.setAccessible(true);
        // 0 makes the cached lists look expired, so the next read parses them anew.
        lastFetchTime.setLong(null, 0);
    }
}
