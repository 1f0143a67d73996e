/*
 * Logs ad impressions and clicks as two named Flurry events that share one parameter map of unit
 * id, network and type.
 */
package com.ads.mediation;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告统计: one Flurry event for each impression and click
 *
 */
public class AdAnalytics {

    public static void logImpression(String unitId, AdNetwork network, AdType type) {
        log("ad_impression", unitId, network, type);
    }

    public static void logClick(String unitId, AdNetwork network, AdType type) {
        log("ad_click", unitId, network, type);
    }

    private static void log(String event, String unitId, AdNetwork network, AdType type) {
        Map<String, String> params = new HashMap<>();
        params.put("unit_id", unitId);
        // String.valueOf turns a null network or type into the text null instead of throwing.
        params.put("network", String.valueOf(network));
        params.put("type", String.valueOf(type));
        FlurryAgent.logEvent(event, params);
    }
}
