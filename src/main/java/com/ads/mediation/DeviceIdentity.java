/*
 * Supplies one process-wide advertising identifier. The constructor uses an id saved in
 * PreferenceStore; if none is saved, a background thread fetches the platform advertising ID, maps
 * it to a name-based UUID, falls back to a random UUID, and saves the result. Until that thread
 * finishes, getAdvertisingId returns the empty string.
 */
package com.ads.mediation;

import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

/**
 * 设备标识
 *
 */
public class DeviceIdentity {

    private static volatile DeviceIdentity instance = null;
    /**
     * volatile so that the value written by the fetch thread is seen by callers on other threads.
     */
    private volatile String advertisingId = "";
    private static String advertisingIdKey = "JW6IoUPPKjVCkRJJAEjPgQ";

    private DeviceIdentity() {
        String localAdvertisingId = loadStoredId();
        if (!TextUtils.isEmpty(localAdvertisingId)) {
            advertisingId = localAdvertisingId;
        } else {
            fetchAdvertisingId();
        }
    }

    public static DeviceIdentity getInstance() {
        if (instance == null) {
            synchronized (DeviceIdentity.class) {
                if (instance == null) {
                    instance = new DeviceIdentity();
                }
            }
        }
        return instance;
    }

    private void storeId(String id) {
        PreferenceStore.getInstance().writeString(advertisingIdKey, id);
    }

    private String loadStoredId() {
        return PreferenceStore.getInstance().readString(advertisingIdKey, "");
    }

    private void fetchAdvertisingId() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.getApplication());
                    String id = adInfo.getId();
                    // The same advertising ID always maps to the same UUID, and the UUID, not the
                    // raw ID, is what gets stored.
                    advertisingId = UUID.nameUUIDFromBytes(id.getBytes("UTF-8")).toString();
                } catch (Throwable t) {
                }
                // Any failure above, including a null ID, leaves the field empty, so a random UUID
                // is used instead.
                if (TextUtils.isEmpty(advertisingId)) {
                    advertisingId = UUID.randomUUID().toString();
                }
                // Saving it means later processes load it in the constructor and do not fetch
                // again.
                storeId(advertisingId);
            }
        }).start();
    }

    public String getAdvertisingId() {
        return advertisingId;
    }
}
