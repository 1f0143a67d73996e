package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Remote Config, which is not served here. It holds the values in memory
 * and starts empty, as an app that has fetched nothing: a fetch reaches no server, and only a
 * caller's setDefaultsAsync gives it values. Only the members the app calls.
 */
public class FirebaseRemoteConfig {

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance = null;
    private final Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** No server can be had: the values stay as they are. */
    public void fetchAndActivate() {
    }

    /** Replaces every value held, as Firebase's defaults do. */
    public synchronized void setDefaultsAsync(Map<String, Object> defaults) {
        // Values apply at once, unlike Firebase, whose setDefaultsAsync completes later through a
        // Task.
        values.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** An empty string when the key has no value. */
    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }
}
