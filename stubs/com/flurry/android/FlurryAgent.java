package com.flurry.android;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Flurry Analytics, whose server can't be had here: each call the app makes writes
 * one log line (tag FlurryAgent) and nothing else.
 */
public class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    public static void onPageView() {
        Log.i(TAG, "onPageView");
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "logEvent " + eventId + " " + parameters);
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }
}
