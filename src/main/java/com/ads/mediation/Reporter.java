/*
 * Tags analytics reporting with a user id by passing it to the Flurry agent.
 */
package com.ads.mediation;

import android.app.Application;

import com.flurry.android.FlurryAgent;

/**
 * 统计初始化
 *
 */
public class Reporter {

    public static void init(Application application, String userId) {
        FlurryAgent.setUserId(userId);
    }
}
