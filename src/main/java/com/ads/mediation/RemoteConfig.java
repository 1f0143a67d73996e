package com.ads.mediation;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * 远程配置: the app's wrapper of Firebase Remote Config
 *
 */
public class RemoteConfig {

    /**
     * volatile so other threads never see a half-built instance through the unlocked check.
     */
    private static volatile RemoteConfig instance = null;
    private final FirebaseRemoteConfig config;

    /**
     * Asks for a fetch once, when created; values read before it has ended are the ones held.
     */
    private RemoteConfig() {
        config = FirebaseRemoteConfig.getInstance();
        // The fetch is not awaited; it activates when it finishes.
        config.fetchAndActivate();
    }

    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    /**
     * An empty string when the key has no value.
     */
    public String getString(String key) {
        return config.getString(key);
    }

    public boolean getBoolean(String key, boolean def) {
        // An unset key reads as empty, and Firebase's getBoolean would give false, so def is
        // returned instead.
        if (TextUtils.isEmpty(config.getString(key))) {
            return def;
        }
        return config.getBoolean(key);
    }
}
